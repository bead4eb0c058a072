/*
 * Serves HTML5 bridge requests from a web page, choosing a handler by method name. Two handlers
 * delete selected photos from disk and from a local database. One returns a time value, and one
 * builds a JSON payload of user, group and module routing data. The time and payload handlers
 * answer through callBack, which passes a JSONObject to the callback context's success method; the
 * delete handlers send no reply. The nested Builder fills the inherited fields that runTask and
 * the handlers read, so a bean must be built before it runs, and the delete handlers read and
 * clear shared static collections in SnapPhotoChooseManage.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import android.app.Activity;
import android.text.TextUtils;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewHTML5sendTaskBean extends AbsWebViewTaskBean {

    @Override
    public void buildTask() {

    }

    @Override
    public void runTask(JsIntentBean jsIntentBean) {
        // The method name must match exactly, including case. Any other name is only logged, and
        // the page gets no callback.
        if (getRealMethod().equals("delAlbum")) {
            handleDelAlbum();
        } else if (getRealMethod().equals("getNowTime")) {
            handleGetNowTime();
        } else if (getRealMethod().equals("basicData")) {
            handleBasicData(jsIntentBean);
        } else if (getRealMethod().equals("delPicture")) {
            handleDeletePicture();
        } else {
            XLog.d("没有匹配到当前的HTML5send模块中的realMethod");
        }
    }
    /**
     * 删除图片入口
     */
    private void handleDeletePicture() {
        int currentType = (int) getOriMap().get("currentType");
        // The deleteList entry must be present, because toString is called on it. Its text is
        // parsed as a JSON array of objects that each carry a path.
        String deleteList=getOriMap().get("deleteList").toString();


        List<String> deletePathList = new ArrayList<>();
        // The catch sits outside the loop, so a malformed element stops parsing but keeps the
        // paths already collected. For example, with elements {path:a}, bad, {path:b}, only a is
        // deleted. Elements with no path key or an empty path are skipped.
        try {
            JSONArray jsonArray = new JSONArray(deleteList);
            for (int i = 0; i < jsonArray.length(); i++) {
                Object itemObject = jsonArray.get(i);
                // Each element is turned back into text and parsed again, so an element must be a
                // JSON object or the text of one.
                JSONObject item = new JSONObject(itemObject.toString());
                if (item.has("path")) {
                    String actuallyPath = item.getString("path");
                    if (!TextUtils.isEmpty(actuallyPath)) {
                        deletePathList.add(actuallyPath);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(deletePathList==null){
            return;
        }
        // When there is nothing to delete, the method returns early and leaves the shared
        // collections untouched.
        if(deletePathList.size()==0){
            return;
        }

        // Only pictures in this shared list can be deleted. A requested path that matches no
        // entry's local path is ignored, and its file is not touched.
        ArrayList<SnapShotPicItemBean> deleteAllPicList = SnapPhotoChooseManage.getReSultDeletePIcItemList();
        ArrayList<SnapShotPicItemBean> needDeleteSnapShotPicList = new ArrayList<>();
        try {

            for (int i = 0; i < deleteAllPicList.size(); i++) {
                SnapShotPicItemBean snapShotPicItemBean = deleteAllPicList.get(i);
                String path = snapShotPicItemBean.getLocalPath();
                if(deletePathList.contains(path)){
                    needDeleteSnapShotPicList.add(snapShotPicItemBean);
                    // Files are removed before the database call. If that call throws, the files
                    // are already gone but the shared collections are not cleared.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // Only the matched beans are passed here. If no path matched, an empty list is passed.
            IrrelevantDBManage.getInstance().deletePicList(needDeleteSnapShotPicList);

            //清空全局变量
            SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
            // Clearing happens after any successful database call, even when only part of the
            // selection matched, so the whole pending selection is discarded.
            SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
            SnapPhotoChooseManage.getSendHashMap().clear();
        } catch (SnapShotException e) {
            XLog.e("删除图片失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 组装各种基本数据后返回
     *
     * @param jsIntentBean
     */
    private void handleBasicData(JsIntentBean jsIntentBean) {
        // modelType must not be null. It is switched on for the detail path and compared with
        // SERVICENUMBER below, and both throw on null.
        String modelType = jsIntentBean.getModelType();

        try {
            //基本数据
            JSONObject data = new JSONObject();
            data.put("clientID", jsIntentBean.getClientID());
            data.put("groupID", jsIntentBean.getGroupID());
            // Drops the last character of the base URL, so "abc/" becomes "abc". The constant must
            // not be empty, or substring throws.
            data.put("BASEURL", Constant.BASE_URL.substring(0, Constant.BASE_URL.length() - 1) + "");

            //传递过去的人员列表
            JSONArray clientIDS = new JSONArray();
            List<OrgStrMemberItem> groupAllList = jsIntentBean.getGroupAllList();
            // Each member becomes an object with clientID, userName and img. An empty member list
            // gives an empty clientIDS array.
            for (OrgStrMemberItem bean : groupAllList) {
                String mClientID = bean.getClientID();
                String img = bean.getImg();
                String userName = bean.getUserName();
                JSONObject user = new JSONObject();
                user.put("clientID", mClientID);
                user.put("userName", userName);
                user.put("img", img);
                clientIDS.put(user);
            }
            data.put("clientIDS", clientIDS);
            data.put("modelType", modelType);
            data.put("cityCode", jsIntentBean.getCityCode());

            //子集data
            JSONObject subData = new JSONObject();
            String modelPath = jsIntentBean.getModelPath();
            // The keys in the inner data object depend on modelPath. With an empty modelPath, the
            // object stays empty except for the SERVICENUMBER keys below. A modelPath not listed
            // here adds only path.
            if (!TextUtils.isEmpty(modelPath)) {
                subData.put("path", modelPath);
                //如果 传区分子路由的字段又不是为空
                if (modelPath.equals("preview")) {
                    subData.put("modelID", jsIntentBean.getModelID());
                } else if (modelPath.equals("detail")) {
                    String detailID = jsIntentBean.getDetailID();
                    // For detail, the same detail ID is sent under a key chosen by model type; for
                    // example, CONSTRUCTION sends it as logID. ORGANIZATION and HELPSYSTEM send
                    // other fields instead, and a type not listed adds nothing beyond path.
                    switch (modelType) {
                        case "QUALITY":
                        case "SAFETY":
                            subData.put("qualityID", detailID);
                            break;
                        case "CONSTRUCTION":
                            subData.put("logID", detailID);
                            break;
                        case "APPLY":
                            subData.put("approvedID", detailID);
                            break;
                        case "ORGANIZATION":
                            subData.put("timestamp", jsIntentBean.getTimestamp());
                            break;
                        case "HELPSYSTEM":
                            int moduleIndex = jsIntentBean.getModuleIndex();
                            String problemID = jsIntentBean.getProblemID();
                            subData.put("moduleIndex", moduleIndex);
                            subData.put("problemID", problemID);
                            break;
                    }
                } else if (modelPath.equals("create")) {
                    subData.put("modelID", jsIntentBean.getModelID());
                } else if (modelPath.equals("troubleDetail")) {
                    String troubleID = jsIntentBean.getTroubleID();
                    int troubleType = jsIntentBean.getTroubleType();
                    String qualityID = jsIntentBean.getDetailID();
                    subData.put("troubleID", troubleID);
                    subData.put("qualityID", qualityID);
                    subData.put("troubleType", troubleType);
                } else if (modelPath.equals("statistics")) {
                    subData.put("startTime", jsIntentBean.getStartTime());
                    subData.put("endTime", jsIntentBean.getEndTime());
                    subData.put("statisticsType", jsIntentBean.getStatisticsType());
                    subData.put("timeType", jsIntentBean.getTimeType());
                } else if (modelPath.equals("home")) {
                    subData.put("startTime", jsIntentBean.getStartTime());
                    subData.put("endTime", jsIntentBean.getEndTime());
                    subData.put("timeType", jsIntentBean.getTimeType());
                } else if (modelPath.equals("list")) {
                    subData.put("listType", jsIntentBean.getListType());
                } else if (modelPath.equals("USERLEVEL")) {
                    subData.put("upgradeProject", jsIntentBean.getUpgradeProject());
                } else if (modelPath.equals("classifyDetail")) {
                    subData.put("moduleIndex", jsIntentBean.getModuleIndex());
                    subData.put("problemID", jsIntentBean.getProblemID());
                }
            }
            // This runs after the modelPath branch, so for this model type it overwrites any path
            // with an empty string.
            if (modelType.equals("SERVICENUMBER")) {
                subData.put("path", "");
                int isShowBonus = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_INVITE_PATH, "");
                // The red-packets result is inverted: a return of 0 sends isShowBonus 1, and any
                // other value sends 0. isSelfBonus follows the same rule for the save path.
                if (isShowBonus == 0) {
                    subData.put("isShowBonus", 1);
                } else {
                    subData.put("isShowBonus", 0);
                }
                int isSelfBonus = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_SAVE_PATH, "");
                if (isSelfBonus == 0) {
                    subData.put("isSelfBonus", 1);
                } else {
                    subData.put("isSelfBonus", 0);
                }

            }

            data.put("data", subData);

            // If a JSONException is thrown before this line, the catch skips the reply and the
            // page gets no callback.
            callBack(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到当前时间
     */
    private void handleGetNowTime() {
        try {
            JSONObject nowTimeJsonObject = new JSONObject();
            // A stored value of 0 returns the device clock unchanged. Any other value is added to
            // the clock as an offset; for example, a stored 5000 with a clock of 1000000 returns
            // 1005000.
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            if (dTimeStamp == 0) {
                dTimeStamp = System.currentTimeMillis();
            } else {
                dTimeStamp += System.currentTimeMillis();
            }

            nowTimeJsonObject.put("nowTime", dTimeStamp);

            callBack(nowTimeJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向app保存的相册中删除图片
     */
    private void handleDelAlbum() {
        // Same flow as handleDeletePicture, but the paths come from the album entry. They are
        // matched against the same shared delete list, which is also cleared on success.
        String albumListJsonObject = getOriMap().get("album").toString();

        List<String> deletePathList = new ArrayList<>();


        try {
            JSONArray jsonArray = new JSONArray(albumListJsonObject);
            for (int i = 0; i < jsonArray.length(); i++) {
                Object itemObject = jsonArray.get(i);
                JSONObject item = new JSONObject(itemObject.toString());
                if (item.has("path")) {
                    String actuallyPath = item.getString("path");
                    if (!TextUtils.isEmpty(actuallyPath)) {
                        deletePathList.add(actuallyPath);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(deletePathList==null){
            return;
        }
        if(deletePathList.size()==0){
            return;
        }

        ArrayList<SnapShotPicItemBean> deleteAllPicList = SnapPhotoChooseManage.getReSultDeletePIcItemList();
        ArrayList<SnapShotPicItemBean> needDeleteSnapShotPicList = new ArrayList<>();
        try {

            for (int i = 0; i < deleteAllPicList.size(); i++) {
                SnapShotPicItemBean snapShotPicItemBean = deleteAllPicList.get(i);
                String path = snapShotPicItemBean.getLocalPath();
                if(deletePathList.contains(path)){
                    needDeleteSnapShotPicList.add(snapShotPicItemBean);
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            IrrelevantDBManage.getInstance().deletePicList(needDeleteSnapShotPicList);

            //清空全局变量
            SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
            SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
            SnapPhotoChooseManage.getSendHashMap().clear();
        } catch (SnapShotException e) {
            XLog.e("删除图片失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(JSONObject jsonObject) {
        // Every reply is reported as success. The handlers here never report an error through this
        // context.
        getCallbackContext().success(jsonObject);
    }


    /**
     * Each setter stores its value and returns the builder for chaining. Fields that are never set
     * stay null or false.
     */
    public static final class Builder {
        protected java.lang.String realMethod;
        protected java.util.HashMap<String, Object> oriMap;
        protected LDJSCallbackContext callbackContext;
        protected String modelName;
        protected Activity activity;
        protected boolean isImmediatelyRun;

        public static Builder aWebViewHTML5sendBean() {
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
         * Repeated calls give separate beans that share the same oriMap and callback context
         * references.
         */
        public WebViewHTML5sendTaskBean build() {
            WebViewHTML5sendTaskBean webViewHTML5sendTaskBean = new WebViewHTML5sendTaskBean();
            webViewHTML5sendTaskBean.realMethod = this.realMethod;
            webViewHTML5sendTaskBean.oriMap = this.oriMap;
            webViewHTML5sendTaskBean.callbackContext = this.callbackContext;
            webViewHTML5sendTaskBean.modelName = this.modelName;
            webViewHTML5sendTaskBean.isImmediatelyRun = this.isImmediatelyRun;
            webViewHTML5sendTaskBean.bindActivity = this.activity;
            return webViewHTML5sendTaskBean;
        }
    }
}
