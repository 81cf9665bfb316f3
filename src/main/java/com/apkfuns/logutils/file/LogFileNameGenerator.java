package com.apkfuns.logutils.file;

/** Names log files (LogUtils' file logging). */
public interface LogFileNameGenerator {
}
