/*
 * Accepts any action by returning true from execute without reading action, data, persistentValues
 * or the callback context. It starts no task and sends no reply. All five XZWebViewCallBack
 * methods are empty, so any result delivered to this plugin is dropped.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import cn.symedor.brivirel.common.service.entity.LoginUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Filename: LDPNavCtrl.java
 */
public class LDPNavCtrl extends LDJSPlugin implements XZWebViewCallBack {
    public static final String TAG = "LDPNavCtrl";
    private static final String AMAZON_DEVICE = "Amazon";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    public static String platform;

    private LDJSCallbackContext callbackContext;

    @Override
    public boolean execute(String action, LDJSParams data, HashMap<String, Object> persistentValues, LDJSCallbackContext callbackContext) throws JSONException {

            // The result is true whatever arguments are passed, and callbackContext is not stored,
            // so the page gets no success or error from this call.
            return  true;
    }




    @Override
    public void webViewCallBack(List<String> jsonStrs) {

    }

    @Override
    public void webViewDeviceDate(List<String> date) {

    }

    @Override
    public void webViewObject(JSONObject object) {

    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients) {

    }

    @Override
    public void webGoToBack(int flag) {

    }

}
