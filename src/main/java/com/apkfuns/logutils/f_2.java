package com.apkfuns.logutils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class f_2 implements e_2 {

    private static volatile f_2 h;

    private f_2() { }

    /**
     * Created on first use; the lock is taken only while h is still null.
     */
    static f_2 i() {
        if (h == null) {
            synchronized (f_2.class) {
                if (h == null) {
                    h = new f_2();
                }
            }
        }
        return h;
    }

    private String b;
    private String f;
    /**
     * Defaults: border and thread info on, one method line, no stack offset, and the tag falls
     * back to b_2.a.
     */
    private boolean a = true;
    private boolean c = true;
    private int d = 1;
    private int g = 0;
    private List<j_2> e = new ArrayList<>();

    @Override
    public e_2 a(boolean showThreadInfo) {
        this.c = showThreadInfo;
        return this;
    }

    @Override
    public e_2 b(boolean showBorder) {
        this.a = showBorder;
        return this;
    }

    @Override
    public e_2 c(String tag) {
        this.b = tag;
        return this;
    }

    @Override
    public e_2 d(int stackOffset) {
        this.g = stackOffset;
        return this;
    }

    @Override
    public e_2 e(int methodCount) {
        this.d = methodCount;
        return this;
    }

    @Override
    public e_2 f(Class<? extends j_2>... parsers) {
        // newly added parsers go to the front of the list
        for (Class c : parsers) {
            // Each class goes in at index 0, so the last one passed ends up first; a class that
            // cannot be instantiated is printed and skipped.
            try {
                this.e.add(0, (j_2) c.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public e_2 g(String pattern) {
        this.f = pattern;
        return this;
    }

    public String h(StackTraceElement element) {
        // With no pattern set, the caller gets null.
        if (TextUtils.isEmpty(f)) {
            return null;
        }
        return com.apkfuns.logutils.pattern.a_2.b(f).a(element);
    }

    public int j() {
        return d;
    }

    public int k() {
        return g;
    }

    public List<j_2> l() {
        return e;
    }

    public String m() {
        // A null or empty tag falls back to LogUtils.
        return TextUtils.isEmpty(b) ? b_2.a : b;
    }

    public boolean n() {
        return a;
    }

    public boolean o() {
        return c;
    }
}
