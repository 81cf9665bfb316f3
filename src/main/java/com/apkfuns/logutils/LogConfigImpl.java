/*
 * Keeps one process-wide set of logging options. The config* setters overwrite fields on the
 * single instance from getInstance() and return that instance so calls chain. The getters read the
 * fields back, with fallbacks for an unset tag. Parser classes are turned into instances by
 * reflection and kept newest first.
 */
package com.apkfuns.logutils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class LogConfigImpl implements LogConfig {

    /**
     * volatile makes the unlocked first read in getInstance see a fully built object.
     */
    private static volatile LogConfigImpl instance;

    private LogConfigImpl() { }

    /**
     * Created on first use; the lock is taken only while instance is still null.
     */
    static LogConfigImpl getInstance() {
        if (instance == null) {
            synchronized (LogConfigImpl.class) {
                // Checked again under the lock, because two threads may both have seen null before
                // either entered.
                if (instance == null) {
                    instance = new LogConfigImpl();
                }
            }
        }
        return instance;
    }

    private String tagPrefix;
    private String formatTag;
    /**
     * Defaults: border and thread info on, one method line, no stack offset, and the tag falls
     * back to LogConstant.TAG.
     */
    private boolean showBorder = true;
    private boolean showThreadInfo = true;
    private int methodCount = 1;
    private int stackOffset = 0;
    private List<Parser> parseList = new ArrayList<>();

    @Override
    public LogConfig configShowThreadInfo(boolean showThreadInfo) {
        this.showThreadInfo = showThreadInfo;
        return this;
    }

    @Override
    public LogConfig configShowBorders(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    @Override
    public LogConfig configTagPrefix(String tag) {
        this.tagPrefix = tag;
        return this;
    }

    @Override
    public LogConfig configStackOffset(int stackOffset) {
        this.stackOffset = stackOffset;
        return this;
    }

    @Override
    public LogConfig configMethodCount(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    @Override
    public LogConfig addParserClass(Class<? extends Parser>... parsers) {
        // newly added parsers go to the front of the list
        for (Class c : parsers) {
            try {
                // Each insert goes to index 0, so addParserClass(A, B) yields [B, A, then earlier
                // parsers]. A class that newInstance cannot build is printed and skipped, and the
                // remaining classes are still added.
                this.parseList.add(0, (Parser) c.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public LogConfig configFormatTag(String pattern) {
        this.formatTag = pattern;
        return this;
    }

    public String getFormatTag(StackTraceElement element) {
        // A null or empty pattern gives null. Otherwise the pattern is compiled anew on each call,
        // so "%c.%m" with element com.x.Foo.bar gives "Foo.bar".
        if (TextUtils.isEmpty(formatTag)) {
            return null;
        }
        return com.apkfuns.logutils.pattern.LogPattern.compile(formatTag).apply(element);
    }

    public int getMethodCount() {
        return methodCount;
    }

    public int getStackOffset() {
        return stackOffset;
    }

    public List<Parser> getParseList() {
        // This is the field itself, so later addParserClass calls change what callers already
        // hold.
        return parseList;
    }

    public String getTagPrefix() {
        // A null or "" prefix falls back to LogConstant.TAG.
        return TextUtils.isEmpty(tagPrefix) ? LogConstant.TAG : tagPrefix;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }
}
