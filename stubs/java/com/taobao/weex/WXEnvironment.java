// Stand-in (plain) for the weex SDK's WXEnvironment (com.taobao.weex, not served): the application given to WXSDKEngine.initialize.
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    static volatile Application sApplication;

    private WXEnvironment() {
    }

    public static Application getApplication() {
        return sApplication;
    }
}
