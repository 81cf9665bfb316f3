package com.apkfuns.logutils;

/**
 * The printer: d, e, i, v, w, wtf for an object and for a format with arguments, json, xml.
 */
public interface k_2 {
    void n(Object o);
    void b(String s, Object... os);
    void m(Object o);
    void f(String s, Object... os);
    void e(Object o);
    void l(String s, Object... os);
    void k(Object o);
    void d(String s, Object... os);
    void c(Object o);
    void h(String s, Object... os);
    void a(Object o);
    void i(String s, Object... os);
    void j(String json);
    void g(String xml);
}
