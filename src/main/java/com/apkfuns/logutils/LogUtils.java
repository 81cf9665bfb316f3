package com.apkfuns.logutils;

public final class LogUtils {

    /**
     * Static front for logging: each method passes its arguments unchanged to one i_2 method.
     */
    private static i_2 a = new i_2();
    /**
     * Shared singletons handed out by f() and e() for configuration.
     */
    private static f_2 b = f_2.i();
    private static d_2 c = d_2.k();

    public static void a(Object o) {
        a.n(o);
    }

    public static void b(String s, Object... os) {
        a.b(s, os);
    }

    public static void c(Object o) {
        a.m(o);
    }

    public static void d(String s, Object... os) {
        a.f(s, os);
    }

    public static c_2 e() {
        return c;
    }

    public static e_2 f() {
        return b;
    }

    public static void g(Object o) {
        a.e(o);
    }

    public static void h(String s, Object... os) {
        a.l(s, os);
    }

    public static void i(String s) {
        a.j(s);
    }

    public static k_2 j(String s) {
        return a.w(s);
    }

    public static void k(Object o) {
        a.k(o);
    }

    public static void l(String s, Object... os) {
        a.d(s, os);
    }

    public static void m(Object o) {
        a.c(o);
    }

    public static void n(String s, Object... os) {
        a.h(s, os);
    }

    public static void o(Object o) {
        a.a(o);
    }

    public static void p(String s, Object... os) {
        a.i(s, os);
    }

    public static void q(String s) {
        a.g(s);
    }

}
