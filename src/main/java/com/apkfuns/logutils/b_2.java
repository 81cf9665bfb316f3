package com.apkfuns.logutils;

import java.util.List;

public class b_2 {

    public static final String a = "LogUtils";
    public static final String b = "Object[object is null]";
    public static final int c = 3072;
    public static final int d = 2;
    public static final int e = 5;
    public static final String g = "\t";
    /**
     * Platform line separator, also exposed to parsers as j_2.a.
     */
    public static final String f = System.getProperty("line.separator");

    public static final Class<? extends j_2>[] h = new Class[]{z1.a_2.class,
            z1.c_2.class, z1.b_2.class, z1.d_2.class, z1.g_2.class, z1.f_2.class, z1.e_2.class};

    /**
     * Returns the f_2 singleton's own parser list, not a copy.
     */
    public static final List<j_2> a() {
        return f_2.i().l();
    }

}
