/*
 * Static holder for one SharedPreferences file opened in private mode by initialize; every getter
 * and setter checks the shared field before use. Writes go through apply, so the in-memory value
 * changes at once and the disk write follows later. Calling initialize again points all later
 * calls at the new file.
 */
package com.belvirex.androidmysdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file (named at initialize). Before initialize, reads give the
 * default and writes are dropped.
 */
public class SharedPrefsManager {
    private static SharedPreferences sPrefs;

    public static void initialize(Context context, String name) {
        sPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sPrefs == null ? def : sPrefs.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        if (sPrefs != null) sPrefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sPrefs == null ? def : sPrefs.getString(key, def);
    }

    public static void putString(String key, String value) {
        if (sPrefs != null) sPrefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        if (sPrefs != null) sPrefs.edit().remove(key).apply();
    }
}
