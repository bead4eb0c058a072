/*
 * Forwards each JavaScript bridge call to the hosting MainWebViewActivity as a task of the
 * HTML5SEND type, and keeps the call's callback context so the activity can answer later. The
 * answer comes back through the XZWebViewCallBack methods. Object results and back-step counts go
 * to the stored callback through success, while the image, contact and device-id callbacks have
 * empty bodies. The platform helpers read the Build constants to name the OS and model.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import android.os.Build;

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
 * JS plugin that hands HTML5 "send" requests to the hosting MainWebViewActivity.
 */
public class LDPAppHTML5sendInfo extends LDJSPlugin implements XZWebViewCallBack {
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";
    public static final String TAG = "LDPAppHTML5sendInfo";
    public static String platform;   // Device OS
    private LDJSCallbackContext callbackContext;

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String action, LDJSParams params, HashMap<String, Object> arguments, LDJSCallbackContext callbackContext) throws JSONException {
        // Stored before dispatch so the callback methods can reach it; each later execute replaces
        // it, so results go to the most recent call.
        this.callbackContext = callbackContext;
        // Requires the plugin's host activity to be a MainWebViewActivity, or the cast throws
        // ClassCastException.
        MainWebViewActivity context = (MainWebViewActivity) activityInterface.getActivity();
        context.handleJSTask(WebViewTaskFactory.getInstance().makeTaskBean(XZ_WEBVIEW_MODEL_TYPE.HTML5SEND, action, context, arguments, callbackContext));
        // Returns true for any action name; the action string is passed unchanged into the task
        // bean.
        return true;
    }

    @Override
    public void webViewCallBack(List<String> imgs) {

    }

    @Override
    public void webViewObject(JSONObject jsonObject) {
        // Requires execute to have run first, since callbackContext is set only there.
        callbackContext.success(jsonObject);
    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> users) {

    }

    @Override
    public void webGoToBack(int count) {
        callbackContext.success(count);
    }

    @Override
    public void webViewDeviceDate(List<String> ids) {

    }

    /**
     * Get the OS name.
     */
    public String getPlatform() {
        String platform;
        // A manufacturer of "Amazon" yields "amazon-fireos"; any other manufacturer yields
        // "Android".
        if (isAmazonDevice()) {
            platform = AMAZON_PLATFORM;
        } else {
            platform = ANDROID_PLATFORM;
        }
        return platform;
    }

    /**
     * Get the device's Model Name.
     */
    public String getModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * Check if the operating system is from Amazon Devices.
     *
     * @return              True if its Amazon Device, false otherwise.
     */
    public boolean isAmazonDevice() {
        // Case-sensitive exact comparison, so a manufacturer of "amazon" or "Amazon Inc" returns
        // false.
        return Build.MANUFACTURER.equals(AMAZON_DEVICE);
    }

}
