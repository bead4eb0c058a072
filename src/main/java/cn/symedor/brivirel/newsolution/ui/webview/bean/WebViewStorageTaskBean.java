/*
 * Serves save and load requests from a web page by keeping values in an ACache store for the bound
 * activity, with a separate key for each logged-in user. runTask picks the handler by method name.
 * Save writes the value with its save time and reads it back to report a status. Load returns the
 * value only if it is at most seven days old. Both reply through callBack, so the Builder must
 * supply a callback context and an activity before runTask is called.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;

import com.welvotor.mmlib.xlog.XLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewStorageTaskBean extends AbsWebViewTaskBean {

    @Override
    public void buildTask() {

    }

    @Override
    public void runTask(JsIntentBean jsIntentBean) {
        // Unknown method names are only logged and get no reply.
        if (getRealMethod().equals("save")) {
            handleSave();
        } else if (getRealMethod().equals("load")) {
            handleLoad();
        } else {
            XLog.d("没有匹配到当前的Storage模块中的realMethod");
        }
    }

    /**
     * 保存数据
     */
    private void handleSave() {
        String storageSaveHeader = getOriMap().get("storageSaveHeader").toString();
        String storageSaveBody = getOriMap().get("storageSaveBody").toString();

        try {
            long nowTime = System.currentTimeMillis();
            JSONObject addCacheJsonObject = new JSONObject();
            // The value is stored with its own header as the key, next to saveTime. Load reads it
            // back with the same header, so both calls must use an identical header string.
            addCacheJsonObject.put(storageSaveHeader, storageSaveBody);
            addCacheJsonObject.put("saveTime", nowTime);

            String cLientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
            // The key joins prefix, client ID and header with no separator; for example, client 12
            // and header ab give LDPCache_12ab. A later save with the same header replaces the
            // earlier entry.
            ACache.get(getBindActivity()).put("LDPCache_" + cLientID + storageSaveHeader, addCacheJsonObject);

            //判断是否保存成功
            JSONObject validate = (JSONObject) ACache.get(getBindActivity()).getAsObject("LDPCache_" + cLientID + storageSaveHeader);
            // Status 0 means the value could be read back right after writing, and 1 means it
            // could not.
            JSONObject responseStatus = new JSONObject();
            if (validate != null) {
                responseStatus.put("status", 0);
            } else {
                responseStatus.put("status", 1);
            }
            callBack(responseStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取数据
     */
    private void handleLoad() {
        String storageLoadHeader = getOriMap().get("storageLoadHeader").toString();
        // storageLoadBody is not a stored value. It is the key under which the result is returned
        // to the page.
        String storageLoadBody = getOriMap().get("storageLoadBody").toString();

        try {
            String cLientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
            //读取数据
            JSONObject cacheObject = (JSONObject) ACache.get(getBindActivity()).getAsObject("LDPCache_" + cLientID + storageLoadHeader);
            JSONObject cacheResultJsonObject = new JSONObject();
            if (cacheObject == null) {
                // In org.json, putting null removes the key, so a missing entry is answered with
                // an empty object.
                cacheResultJsonObject.put(storageLoadBody, null);
                callBack(cacheResultJsonObject);
                return;
            }
            long saveTime = cacheObject.getLong("saveTime");
            long nowTime = System.currentTimeMillis();
            long passTime = nowTime - saveTime;
            // 缓存有效期七天
            if (passTime > 604800000L) {
                // An entry counts as expired only if it is strictly older than seven days (7 × 24
                // × 3600 × 1000 = 604800000 ms). An entry saved exactly seven days ago is still
                // returned.
                cacheResultJsonObject.put(storageLoadBody, null);
            } else {
                cacheResultJsonObject.put(storageLoadBody, cacheObject.getString(storageLoadHeader));
            }
            callBack(cacheResultJsonObject);
        } catch (JSONException e) {
            // This is reached if the cached object lacks saveTime or the header key, and in that
            // case the page gets no reply.
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(JSONObject jsonObject) {
        getCallbackContext().success(jsonObject);
    }

    public static final class Builder {
        protected java.lang.String realMethod;
        protected java.util.HashMap<String, Object> oriMap;
        protected LDJSCallbackContext callbackContext;
        protected String modelName;
        protected Activity activity;
        protected boolean isImmediatelyRun;

        public static Builder aWebViewStorageTaskBean() {
            return new Builder();
        }

        public Builder withModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withIsImmediatelyRun(boolean isImmediatelyRun) {
            this.isImmediatelyRun = isImmediatelyRun;
            return this;
        }

        public Builder withRealMethod(java.lang.String realMethod) {
            this.realMethod = realMethod;
            return this;
        }

        public Builder withOriMap(java.util.HashMap<String, Object> oriMap) {
            this.oriMap = oriMap;
            return this;
        }

        public Builder withCallbackContext(LDJSCallbackContext callbackContext) {
            this.callbackContext = callbackContext;
            return this;
        }

        /**
         * Copies each collected value into a new bean, with the activity going into bindActivity.
         * ACache reads that activity through getBindActivity, so it must be set.
         */
        public WebViewStorageTaskBean build() {
            WebViewStorageTaskBean webViewStorageTaskBean = new WebViewStorageTaskBean();
            webViewStorageTaskBean.realMethod = this.realMethod;
            webViewStorageTaskBean.oriMap = this.oriMap;
            webViewStorageTaskBean.callbackContext = this.callbackContext;
            webViewStorageTaskBean.modelName = this.modelName;
            webViewStorageTaskBean.isImmediatelyRun = this.isImmediatelyRun;
            webViewStorageTaskBean.bindActivity = this.activity;
            return webViewStorageTaskBean;
        }
    }
}
