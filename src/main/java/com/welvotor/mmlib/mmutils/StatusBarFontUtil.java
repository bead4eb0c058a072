package com.welvotor.mmlib.mmutils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置状态栏颜色，并按颜色深浅选深色或浅色的状态栏文字
 */
public class StatusBarFontUtil {

    /**
     * @param colorResId 颜色资源 id
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        setWindowStatusBarColor(activity, colorResId, true);
    }

    /**
     * @param color      颜色资源 id 或颜色值
     * @param isResource color 是否为资源 id
     */
    public static void setWindowStatusBarColor(Activity activity, int color, boolean isResource) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int statusColor = isResource ? activity.getResources().getColor(color) : color;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (isLightColor(statusColor)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    private static boolean isLightColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }
}
