// Stand-in for luojilab DDComponent's UIRouter (com.luojilab.component.componentlib.router.ui, not served): opens a
// route uri through the component route tables. The table of a host is the generated class
// com.luojilab.gen.router.<Host>UiRouter, registered with registerUI(host) or found on the first uri for that host.
package com.luojilab.component.componentlib.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class UIRouter {
    private static final String TAG = "UIRouter";
    private static final String ROUTER_PACKAGE = "com.luojilab.gen.router.";
    private static volatile UIRouter instance;

    private final Map<String, BaseCompRouter> routers = new LinkedHashMap<>();

    private UIRouter() {
    }

    public static UIRouter getInstance() {
        if (instance == null) {
            synchronized (UIRouter.class) {
                if (instance == null) {
                    instance = new UIRouter();
                }
            }
        }
        return instance;
    }

    public synchronized void registerUI(String host) {
        if (host == null || host.isEmpty() || routers.containsKey(host)) {
            return;
        }
        String name = ROUTER_PACKAGE + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        try {
            routers.put(host, (BaseCompRouter) Class.forName(name).newInstance());
        } catch (Exception e) {
            Log.w(TAG, "no route table " + name + " for host " + host);
        }
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, null);
    }

    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) {
            // Callers also write "<host>/path" without a scheme (RouteTableConstant.getJumpMyGroupChatUri).
            uri = Uri.parse("//" + url.trim());
        }
        BaseCompRouter router;
        synchronized (this) {
            String host = uri.getHost();
            if (host != null && !routers.containsKey(host)) {
                registerUI(host);
            }
            router = host == null ? null : routers.get(host);
        }
        if (router != null && router.openUri(context, uri, bundle, requestCode)) {
            return true;
        }
        Log.w(TAG, "no route for " + url);
        return false;
    }
}
