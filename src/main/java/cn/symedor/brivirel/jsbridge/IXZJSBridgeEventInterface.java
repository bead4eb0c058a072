/*
 * Declares the native actions a web page can call over the bridge; data and picture requests
 * answer asynchronously through a CompletionHandler.
 */
package cn.symedor.brivirel.jsbridge;

import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * JSBridge统一事件通知接口
 */

public interface IXZJSBridgeEventInterface {

    void basicData(CompletionHandler<JSONObject> callback);

    void getPicture(Map params, CompletionHandler<JSONObject> callback);

    void closeWebView();

    void headerControl(Map param);

}
