// Stand-in (plain) for the weex SDK's WXSDKEngine (com.taobao.weex, not served): keeps the application, the init config and the registered
// modules; the JS engine is not rebuilt, so nothing runs them.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static volatile InitConfig sInitConfig;

    private WXSDKEngine() {
    }

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        sInitConfig = config;
    }

    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass)
            throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }
}
