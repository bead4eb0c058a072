/*
 * Takes storage requests from the web page and passes them to the host activity. execute saves the
 * caller's callback context, wraps the action as a STORAGE task through the task factory and hands
 * it to the activity. Results come back later through the XZWebViewCallBack methods. Only
 * webViewObject and webGoToBack reply, both to the saved context. The other callbacks do nothing.
 * Helper methods report a platform name and the device model.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.webview.WebViewTaskFactory;
import cn.symedor.brivirel.newsolution.ui.webview.XZ_WEBVIEW_MODEL_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Filename: LDPAppStorageInfo.java
 * @Description: 存储相关的事  分文件 或者 图片
 *
 */
public class LDPAppStorageInfo  extends LDJSPlugin implements XZWebViewCallBack {
    private static final String AMAZON_DEVICE = "Amazon";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    public static final String TAG = "LDPAppStorageInfo";
    public static String platform;

    /**
     * Overwritten on every execute and read by the callbacks, so a reply always goes to the most
     * recent caller. A callback that arrives before any execute finds it null.
     */
    private LDJSCallbackContext callbackContext;

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();

    }

    @Override
    public boolean execute(String action, LDJSParams data, HashMap<String, Object> persistentValues, LDJSCallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;


        // The host activity must be a MainWebViewActivity, or this cast throws ClassCastException.
        MainWebViewActivity mainWebViewActivity =   (MainWebViewActivity)this.activityInterface.getActivity();

        // Only action and persistentValues go to the task. data is not passed on.
        mainWebViewActivity.handleJSTask(WebViewTaskFactory.getInstance().makeTaskBean(XZ_WEBVIEW_MODEL_TYPE.STORAGE, action, mainWebViewActivity, persistentValues, callbackContext));

        // Returns true for any action string. The reply, if any, is sent later through
        // webViewObject or webGoToBack.
        return true;
    }


    @Override
    public void webViewObject(JSONObject object) {

        this.callbackContext.success(object);
    }

    @Override
    public void webViewCallBack(List<String> jsonStrs) {

    }

    @Override
    public void webViewDeviceDate(List<String> date) {

    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients) {

    }

    @Override
    public void webGoToBack(int flag) {
        this.callbackContext.success(flag);
    }


    /**
     * Gets the name of this device's platform
     *
     * @return Returns a string representing the name of this device's platform
     */
    public String getPlatform() {
        String platform;
        // The local variable hides the static field of the same name, so the static field is left
        // unchanged. For example, a MANUFACTURER of Amazon gives amazon-fireos and any other value
        // gives Android.
        if (isAmazonDevice()) {
            platform = AMAZON_PLATFORM;
        } else {
            platform = ANDROID_PLATFORM;
        }
        return platform;
    }

    /**
     * Gets the device's model name.
     *
     * @return Returns a string representing the device's model name.
     */
    public String getModel() {
        String model = android.os.Build.MODEL;
        return model;
    }

    public boolean isAmazonDevice() {
        // The match is exact and case-sensitive, so a manufacturer reported as amazon counts as
        // not Amazon.
        if (android.os.Build.MANUFACTURER.equals(AMAZON_DEVICE)) {
            return true;
        }
        return false;
    }
}
