/*
 * Renders a Map as its class name and one key -> value line per key inside brackets, looking each
 * value up again with get.
 */
package com.apkfuns.logutils.parser;

import com.apkfuns.logutils.Parser;

import java.util.Map;

/** Prints a Map as its keys and values. */
public class MapParse implements Parser<Map> {

    public Class<Map> parseClassType() {
        return Map.class;
    }

    public String parseString(Map map) {
        StringBuilder sb = new StringBuilder(map.getClass().getName() + " [" + LINE_SEPARATOR);
        for (Object key : map.keySet()) {
            sb.append(String.format("%s -> %s", key, map.get(key))).append(LINE_SEPARATOR);
        }
        return sb.append("]").toString();
    }
}
