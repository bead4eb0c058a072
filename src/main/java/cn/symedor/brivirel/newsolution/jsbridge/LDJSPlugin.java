/*
 * Base class for bridge plugins: privateInitialize stores the activity interface and WebView and
 * then runs the pluginInitialize hook, while execute reports an action as unhandled unless a
 * subclass overrides it.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONException;

public class LDJSPlugin {
    public LDJSActivityInterface activityInterface;
    public WebView webView;

    /**
     * Fields are assigned before pluginInitialize runs, so overrides can already use
     * activityInterface and webView; being final, this order cannot be changed by subclasses.
     */
    public final void privateInitialize(LDJSActivityInterface activityInterface, WebView webView) {
        this.activityInterface = activityInterface;
        this.webView = webView;
        this.pluginInitialize();
    }

    protected void pluginInitialize() {
    }

    public boolean execute(String action, LDJSParams args, HashMap<String, Object> sets, LDJSCallbackContext callbackContext) throws JSONException {
        return false;
    }
}
