package com.quavalor.equal.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values, all in one preferences file, so a value saved by any of these methods
 * is read by any reader of its type under the same key.
 */
public class Prefs {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("equal_prefs", Context.MODE_PRIVATE);
    }

    public static void savePreferance(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void SaveToken(Context context, String key, String value) {
        savePreferance(context, key, value);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static String getDeviceToken(Context context, String key, String defValue) {
        return getPrefString(context, key, defValue);
    }

    public static void savebooleanPreferance(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getbooleanPreferance(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void saveIntPreferance(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }
}
