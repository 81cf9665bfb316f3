/*
 * Renders an Intent's action, data string, type, component, flags and extras, one per line inside
 * brackets.
 */
package com.apkfuns.logutils.parser;

import android.content.Intent;

import com.apkfuns.logutils.Parser;

/** Prints an Intent's action, data, type, component, flags and extras. */
public class IntentParse implements Parser<Intent> {

    public Class<Intent> parseClassType() {
        return Intent.class;
    }

    public String parseString(Intent intent) {
        // Flags print in hex, and the extras go through BundleParse, printing null when the Intent
        // has none.
        return intent.getClass().getName() + " [" + LINE_SEPARATOR
                + "Action = " + intent.getAction() + LINE_SEPARATOR
                + "Data = " + intent.getDataString() + LINE_SEPARATOR
                + "Type = " + intent.getType() + LINE_SEPARATOR
                + "Component = " + intent.getComponent() + LINE_SEPARATOR
                + "Flags = " + Integer.toHexString(intent.getFlags()) + LINE_SEPARATOR
                + "Extras = " + (intent.getExtras() == null ? null : new BundleParse().parseString(intent.getExtras())) + LINE_SEPARATOR + "]";
    }
}
