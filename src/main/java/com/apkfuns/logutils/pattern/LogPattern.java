package com.apkfuns.logutils.pattern;

/**
 * A tag pattern: %c caller class (simple name), %m method, %l line, %t thread name.
 */
public class LogPattern {

    private final String pattern;

    private LogPattern(String pattern) {
        this.pattern = pattern;
    }

    public static LogPattern compile(String pattern) {
        return new LogPattern(pattern);
    }

    public String apply(StackTraceElement e) {
        String c = e.getClassName();
        return pattern.replace("%c", c.substring(c.lastIndexOf('.') + 1))
                .replace("%m", e.getMethodName())
                .replace("%l", String.valueOf(e.getLineNumber()))
                .replace("%t", Thread.currentThread().getName());
    }
}
