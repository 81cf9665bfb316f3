package com.apkfuns.logutils.file;

/** Formats lines written to a log file (LogUtils' file logging). */
public interface LogFileFormatter {
}
