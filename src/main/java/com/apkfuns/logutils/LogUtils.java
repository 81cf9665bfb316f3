/*
 * Gives static access to a single Logger and to the two shared configuration objects. Loading this
 * class builds the Logger, whose constructor registers the default parsers, so the first use of
 * LogUtils also sets up object parsing.
 */
package com.apkfuns.logutils;

public final class LogUtils {

    /**
     * Static front for logging: each method passes its arguments unchanged to one Logger method.
     */
    private static Logger printer = new Logger();
    /**
     * Shared singletons handed out by getLogConfig() and getLog2FileConfig() for configuration.
     */
    private static LogConfigImpl logConfig = LogConfigImpl.getInstance();
    private static Log2FileConfigImpl log2FileConfig = Log2FileConfigImpl.getInstance();

    public static void d(Object o) {
        printer.d(o);
    }

    /**
     * The arguments go through String.format only when there is at least one; otherwise s is
     * printed unchanged.
     */
    public static void d(String s, Object... os) {
        printer.d(s, os);
    }

    public static void e(Object o) {
        printer.e(o);
    }

    public static void e(String s, Object... os) {
        printer.e(s, os);
    }

    public static Log2FileConfig getLog2FileConfig() {
        return log2FileConfig;
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static void i(Object o) {
        printer.i(o);
    }

    public static void i(String s, Object... os) {
        printer.i(s, os);
    }

    /**
     * Pretty-prints JSON at DEBUG level, falling back to the raw text when it does not parse.
     */
    public static void json(String s) {
        printer.json(s);
    }

    /**
     * The tag covers only the next log call on the calling thread; Logger clears it once it is
     * used.
     */
    public static Printer tag(String s) {
        return printer.tag(s);
    }

    public static void v(Object o) {
        printer.v(o);
    }

    public static void v(String s, Object... os) {
        printer.v(s, os);
    }

    public static void w(Object o) {
        printer.w(o);
    }

    public static void w(String s, Object... os) {
        printer.w(s, os);
    }

    public static void wtf(Object o) {
        printer.wtf(o);
    }

    public static void wtf(String s, Object... os) {
        printer.wtf(s, os);
    }

    public static void xml(String s) {
        printer.xml(s);
    }

}
