/*
 * Renders a Throwable as the stack trace text produced by Log.getStackTraceString.
 */
package com.apkfuns.logutils.parser;

import android.util.Log;

import com.apkfuns.logutils.Parser;

/** Prints a Throwable's stack trace. */
public class ThrowableParse implements Parser<Throwable> {

    public Class<Throwable> parseClassType() {
        return Throwable.class;
    }

    public String parseString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
