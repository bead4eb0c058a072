// Stand-in for blankj utilcode's AppUtils (com.blankj.utilcode.util; the served 1.30.7 needs AndroidX, which cannot be linked beside support 28).
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
