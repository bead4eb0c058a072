// Stand-in (plain) for the weex SDK's WXSDKInstance (com.taobao.weex, not served): the weex JS engine is not rebuilt, so a render is answered
// on the UI thread with onException (no view is made), and global events have no page to reach.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    public static final String ERR_ENGINE_MISSING = "-1001";

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private IWXRenderListener mRenderListener;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        final String msg = template == null || template.isEmpty()
                ? "template is empty: " + pageName
                : "weex render engine is not available: " + pageName;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mRenderListener != null) {
                    mRenderListener.onException(WXSDKInstance.this, ERR_ENGINE_MISSING, msg);
                }
            }
        });
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        mDestroyed = true;
        mRenderListener = null;
        mUiHandler.removeCallbacksAndMessages(null);
    }
}
