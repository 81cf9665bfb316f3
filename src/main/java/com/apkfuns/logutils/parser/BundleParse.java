/*
 * Renders a Bundle as its class name and one 'key' => value line per key inside brackets; values
 * print with %s, so they use their own toString and not the other parsers.
 */
package com.apkfuns.logutils.parser;

import android.os.Bundle;

import com.apkfuns.logutils.Parser;

/** Prints a Bundle as its keys and values. */
public class BundleParse implements Parser<Bundle> {

    public Class<Bundle> parseClassType() {
        return Bundle.class;
    }

    public String parseString(Bundle bundle) {
        StringBuilder sb = new StringBuilder(bundle.getClass().getName() + " [" + LINE_SEPARATOR);
        for (String key : bundle.keySet()) {
            sb.append(String.format("'%s' => %s", key, bundle.get(key))).append(LINE_SEPARATOR);
        }
        return sb.append("]").toString();
    }
}
