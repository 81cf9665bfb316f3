package com.apkfuns.logutils;

public interface e_2 {

    e_2 a(boolean showThreadInfo);

    e_2 b(boolean showBorder);

    e_2 c(String tag);

    e_2 d(int stackOffset);

    e_2 e(int methodCount);

    /**
     * Setters return e_2 so calls can be chained; f takes parser classes, not instances.
     */
    e_2 f(Class<? extends j_2>... parsers);

    e_2 g(String pattern);

}
