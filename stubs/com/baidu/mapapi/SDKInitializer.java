// Stand-in for Baidu's LBS SDK (map/search init): records the privacy consent and reads the
// stand-ins' data files, each beside the class that reads it (baidu_location.json, baidu_poi.json,
// baidu_weather.json).
package com.baidu.mapapi;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Like the SDK, refuses to start before the privacy agreement was given. */
    public static void initialize(Context ctx) {
        if (!agreePrivacy) throw new IllegalStateException("privacy not agreed");
    }

    /** Coordinates here are all of one type; the choice changes nothing. */
    public static void setCoordType(CoordType type) {
    }

    /** Reads the data file of that name beside the class that asks for it. */
    public static <T> T readData(Class<?> beside, String name, Type type) {
        try (Reader r = new InputStreamReader(beside.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
