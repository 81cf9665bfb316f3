package com.apkfuns.logutils;

public interface Parser<T> {

    String LINE_SEPARATOR = LogConstant.BR;
    /**
     * parseClassType names the type this parser handles; parseString turns one such object into text.
     */
    Class<T> parseClassType();
    String parseString(T t);
}
