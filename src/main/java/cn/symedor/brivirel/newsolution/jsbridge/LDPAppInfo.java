/*
 * Forwards each JavaScript bridge call to the hosting MainWebViewActivity as a task of the
 * BUILDING type, and keeps the call's callback context for the reply. When the activity returns an
 * image list through webViewCallBack, the list is copied into jsonStrList and sent to the page as
 * an "imgs" entry of a JSON object. Object results and back-step counts are passed to the stored
 * callback as they are, while the contact and device-id callbacks have empty bodies. The platform
 * helpers read the Build constants to name the OS and model.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS plugin that hands "building" requests to the hosting MainWebViewActivity
 * and returns the resulting image list to the page.
 */

public class LDPAppInfo extends LDJSPlugin implements XZWebViewCallBack {
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";
    public static final String TAG = "LDPAppInfo";
    public static String platform;   // Device OS
    private LDJSCallbackContext callbackContext;
    /**
     * Holds a copy of the last image list delivered to webViewCallBack; it is emptied at the start
     * of each delivery.
     */
    private List<String> jsonStrList = new ArrayList<String>();
    private String indexType;

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String action, LDJSParams params, HashMap<String, Object> arguments, LDJSCallbackContext callbackContext) throws JSONException {
        // Overwritten on each call, so every callback method answers the most recent execute.
        this.callbackContext = callbackContext;
        MainWebViewActivity context = (MainWebViewActivity) activityInterface.getActivity();
        context.handleJSTask(WebViewTaskFactory.getInstance().makeTaskBean(XZ_WEBVIEW_MODEL_TYPE.BUILDING, action, context, arguments, callbackContext));
        return true;
    }

    @Override
    public void webViewCallBack(List<String> imgs) {
        // Clearing first keeps only the latest delivery; a null list leaves it empty.
        jsonStrList.clear();
        if (imgs != null) {
            jsonStrList.addAll(imgs);
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // For ["a.jpg", "b.jpg"] the reply is {"imgs":["a.jpg","b.jpg"]}, while null and an
            // empty list take the else branch and produce {"imgs":""}.
            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    jsonArray.put(imgs.get(i));
                }
            } else {
                jsonArray = null;
            }
            // An empty list is reported as an empty string
            json.put("imgs", (jsonArray == null ? "" : jsonArray));
            // Sits inside the try, so if building the JSON throws, only the stack trace is printed
            // and the page receives no success call.
            callbackContext.success(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webViewObject(JSONObject jsonObject) {
        callbackContext.success(jsonObject);
    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> users) {

    }

    @Override
    public void webGoToBack(int count) {
        // The count is delivered as a plain integer result, not wrapped in a JSON object.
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
        // Exact, case-sensitive match of the manufacturer against "Amazon".
        return Build.MANUFACTURER.equals(AMAZON_DEVICE);
    }

}
