package com.apkfuns.logutils;

/**
 * The printer: d, e, i, v, w, wtf for an object and for a format with arguments, json, xml.
 */
public interface Printer {
    void d(Object o);
    void d(String s, Object... os);
    void e(Object o);
    void e(String s, Object... os);
    void i(Object o);
    void i(String s, Object... os);
    void v(Object o);
    void v(String s, Object... os);
    void w(Object o);
    void w(String s, Object... os);
    void wtf(Object o);
    void wtf(String s, Object... os);
    void json(String json);
    void xml(String xml);
}
