/*
 * Renders a Message's what, when, arg1, arg2, data and obj fields one per line; peekData reads the
 * data Bundle without creating one when it is absent.
 */
package com.apkfuns.logutils.parser;

import android.os.Message;

import com.apkfuns.logutils.Parser;

/** Prints a Message's fields. */
public class MessageParse implements Parser<Message> {

    public Class<Message> parseClassType() {
        return Message.class;
    }

    public String parseString(Message m) {
        return m.getClass().getName() + " [" + LINE_SEPARATOR
                + "what = " + m.what + LINE_SEPARATOR
                + "when = " + m.getWhen() + LINE_SEPARATOR
                + "arg1 = " + m.arg1 + LINE_SEPARATOR
                + "arg2 = " + m.arg2 + LINE_SEPARATOR
                + "data = " + m.peekData() + LINE_SEPARATOR
                + "obj = " + m.obj + LINE_SEPARATOR + "]";
    }
}
