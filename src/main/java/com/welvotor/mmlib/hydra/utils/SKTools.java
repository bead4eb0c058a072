package com.welvotor.mmlib.hydra.utils;

import android.util.Base64;

import com.google.common.base.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the hydra client.
 */
public class SKTools {

    /**
     * Base64 text to the UTF-8 string it encodes; null gives null.
     */
    public static String base64Decode(String base64) {
        if (base64 == null) {
            return null;
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8);
    }

    /**
     * Rounds to the nearest int, e.g. the 3.0 that Gson reads for a JSON 3.
     */
    public static int convertDoubleToInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; empty string if MD5 is unavailable.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getNowTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Splits a comma-separated string into its non-empty parts; null or empty gives an empty list.
     */
    public static List<String> splitStrToArray(String str) {
        List<String> list = new ArrayList<>();
        if (str == null || str.length() == 0) {
            return list;
        }
        for (String part : str.split(",")) {
            if (part.length() > 0) {
                list.add(part);
            }
        }
        return list;
    }
}
