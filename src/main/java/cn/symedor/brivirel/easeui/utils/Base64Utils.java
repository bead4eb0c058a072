package cn.symedor.brivirel.easeui.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The message extension travels as Base64 text of its UTF-8 JSON (the "messageBody" attribute).
 */
public class Base64Utils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String base64) {
        if (base64 == null) {
            return null;
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), UTF_8);
    }
}
