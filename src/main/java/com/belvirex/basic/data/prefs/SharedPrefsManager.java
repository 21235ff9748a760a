/*
 * Static wrapper around one SharedPreferences file opened in private mode. Every accessor goes
 * through prefs(), which throws until initialize has run, so initialize must come first. Writes
 * use apply, so memory updates at once and disk later. Lists are stored as JSON array strings with
 * Gson and read back element by element into the given class.
 */
package com.belvirex.basic.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Remark: SharedPreferences 统一读写，initialize 后使用
 */
public class SharedPrefsManager {

    private static SharedPreferences sPrefs;
    private static final Gson GSON = new Gson();

    public static void initialize(Context context, String name) {
        // The application context keeps the static field from holding on to an Activity.
        sPrefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            // Any read or write made before initialize fails here.
            throw new IllegalStateException("SharedPrefsManager not initialized");
        }
        return sPrefs;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * 列表以 json 数组保存
     */
    public static <T> void setDataList(String key, List<T> list) {
        // A null list is stored as "", which getDataList reads back as an empty list.
        putString(key, list == null ? "" : GSON.toJson(list));
    }

    /**
     * Returns a new list on every call; a missing or empty value gives an empty list, and e.g. a
     * stored [{"a":1},{"a":2}] gives two objects of cls.
     */
    public static <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getString(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            // Bad JSON or JSON that isn't an array throws; the catch prints it and the method
            // returns whatever elements were already added.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                // Each element is converted with the class token, because a generic List<T> type
                // is erased at runtime.
                list.add(GSON.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
