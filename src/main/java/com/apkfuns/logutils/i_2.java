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
 * Prints to android.util.Log under the configured tag (or a one-time tag from w), objects through
 * the parsers. LogUtils.f() sets the border, the thread line and the caller's stack lines;
 * LogUtils.e() turns on appending each message to a file.
 */
class i_2 implements k_2 {

    private static final String LEVELS = "??VDIWEA";
    private static final String TOP = "╔════════════════════════════════════════════";
    private static final String MIDDLE = "╟────────────────────────────────────────────";
    private static final String BOTTOM = "╚════════════════════════════════════════════";
    private static final String SIDE = "║ ";

    private final f_2 cfg = f_2.i();
    private final ThreadLocal<String> once = new ThreadLocal<>();

    i_2() {
        cfg.f(b_2.h);
    }

    private String tag(StackTraceElement caller) {
        String t = once.get();
        if (t != null) {
            once.remove();
            return t;
        }
        String p = caller == null ? null : cfg.h(caller);
        return p == null ? cfg.m() : p;
    }

    @SuppressWarnings("unchecked")
    static String str(Object o) {
        if (o == null) {
            return b_2.b;
        }
        for (j_2 p : b_2.a()) {
            if (p.a().isInstance(o)) {
                return p.b(o);
            }
        }
        if (o.getClass().isArray()) {
            String s = Arrays.deepToString(new Object[]{o});
            return s.substring(1, s.length() - 1);
        }
        return o.toString();
    }

    private void log(int level, String msg) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int caller = 0;
        while (caller < stack.length && (stack[caller].getClassName().equals(i_2.class.getName())
                || stack[caller].getClassName().equals(LogUtils.class.getName()))) {
            caller++;
        }
        String tag = tag(caller < stack.length ? stack[caller] : null);
        boolean border = cfg.n();
        List<String> head = new ArrayList<>();
        if (cfg.o()) {
            head.add("Thread: " + Thread.currentThread().getName());
        }
        String indent = "";
        for (int i = 0, at = caller + cfg.k(); i < cfg.j() && at + i < stack.length; i++, indent += b_2.g) {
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
        for (String line : border ? msg.split(b_2.f) : new String[]{msg}) {
            for (int i = 0; i < line.length() || i == 0; i += b_2.c) {
                String part = line.substring(i, Math.min(line.length(), i + b_2.c));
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
        file.append(LEVELS.charAt(level)).append('/').append(tag).append(": ").append(line).append('\n');
    }

    /** Appends to the log file when file logging is on; past the max size the oldest lines go. */
    private static void toFile(String text) {
        d_2 config = d_2.k();
        File f = config.f();
        if (!config.fileEnabled || f == null) {
            return;
        }
        try {
            f.getAbsoluteFile().getParentFile().mkdirs();
            byte[] add = text.getBytes(StandardCharsets.UTF_8);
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
            Log.w(b_2.a, "log file not written: " + e);
        }
    }

    private void log(int level, String s, Object... os) {
        log(level, s == null ? b_2.b : os == null || os.length == 0 ? s : String.format(s, os));
    }

    public void n(Object o) { log(Log.DEBUG, str(o)); }
    public void b(String s, Object... os) { log(Log.DEBUG, s, os); }
    public void m(Object o) { log(Log.ERROR, str(o)); }
    public void f(String s, Object... os) { log(Log.ERROR, s, os); }
    public void e(Object o) { log(Log.INFO, str(o)); }
    public void l(String s, Object... os) { log(Log.INFO, s, os); }
    public void k(Object o) { log(Log.VERBOSE, str(o)); }
    public void d(String s, Object... os) { log(Log.VERBOSE, s, os); }
    public void c(Object o) { log(Log.WARN, str(o)); }
    public void h(String s, Object... os) { log(Log.WARN, s, os); }
    public void a(Object o) { log(Log.ASSERT, str(o)); }
    public void i(String s, Object... os) { log(Log.ASSERT, s, os); }

    public void j(String json) {
        String s = json == null ? "" : json.trim();
        try {
            s = s.startsWith("[") ? new JSONArray(s).toString(4) : new JSONObject(s).toString(4);
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, s);
    }

    public void g(String xml) {
        String s = xml == null ? "" : xml;
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            StringWriter w = new StringWriter();
            t.transform(new StreamSource(new StringReader(s)), new StreamResult(w));
            s = w.toString();
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, s);
    }

    public k_2 w(String tag) {
        once.set(tag);
        return this;
    }
}
