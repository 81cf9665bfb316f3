/*
 * Turns each log call into lines for android.util.Log and, when file logging is on, appends the
 * same lines to a file. A call finds its caller's stack frame, picks a tag from it, adds a thread
 * line and stack lines, wraps them in borders if enabled and cuts long lines into chunks. The
 * lines are collected in a buffer and written to the file once per call.
 */
package com.apkfuns.logutils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Prints to android.util.Log under the configured tag (or a one-time tag from tag), objects through
 * the parsers. LogUtils.getLogConfig() sets the border, the thread line and the caller's stack lines;
 * LogUtils.getLog2FileConfig() turns on appending each message to a file.
 */
class Logger implements Printer {

    /**
     * Indexed by Android priority, so Log.DEBUG (3) maps to 'D' and Log.ASSERT (7) maps to 'A' in
     * file lines.
     */
    private static final String LEVELS = "??VDIWEA";
    private static final String TOP = "╔════════════════════════════════════════════";
    private static final String MIDDLE = "╟────────────────────────────────────────────";
    private static final String BOTTOM = "╚════════════════════════════════════════════";
    private static final String SIDE = "║ ";

    private final LogConfigImpl cfg = LogConfigImpl.getInstance();
    private final ThreadLocal<String> once = new ThreadLocal<>();

    /**
     * Puts the seven default parsers at the front of the shared list, in the reverse of
     * DEFAULT_PARSE_CLASS order.
     */
    Logger() {
        cfg.addParserClass(LogConstant.DEFAULT_PARSE_CLASS);
    }

    /**
     * The order of choice is the one-time tag, then the format-tag pattern applied to the caller
     * frame, then the tag prefix.
     */
    private String tag(StackTraceElement caller) {
        String t = once.get();
        if (t != null) {
            once.remove();
            return t;
        }
        String p = caller == null ? null : cfg.getFormatTag(caller);
        return p == null ? cfg.getTagPrefix() : p;
    }

    @SuppressWarnings("unchecked")
    static String str(Object o) {
        if (o == null) {
            return LogConstant.STRING_OBJECT_NULL;
        }
        // The first parser whose type matches wins, so parsers added later, which sit at the
        // front, take priority.
        for (Parser p : LogConstant.getParsers()) {
            if (p.parseClassType().isInstance(o)) {
                return p.parseString(o);
            }
        }
        if (o.getClass().isArray()) {
            // Wrapping in a one-element array lets deepToString handle primitive and nested
            // arrays; cutting the outer brackets turns int[]{1, 2} into [1, 2].
            String s = Arrays.deepToString(new Object[]{o});
            return s.substring(1, s.length() - 1);
        }
        return o.toString();
    }

    private void log(int level, String msg) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int caller = 0;
        // Frame 0 is this method, so skipping every Logger and LogUtils frame leaves the first
        // frame of the code that called LogUtils.
        while (caller < stack.length && (stack[caller].getClassName().equals(Logger.class.getName())
                || stack[caller].getClassName().equals(LogUtils.class.getName()))) {
            caller++;
        }
        String tag = tag(caller < stack.length ? stack[caller] : null);
        boolean border = cfg.isShowBorder();
        List<String> head = new ArrayList<>();
        if (cfg.isShowThreadInfo()) {
            head.add("Thread: " + Thread.currentThread().getName());
        }
        String indent = "";
        // Prints methodCount frames starting stackOffset frames above the caller, each indented
        // one tab more, and stops at the end of the stack.
        for (int i = 0, at = caller + cfg.getStackOffset(); i < cfg.getMethodCount() && at + i < stack.length; i++, indent += LogConstant.SPACE) {
            StackTraceElement el = stack[at + i];
            head.add(indent + el.getClassName() + "." + el.getMethodName()
                    + "(" + el.getFileName() + ":" + el.getLineNumber() + ")");
        }
        StringBuilder file = new StringBuilder();
        if (border) {
            print(level, tag, TOP, file);
        }
        for (String line : head) {
            print(level, tag, border ? SIDE + line : line, file);
        }
        if (border && !head.isEmpty()) {
            print(level, tag, MIDDLE, file);
        }
        // With borders, each message line needs its own side prefix, so the text is split; without
        // them it goes whole.
        for (String line : border ? msg.split(LogConstant.BR) : new String[]{msg}) {
            // The i == 0 test makes an empty line still print once.
            for (int i = 0; i < line.length() || i == 0; i += LogConstant.LINE_MAX) {
                String part = line.substring(i, Math.min(line.length(), i + LogConstant.LINE_MAX));
                print(level, tag, border ? SIDE + part : part, file);
            }
        }
        if (border) {
            print(level, tag, BOTTOM, file);
        }
        toFile(file.toString());
    }

    private static void print(int level, String tag, String line, StringBuilder file) {
        Log.println(level, tag, line);
        // Each file line takes the form D/tag: text.
        file.append(LEVELS.charAt(level)).append('/').append(tag).append(": ").append(line).append('\n');
    }

    /** Appends to the log file when file logging is on; past the max size the oldest lines go. */
    private static void toFile(String text) {
        Log2FileConfigImpl config = Log2FileConfigImpl.getInstance();
        File f = config.getLogFile();
        if (!config.fileEnabled || f == null) {
            return;
        }
        try {
            // The absolute form gives a relative file name a parent directory to create.
            f.getAbsoluteFile().getParentFile().mkdirs();
            byte[] add = text.getBytes(StandardCharsets.UTF_8);
            // With a 100-byte limit, a 90-byte file plus 30 new bytes is too big, so file and new
            // text are joined, leading lines dropped until at most 100 bytes remain, and the file
            // is rewritten.
            if (config.maxFileSize > 0 && f.length() + add.length > config.maxFileSize) {
                String all = (f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "") + text;
                while (all.getBytes(StandardCharsets.UTF_8).length > config.maxFileSize) {
                    all = all.substring(all.indexOf('\n') + 1);
                }
                Files.write(f.toPath(), all.getBytes(StandardCharsets.UTF_8));
            } else {
                Files.write(f.toPath(), add, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        } catch (IOException e) {
            // A failed write is only reported; the console output has already happened.
            Log.w(LogConstant.TAG, "log file not written: " + e);
        }
    }

    private void log(int level, String s, Object... os) {
        // A null format prints the null placeholder, and without arguments the text skips
        // String.format, so a lone % cannot make it throw.
        log(level, s == null ? LogConstant.STRING_OBJECT_NULL : os == null || os.length == 0 ? s : String.format(s, os));
    }

    public void d(Object o) { log(Log.DEBUG, str(o)); }
    public void d(String s, Object... os) { log(Log.DEBUG, s, os); }
    public void e(Object o) { log(Log.ERROR, str(o)); }
    public void e(String s, Object... os) { log(Log.ERROR, s, os); }
    public void i(Object o) { log(Log.INFO, str(o)); }
    public void i(String s, Object... os) { log(Log.INFO, s, os); }
    public void v(Object o) { log(Log.VERBOSE, str(o)); }
    public void v(String s, Object... os) { log(Log.VERBOSE, s, os); }
    public void w(Object o) { log(Log.WARN, str(o)); }
    public void w(String s, Object... os) { log(Log.WARN, s, os); }
    public void wtf(Object o) { log(Log.ASSERT, str(o)); }
    public void wtf(String s, Object... os) { log(Log.ASSERT, s, os); }

    public void json(String json) {
        String s = json == null ? "" : json.trim();
        try {
            // Text starting with [ is read as an array and anything else as an object; on failure
            // the trimmed text is logged.
            s = s.startsWith("[") ? new JSONArray(s).toString(4) : new JSONObject(s).toString(4);
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, s);
    }

    public void xml(String xml) {
        String s = xml == null ? "" : xml;
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets a four-space indent; any failure, such as malformed XML, leaves the raw string
            // to be logged.
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            StringWriter w = new StringWriter();
            t.transform(new StreamSource(new StringReader(s)), new StreamResult(w));
            s = w.toString();
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, s);
    }

    public Printer tag(String tag) {
        once.set(tag);
        return this;
    }
}
