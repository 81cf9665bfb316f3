/*
 * Holds the file-logging settings in one eagerly created instance that LogUtils hands out and
 * Logger reads while writing. Logger reads maxFileSize and fileEnabled directly, which is why
 * those two are package-private.
 */
package com.apkfuns.logutils;

import com.apkfuns.logutils.file.LogFileFormatter;
import com.apkfuns.logutils.file.LogFileNameGenerator;

import java.io.File;

/**
 * Settings for logging to a file, one shared instance.
 */
class Log2FileConfigImpl implements Log2FileConfig {

    private static final Log2FileConfigImpl INSTANCE = new Log2FileConfigImpl();
    private LogFileFormatter formatter;
    private LogFileNameGenerator nameGenerator;
    private String path;
    private String name;
    /**
     * Zero or less means no size limit when Logger appends.
     */
    int maxFileSize;
    boolean fileEnabled;

    static Log2FileConfigImpl getInstance() {
        return INSTANCE;
    }

    public Log2FileConfig configLogFileFormatter(LogFileFormatter formatter) { this.formatter = formatter; return this; }
    public Log2FileConfig configLog2FilePath(String filePath) { path = filePath; return this; }
    public Log2FileConfig configLog2FileName(String fileName) { name = fileName; return this; }
    public Log2FileConfig configMaxFileSize(int maxFileSize) { this.maxFileSize = maxFileSize; return this; }
    public Log2FileConfig configLog2FileEnable(boolean fileEnabled) { this.fileEnabled = fileEnabled; return this; }
    /**
     * Stays null until both a path and a name are set, and Logger writes nothing to a file while
     * it is null.
     */
    public File getLogFile() { return path == null || name == null ? null : new File(path, name); }
    public Log2FileConfig configLogFileNameGenerator(LogFileNameGenerator nameGenerator) { this.nameGenerator = nameGenerator; return this; }
}
