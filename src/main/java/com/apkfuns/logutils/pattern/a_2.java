package com.apkfuns.logutils.pattern;

/**
 * A tag pattern: %c caller class (simple name), %m method, %l line, %t thread name.
 */
public class a_2 {

    private final String pattern;

    private a_2(String pattern) {
        this.pattern = pattern;
    }

    public static a_2 b(String pattern) {
        return new a_2(pattern);
    }

    public String a(StackTraceElement e) {
        String c = e.getClassName();
        return pattern.replace("%c", c.substring(c.lastIndexOf('.') + 1))
                .replace("%m", e.getMethodName())
                .replace("%l", String.valueOf(e.getLineNumber()))
                .replace("%t", Thread.currentThread().getName());
    }
}
