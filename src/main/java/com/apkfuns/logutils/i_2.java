package com.apkfuns.logutils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Prints to android.util.Log under the configured tag (or a one-time tag from w), objects through
 * the parsers, nothing at all once logging is turned off with LogUtils.f().b(false).
 */
class i_2 implements k_2 {

    private final f_2 cfg = f_2.i();
    private final ThreadLocal<String> once = new ThreadLocal<>();

    i_2() {
        cfg.f(b_2.h);
    }

    private String tag() {
        String t = once.get();
        if (t != null) {
            once.remove();
            return t;
        }
        String p = null;
        for (StackTraceElement el : new Throwable().getStackTrace()) {
            String c = el.getClassName();
            if (!c.equals(i_2.class.getName()) && !c.equals(LogUtils.class.getName())) {
                p = cfg.h(el);
                break;
            }
        }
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
        if (!cfg.n()) {
            return;
        }
        String tag = tag();
        for (int i = 0; i < msg.length() || i == 0; i += b_2.c) {
            Log.println(level, tag, msg.substring(i, Math.min(msg.length(), i + b_2.c)));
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
