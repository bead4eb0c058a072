package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvotor.mmlib.mmutils.ConstantManager;

/**
 * Small key-value memory of the app (unread counts, sort orders, flags), kept in one
 * SharedPreferences file of the application context.
 */
public class Remember {

    private static final String CONFIG_FILE = "remember";

    private Remember() {
    }

    private static SharedPreferences sp() {
        return ConstantManager.getInstance().getContext().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
