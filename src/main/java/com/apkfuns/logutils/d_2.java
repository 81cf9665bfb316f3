package com.apkfuns.logutils;

import java.io.File;

/**
 * Settings for logging to a file, one shared instance.
 */
class d_2 implements c_2 {

    private static final d_2 INSTANCE = new d_2();
    private y1.b_2 formatter;
    private y1.a_2 nameGenerator;
    private String path;
    private String name;
    int maxFileSize;
    boolean fileEnabled;

    static d_2 k() {
        return INSTANCE;
    }

    public c_2 a(y1.b_2 formatter) { this.formatter = formatter; return this; }
    public c_2 b(String filePath) { path = filePath; return this; }
    public c_2 c(String fileName) { name = fileName; return this; }
    public c_2 d(int maxFileSize) { this.maxFileSize = maxFileSize; return this; }
    public c_2 e(boolean fileEnabled) { this.fileEnabled = fileEnabled; return this; }
    public File f() { return path == null || name == null ? null : new File(path, name); }
    public c_2 g(y1.a_2 nameGenerator) { this.nameGenerator = nameGenerator; return this; }
}
