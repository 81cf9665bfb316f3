/*
 * Declares the file-logging settings: a line formatter, a file name generator, the directory and
 * file name, a maximum size and an on/off switch, plus getLogFile for the file these settings
 * point at.
 */
package com.apkfuns.logutils;

import com.apkfuns.logutils.file.LogFileFormatter;
import com.apkfuns.logutils.file.LogFileNameGenerator;

import java.io.File;

public interface Log2FileConfig {


    /**
     * Setters return Log2FileConfig so calls can be chained; getLogFile returns the log file.
     */
    Log2FileConfig configLogFileFormatter(LogFileFormatter formatter);

    Log2FileConfig configLog2FilePath(String filePath);

    Log2FileConfig configLog2FileName(String fileName);

    Log2FileConfig configMaxFileSize(int maxFileSize);

    Log2FileConfig configLog2FileEnable(boolean fileEnabled);

    File getLogFile();

    Log2FileConfig configLogFileNameGenerator(LogFileNameGenerator nameGenerator);


}
