/*
 * Holds one process-wide WindowManager and one LayoutParams, both created in the static block from
 * the application context. getLayoutParams rewrites that shared params object on every call, so
 * callers get a full-width, top-aligned, translucent, non-focusable overlay:
 * TYPE_APPLICATION_OVERLAY from Android 8.0 on, TYPE_PHONE before it.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.Gravity;
import android.view.WindowManager;

import cn.symedor.brivirel.UnionApplication;

public class MustArriveCardParamsManage {
    private static MustArriveCardParamsManage ourInstance = new MustArriveCardParamsManage();
    private static final WindowManager mWindowManager;
    private static final WindowManager.LayoutParams params;

    static {
        // Runs when the class is first loaded, so the application context must already be
        // available by then.
        mWindowManager = (WindowManager) UnionApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
    }
    public static MustArriveCardParamsManage getInstance() {
        return ourInstance;
    }

    private MustArriveCardParamsManage() {
    }

    public WindowManager.LayoutParams getLayoutParams() {
        int windowManagerType;
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            windowManagerType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowManagerType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.type = windowManagerType;//设置LayoutParams.TYPE_PHONE类型   Android8.0之后无效，改为TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.TRANSLUCENT;
        // A window that cannot take focus leaves key input with the app underneath, while touches
        // on the card still reach the card.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        return params;
    }
    public static WindowManager getmWindowManager() {
        return mWindowManager;
    }
}
