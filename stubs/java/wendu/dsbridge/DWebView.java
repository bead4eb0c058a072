// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView with a JS bridge. Pages call
// window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}'); the @JavascriptInterface method of
// the object added under that namespace runs, either method(Object) returning a value or
// method(Object, CompletionHandler) answering later through the callback function. callHandler calls
// window._handleMessageFromNative in the page; its answer comes back through _dsb.returnValue. Calls made before
// the page reports _dsb.dsinit wait and are sent then.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "dsBridge";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject call = new JSONObject();
        int id = ++callID;
        try {
            call.put("method", method);
            call.put("callbackId", id);
            call.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        if (handler != null) {
            synchronized (handlerMap) {
                handlerMap.put(id, handler);
            }
        }
        String script = "window._handleMessageFromNative(" + call + ")";
        synchronized (this) {
            if (pendingCalls != null) {
                pendingCalls.add(script);
                return;
            }
        }
        evaluate(script);
    }

    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void dispatchStartupQueue() {
        List<String> calls;
        synchronized (this) {
            calls = pendingCalls;
            pendingCalls = null;
        }
        if (calls != null) {
            for (String script : calls) {
                evaluate(script);
            }
        }
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            if (data != null) {
                ret.put("data", data);
            }
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    private String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = dot < 0 ? methodName : methodName.substring(dot + 1);
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            Log.e(TAG, "Js bridge called, but can't find a corresponded JavascriptObject: " + methodName);
            return result(-1, null);
        }
        Object arg = null;
        String callback = null;
        try {
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            if (args.has("_dscbstub")) {
                callback = args.getString("_dscbstub");
            }
            if (args.has("data")) {
                arg = args.get("data");
            }
        } catch (JSONException e) {
            Log.e(TAG, "The argument of " + methodName + " must be a JSON object string", e);
            return result(-1, null);
        }
        Method method = find(target.getClass(), name, true);
        boolean async = method != null;
        if (!async) {
            method = find(target.getClass(), name, false);
        }
        if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
            Log.e(TAG, "Not find method \"" + methodName + "\" implementation, or it has no @JavascriptInterface");
            return result(-1, null);
        }
        try {
            method.setAccessible(true);
            if (async) {
                method.invoke(target, arg, new Completion(callback));
                return result(0, null);
            }
            return result(0, method.invoke(target, arg));
        } catch (Exception e) {
            Log.e(TAG, "Call failed: " + methodName, e);
            return result(-1, null);
        }
    }

    private static Method find(Class<?> cls, String name, boolean async) {
        try {
            return async ? cls.getMethod(name, Object.class, CompletionHandler.class) : cls.getMethod(name, Object.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }

    private class InnerJavascriptObject {
        @JavascriptInterface
        public Object returnValue(Object arg) {
            JSONObject obj = (JSONObject) arg;
            try {
                int id = obj.getInt("id");
                boolean complete = obj.optBoolean("complete", true);
                OnReturnValue handler;
                synchronized (handlerMap) {
                    handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
                }
                if (handler != null) {
                    final OnReturnValue h = handler;
                    final Object data = obj.has("data") ? obj.get("data") : null;
                    mainHandler.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            h.onValue(data);
                        }
                    });
                }
            } catch (JSONException e) {
                Log.e(TAG, "returnValue", e);
            }
            return null;
        }

        @JavascriptInterface
        public Object dsinit(Object arg) {
            dispatchStartupQueue();
            return null;
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            String script = callback + "(" + result(0, value) + ".data);";
            if (complete) {
                script += "delete window." + callback;
            }
            evaluate(script);
        }
    }
}
