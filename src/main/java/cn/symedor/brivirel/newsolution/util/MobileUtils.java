/*
 * Checks a phone string against a regex read from a key-value store.
 */
package cn.symedor.brivirel.newsolution.util;

import android.text.TextUtils;

import com.welvotor.mmlib.xzkv.XZKVStore;

public class MobileUtils {
    public static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String regex = XZKVStore.getInstance().get("num_regex");
        // With no stored pattern, any non-empty input passes.
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        // matches requires the whole string to fit the pattern.
        return phone.matches(regex);
    }
}
