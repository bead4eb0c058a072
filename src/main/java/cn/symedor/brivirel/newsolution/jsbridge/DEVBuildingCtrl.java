/*
 * Handles JavaScript bridge actions for device features: execute matches an action name, keeps the
 * caller's callback context and asks the hosting LDPBaseWebViewActivity to take a photo, show
 * photos, pick a date, pick contacts or open a date roller. The activity answers through the
 * XZWebViewCallBack methods, which turn the returned list into a JSONObject and send it through
 * the stored callback context. Only one callback context is held, so a new action replaces the one
 * of any request still waiting. The image list from the latest photo result is kept and reused by
 * the photo viewer action.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.ui.webview.LDPBaseWebViewActivity;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DEVBuildingCtrl extends LDJSPlugin implements XZWebViewCallBack {
    public static final String TAG = "DEVBuildingCtrl";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    private static final String AMAZON_DEVICE = "Amazon";

    /**
     * Set by each handled action before the activity is asked, so the later callback replies to
     * the most recent request.
     */
    private LDJSCallbackContext callbackContext;
    /**
     * Image strings from the latest photo result; getDevicePhotoView hands this same list to the
     * photo viewer.
     */
    private List<String> jsonStrList;
    private List<String> hourStrList;
    private List<LoginUser.ResultObjectEntity.ClientEntity> mSelectedClient;
    public static String platform;

    public void pluginInitialize() {
        super.pluginInitialize();
    }

    /**
     * Returns true for the five known actions and false for any other, so the caller can tell the
     * action was not handled here; for actions that pass this plugin to the activity, the reply is
     * sent later from a callback method.
     */
    public boolean execute(String action, LDJSParams args, HashMap<String, Object> sets,
                           LDJSCallbackContext callbackContext) throws JSONException {
        if (action.equals("getDevicePhoto")) {
            this.callbackContext = callbackContext;
            ((LDPBaseWebViewActivity) this.activityInterface.getActivity()).takePhoto(this);
            return true;
        } else if (action.equals("getDevicePhotoView")) {
            this.callbackContext = callbackContext;
            // The sets map must contain an "index" entry whose string form parses as an integer,
            // because Integer.valueOf below throws otherwise.
            Set<Map.Entry<String, Object>> set = sets.entrySet();
            String index = null;
            for (Map.Entry<String, Object> entry : set) {
                if (entry.getKey().equals("index")) {
                    index = entry.getValue().toString();
                }
            }
            ((LDPBaseWebViewActivity) this.activityInterface.getActivity()).photoViewer(jsonStrList, Integer.valueOf(index));
            return true;
        } else if (action.equals("getDeviceDate")) {
            this.callbackContext = callbackContext;
            ((LDPBaseWebViewActivity) this.activityInterface.getActivity()).deviceDate(this);
            return true;
        } else if (action.equals("getAppContacts")) {
            this.callbackContext = callbackContext;
            ((LDPBaseWebViewActivity) this.activityInterface.getActivity()).appContancts(this);
            return true;
        } else if (action.equals("getDateRoller")) {
            this.callbackContext = callbackContext;
            ((LDPBaseWebViewActivity) this.activityInterface.getActivity()).timeSelection(this);
            return true;
        }
        return false;
    }


    @Override
    public void webViewObject(JSONObject jsonObject) {

    }

    @Override
    public void webViewCallBack(List<String> jsonStrList) {
        this.jsonStrList = jsonStrList;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Each string goes into the "imgs" array in list order; for example two image strings
            // give {"imgs":[first,second],"result":1}.
            if (this.jsonStrList != null && this.jsonStrList.size() > 0) {
                for (int j = 0; j < this.jsonStrList.size(); j++) {
                    jsonArray.put(this.jsonStrList.get(j));
                }
                jsonObject.put("imgs", jsonArray);
                jsonObject.put("result", 1);
            } else {
                // JSONObject.put with a null value removes the key instead of storing JSON null,
                // so the reply here is just {"result":0}.
                jsonObject.put("imgs", null);
                jsonObject.put("result", 0);
            }
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            // If building the object fails, the error is only printed and no reply is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void webGoToBack(int goBack) {

    }

    @Override
    public void webViewDeviceDate(List<String> hourStrList) {
        this.hourStrList = hourStrList;
        JSONObject jsonObject = new JSONObject();
        String Year = null, Month = null, Day = null, hour = null, minute = null;
        try {
            if (this.hourStrList != null && this.hourStrList.size() > 0) {
                // Positions 0 to 4 give year, month, day, hour and minute in that order; any items
                // after the fifth are ignored.
                for (int m = 0; m < this.hourStrList.size(); m++) {
                    if (m == 0) {
                        Year = this.hourStrList.get(m);
                    } else if (m == 1) {
                        Month = this.hourStrList.get(m);
                    } else if (m == 2) {
                        Day = this.hourStrList.get(m);
                    } else if (m == 3) {
                        hour = this.hourStrList.get(m);
                    } else if (m == 4) {
                        minute = this.hourStrList.get(m);
                    }
                }
                // Positions the list did not fill stay null, and put drops those keys, so a
                // three-item list yields only result, year, month and day.
                jsonObject.put("result", 1);
                jsonObject.put("year", Year);
                jsonObject.put("month", Month);
                jsonObject.put("day", Day);
                jsonObject.put("hour", hour);
                jsonObject.put("minute", minute);
            }
            // A null or empty list still replies, with an empty object that has no result key.
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selectedClient) {
        this.mSelectedClient = selectedClient;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Each selected client becomes one object with userId, avatarUrl and userName, added
            // to the "user" array in selection order.
            if (this.mSelectedClient != null && this.mSelectedClient.size() > 0) {
                JSONObject jsonObject1;
                for (int j = 0; j < this.mSelectedClient.size(); j++) {
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("userId", this.mSelectedClient.get(j).getClientId());
                    jsonObject1.put("avatarUrl", this.mSelectedClient.get(j).getImg());
                    jsonObject1.put("userName", this.mSelectedClient.get(j).getUserName());
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("result", 1);
                jsonObject.put("user", jsonArray);
            }
            // As with the date reply, a null or empty selection sends an empty object.
            callbackContext.success(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Get the device's model name.
     */
    public String getModel() {
        String model = android.os.Build.MODEL;
        return model;
    }

    /**
     * Gets a value indicating whether the device is from Amazon.
     */
    public boolean isAmazonDevice() {
        // The match is exact and case-sensitive, so any other manufacturer string makes
        // getPlatform report "Android".
        return android.os.Build.MANUFACTURER.equals(AMAZON_DEVICE);
    }

}
