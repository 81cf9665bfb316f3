/*
 * Wraps one named SharedPreferences file per instance. getDefault and getUser build a new wrapper
 * on each call, but the platform returns the same preferences object for a name, so all wrappers
 * share data.
 */
package com.privevan.mycamera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevan.mycamera.App;

/**
 * Two preference files: "user" (AndroidId, IsVip, COUNT_DOWN) and "default" (everything else).
 * put* writes through apply, put*2 through commit; both are seen by the next read at once.
 */
public class SharedPrefs {

    private final SharedPreferences prefs;

    private SharedPrefs(String name) {
        prefs = App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getDefault() {
        return new SharedPrefs("default");
    }

    public static SharedPrefs getUser() {
        return new SharedPrefs("user");
    }

    /**
     * Missing keys read as the empty string; booleans default to false and longs to 0.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background.
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        // commit writes the file before returning; its success result is dropped.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }
}
