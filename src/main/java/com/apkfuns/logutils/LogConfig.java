package com.apkfuns.logutils;

public interface LogConfig {

    LogConfig configShowThreadInfo(boolean showThreadInfo);

    LogConfig configShowBorders(boolean showBorder);

    LogConfig configTagPrefix(String tag);

    LogConfig configStackOffset(int stackOffset);

    LogConfig configMethodCount(int methodCount);

    /**
     * Setters return LogConfig so calls can be chained; addParserClass takes parser classes, not instances.
     */
    LogConfig addParserClass(Class<? extends Parser>... parsers);

    LogConfig configFormatTag(String pattern);

}
