package y1;

/** Names log files (LogUtils' file logging). */
public interface a_2 {
}
