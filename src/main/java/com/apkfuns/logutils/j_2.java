package com.apkfuns.logutils;

public interface j_2<T> {

    String a = b_2.f;
    /**
     * a names the type this parser handles; b turns one such object into text.
     */
    Class<T> a();
    String b(T t);
}
