/*
 * Takes view requests from the web page and passes them to the host activity. execute saves the
 * caller's callback context, builds a VIEWS task through the task factory and gives it to the
 * activity to run. Results return through the XZWebViewCallBack methods, and only webViewObject
 * and webGoToBack answer the saved context. The selection and removal callbacks are empty. Helpers
 * give the platform name and model, worked out from Build.MANUFACTURER and Build.MODEL.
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
 * @Filename: LDPAppViewsInfo.java
*/
public class LDPAppViewsInfo extends LDJSPlugin implements XZWebViewCallBack {

    private static final String AMAZON_DEVICE = "Amazon";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    public static final String TAG = "LDPAppStorageInfo";
    public static String platform;

    /**
     * Replaced on each execute, so concurrent requests share it and the latest one receives every
     * later reply. It is null until the first execute.
     */
    private LDJSCallbackContext callbackContext;
    /**
     * Each plugin instance starts with its own empty lists.
     */
    private ArrayList<String> removeIDSList = new ArrayList<>();
    private ArrayList<String> removeIDList = new ArrayList<>();
    private ArrayList<String> selectedIDSList = new ArrayList<>();
    @Override
    public void pluginInitialize() {
        super.pluginInitialize();

    }

    @Override
    public boolean execute(String action, LDJSParams data, HashMap<String, Object> persistentValues, LDJSCallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        // This cast throws ClassCastException unless the activity behind activityInterface is a
        // MainWebViewActivity.
        MainWebViewActivity mainWebViewActivity =   (MainWebViewActivity)this.activityInterface.getActivity();

        // The VIEWS model type selects the view handling in the factory. The action and
        // persistentValues are passed as given, and data is left out.
        mainWebViewActivity.handleJSTask(WebViewTaskFactory.getInstance().makeTaskBean(XZ_WEBVIEW_MODEL_TYPE.VIEWS, action, mainWebViewActivity, persistentValues, callbackContext));

        // true is returned whatever the action. Any answer comes later through the callbacks
        // below.
        return true;
    }

    @Override
    public void webViewCallBack(List<String> selectedIds) {
    }

    @Override
    public void webViewDeviceDate(List<String> deleteIds) {
    }

    @Override
    public void webViewObject(JSONObject object) {
        // The JSON object goes back as the success result of the last saved context.
        this.callbackContext.success(object);
    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients) {

    }

    @Override
    public void webGoToBack(int flag) {
        // The flag goes back as an int success result, for example 1 is returned to the page as 1.
        this.callbackContext.success(flag);
    }


    /**
     * Gets the name of this device's platform
     *
     * @return Returns a string representing the name of this device's platform
     */
    public String getPlatform() {
        String platform;
        // If isAmazonDevice is true the result is amazon-fireos, otherwise it is Android. The
        // static platform field is hidden by this local and stays unchanged.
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
        // Case-sensitive exact comparison, so only a manufacturer string of Amazon matches.
        if (android.os.Build.MANUFACTURER.equals(AMAZON_DEVICE)) {
            return true;
        }
        return false;
    }
}
