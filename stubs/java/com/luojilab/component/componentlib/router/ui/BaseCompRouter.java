// Stand-in for luojilab DDComponent's BaseCompRouter (com.luojilab.component.componentlib.router.ui, not served):
// the base of the generated com.luojilab.gen.router.*UiRouter route tables. A uri <scheme>://<host><path>?k=v whose
// host is getHost() and whose path is in routeMapper starts that activity; each query parameter becomes an extra
// of the type paramsMapper gives for it (0 boolean, 3 int, 4 long, 6 float, 7 double, 8 and the rest String).
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCompRouter {
    private static final int TYPE_BOOLEAN = 0;
    private static final int TYPE_INT = 3;
    private static final int TYPE_LONG = 4;
    private static final int TYPE_FLOAT = 6;
    private static final int TYPE_DOUBLE = 7;

    protected Map<String, Class> routeMapper = new HashMap<>();
    protected Map<Class, Map<String, Integer>> paramsMapper = new HashMap<>();
    protected boolean hasInitMap = false;

    public abstract String getHost();

    public void initMap() {
        hasInitMap = true;
    }

    public boolean verifyUri(Uri uri) {
        if (uri == null || !getHost().equals(uri.getHost())) {
            return false;
        }
        if (!hasInitMap) {
            initMap();
        }
        return routeMapper.containsKey(pathOf(uri));
    }

    /** The route path; callers also write "<host>//Path", which names the same route as "/Path". */
    private static String pathOf(Uri uri) {
        String path = uri.getPath();
        while (path != null && path.startsWith("//")) {
            path = path.substring(1);
        }
        return path;
    }

    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        if (!verifyUri(uri)) {
            return false;
        }
        Class target = routeMapper.get(pathOf(uri));
        Map<String, Integer> types = paramsMapper.get(target);
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        for (String name : uri.getQueryParameterNames()) {
            putExtra(extras, name, uri.getQueryParameter(name), types == null ? null : types.get(name));
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode != null && requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    private static void putExtra(Bundle extras, String name, String value, Integer type) {
        try {
            switch (type == null ? -1 : type) {
                case TYPE_BOOLEAN:
                    extras.putBoolean(name, Boolean.parseBoolean(value));
                    return;
                case TYPE_INT:
                    extras.putInt(name, Integer.parseInt(value));
                    return;
                case TYPE_LONG:
                    extras.putLong(name, Long.parseLong(value));
                    return;
                case TYPE_FLOAT:
                    extras.putFloat(name, Float.parseFloat(value));
                    return;
                case TYPE_DOUBLE:
                    extras.putDouble(name, Double.parseDouble(value));
                    return;
                default:
                    extras.putString(name, value);
            }
        } catch (NumberFormatException e) {
            extras.putString(name, value);
        }
    }
}
