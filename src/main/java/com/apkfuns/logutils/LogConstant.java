/*
 * Gathers the logger's shared constants: the default tag, the null placeholder, the chunk length,
 * the separators and the default parser classes.
 */
package com.apkfuns.logutils;

import com.apkfuns.logutils.parser.BundleParse;
import com.apkfuns.logutils.parser.CollectionParse;
import com.apkfuns.logutils.parser.IntentParse;
import com.apkfuns.logutils.parser.MapParse;
import com.apkfuns.logutils.parser.MessageParse;
import com.apkfuns.logutils.parser.ReferenceParse;
import com.apkfuns.logutils.parser.ThrowableParse;

import java.util.List;

public class LogConstant {

    public static final String TAG = "LogUtils";
    public static final String STRING_OBJECT_NULL = "Object[object is null]";
    /**
     * Logger cuts each message line into pieces of at most this many characters, so a
     * 7000-character line prints as 3072, 3072 and 856.
     */
    public static final int LINE_MAX = 3072;
    public static final int d = 2;
    public static final int e = 5;
    public static final String SPACE = "\t";
    /**
     * Platform line separator, also exposed to parsers as Parser.LINE_SEPARATOR.
     */
    public static final String BR = System.getProperty("line.separator");

    /**
     * Logger's constructor adds these through addParserClass, which inserts each at the front, so
     * the list ends up with MessageParse first and BundleParse last.
     */
    public static final Class<? extends Parser>[] DEFAULT_PARSE_CLASS = new Class[]{BundleParse.class,
            IntentParse.class, CollectionParse.class, MapParse.class, ThrowableParse.class, ReferenceParse.class, MessageParse.class};

    /**
     * Returns the LogConfigImpl singleton's own parser list, not a copy.
     */
    public static final List<Parser> getParsers() {
        return LogConfigImpl.getInstance().getParseList();
    }

}
