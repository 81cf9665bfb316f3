/*
 * Renders a Collection as its class name, its size and its numbered elements, one per line inside
 * brackets.
 */
package com.apkfuns.logutils.parser;

import com.apkfuns.logutils.Parser;

import java.util.Collection;

/** Prints a Collection with its size and one element a line. */
public class CollectionParse implements Parser<Collection> {

    public Class<Collection> parseClassType() {
        return Collection.class;
    }

    public String parseString(Collection collection) {
        StringBuilder sb = new StringBuilder(String.format("%s size = %d [%s", collection.getClass().getName(), collection.size(), LINE_SEPARATOR));
        int i = 0;
        for (Object item : collection) {
            // i is increased before the check, so every element except the last gets a comma: with
            // three items, [0] and [1] do.
            sb.append(String.format("[%d]:%s", i++, item)).append(i < collection.size() ? "," : "").append(LINE_SEPARATOR);
        }
        return sb.append("]").toString();
    }
}
