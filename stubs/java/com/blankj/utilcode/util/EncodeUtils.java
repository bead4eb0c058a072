// Stand-in for blankj utilcode's EncodeUtils (com.blankj.utilcode.util; the served 1.30.7 needs AndroidX, which cannot be linked beside support 28): Base64 without line wraps.
package com.blankj.utilcode.util;

import android.util.Base64;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        if (input == null || input.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
