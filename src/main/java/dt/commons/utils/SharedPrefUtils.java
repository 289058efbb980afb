/*
 * Reads and writes single string, boolean, int and long values in a SharedPreferences file. Each
 * put opens its own editor and saves with apply(), so readers of the same file see the value at
 * once while the disk write finishes in the background.
 */
package dt.commons.utils;

import android.content.SharedPreferences;

/**
 * Typed reads and writes on a SharedPreferences file. A value stored under another type reads as
 * the default.
 */
public class SharedPrefUtils {

    public static String getString(SharedPreferences prefs, String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // A null value removes the key, so getString then returns defValue.
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInteger(SharedPreferences prefs, String key, int defValue) {
        try {
            // A value saved by putLong is stored as a long, so reading it here throws and yields
            // defValue, not a truncated int.
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putInteger(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(SharedPreferences prefs, String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
