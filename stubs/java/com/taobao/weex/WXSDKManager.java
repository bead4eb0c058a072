// Stand-in (plain) for the weex SDK's WXSDKManager (com.taobao.weex, not served): posts work to the UI thread.
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static volatile WXSDKManager sManager;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private WXSDKManager() {
    }

    public static WXSDKManager getInstance() {
        if (sManager == null) {
            synchronized (WXSDKManager.class) {
                if (sManager == null) {
                    sManager = new WXSDKManager();
                }
            }
        }
        return sManager;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
