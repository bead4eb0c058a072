package cn.symedor.brivirel.newsolution.base.datepicker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕的宽高（像素）和密度
 */
public class ScreenInfo {

    private final int width;
    private final int height;
    private final float density;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
    }

    public int getHeight() {
        return height;
    }
}
