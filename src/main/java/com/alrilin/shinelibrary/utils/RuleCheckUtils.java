package com.alrilin.shinelibrary.utils;

import java.util.regex.Pattern;

public class RuleCheckUtils {

    /**
     * 11 位、以 1 开头的手机号
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private RuleCheckUtils() {
    }

    public static boolean isMobilePhoneNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
