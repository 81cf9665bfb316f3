package y1;

/** Formats lines written to a log file (LogUtils' file logging). */
public interface b_2 {
}
