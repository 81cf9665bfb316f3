package com.apkfuns.logutils;

import java.io.File;

public interface c_2 {


    /**
     * Setters return c_2 so calls can be chained; f returns the log file.
     */
    c_2 a(y1.b_2 formatter);

    c_2 b(String filePath);

    c_2 c(String fileName);

    c_2 d(int maxFileSize);

    c_2 e(boolean fileEnabled);

    File f();

    c_2 g(y1.a_2 nameGenerator);


}
