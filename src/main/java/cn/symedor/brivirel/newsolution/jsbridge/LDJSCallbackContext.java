package cn.symedor.brivirel.newsolution.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers one page call: the result goes back to the page's LDJSBridge.callback(callbackId, result).
 */
public class LDJSCallbackContext {
    public static final String JS_CALLBACK = "LDJSBridge.callback";
    private final String callbackId;
    private final WebView webView;

    public LDJSCallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void success(JSONObject message) {
        sendResult(message == null ? "{}" : message.toString());
    }

    public void success(int message) {
        sendResult(String.valueOf(message));
    }

    private void sendResult(String result) {
        if (webView == null) {
            return;
        }
        final String script = JS_CALLBACK + "(" + JSONObject.quote(callbackId) + "," + result + ")";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
