package cn.symedor.brivirel.msguikit.common.util.sys;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read once when the kit starts; message bubbles are sized from them.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int screenMin;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenMin = Math.min(screenWidth, screenHeight);
        density = metrics.density;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
