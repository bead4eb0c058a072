package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvotor.mmlib.mmutils.ConstantManager;

/**
 * Keeps the work stages that were added on this device, as one comma-separated string.
 */
public class OrderPrefUtil {

    private static final String CONFIG_FILE = "order_pref";
    private static final String KEY_PROGRAMME_ORDER = "programmeOrderStr";

    private OrderPrefUtil() {
    }

    private static SharedPreferences sp() {
        return ConstantManager.getInstance().getContext().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static String getProgrammeOrderStr() {
        return sp().getString(KEY_PROGRAMME_ORDER, "");
    }

    public static void setProgrammeOrderStr(String value) {
        sp().edit().putString(KEY_PROGRAMME_ORDER, value).apply();
    }
}
