/*
 * Carries out the native side of building-module bridge calls from a web page. A Builder fills the
 * task with the method name, the raw argument map, the callback context and the activity. runTask
 * then dispatches on the method name to one handler. A handler either opens another activity, asks
 * MainWebViewActivity for a date picker, shows the approval reason dialog, requests a location
 * fix, or assembles the module's start-up data. The immediate, dialog and location handlers reply
 * through callBack; the handlers that start an activity for result only pass the callback id
 * along.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mine.MyMaterialListAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.AMapLocUtils;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.amap.api.location.AMapLocation;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBuildingTaskBean extends AbsWebViewTaskBean {

    /**
     * Left empty; the fields runTask reads are all filled by the Builder or the setters.
     */
    @Override
    public void buildTask() {
        //不做任何处理
    }

    /**
     * Picks one handler by an exact, case-sensitive match on realMethod; getRealMethod() and
     * realMethod read the same field. A null realMethod throws NullPointerException at the first
     * comparison, and an unmatched name only logs.
     */
    @Override
    public void runTask(JsIntentBean bean) {
        if (getRealMethod().equals("getCoreID")) {  // 加载数据
            loadingModule(bean);
        } else if (getRealMethod().equals("gotoBack")) {
            // Only logs; this branch does no navigation and sends no callback.
            XLog.d("== gotoBack  wating... ===");
        } else if (getRealMethod().equals("setJumpBack")) {
            // Closes the bound activity without replying to the page.
            getBindActivity().finish();
        } else if (realMethod.equals("getDateRoller")) {
            // The type argument is stringified and then parsed, so a number 2 or the string "2"
            // both give 2. A value of 2.0 gives "2.0" and throws NumberFormatException, and a
            // missing key throws NullPointerException. The cast requires the bound activity to be
            // a MainWebViewActivity.
            int type = Integer.valueOf(getOriMap().get("type").toString());
            ((MainWebViewActivity) getBindActivity()).dateRoller(this, type);
        } else if (realMethod.equals("getCalender")) {
            //审批类型使用日期滚轮
            String calenderType = getOriMap().get("type").toString();
            // The exact string APPROVAL gets the date roller with type 2; any other type string
            // opens the calendar picker.
            if (calenderType.equals("APPROVAL")) {
                ((MainWebViewActivity) getBindActivity()).dateRoller(this, 2);   // 传入类型
            } else {
                ((MainWebViewActivity) getBindActivity()).dateCalender(this);
            }
        } else if (realMethod.equals("getDevicePhoto")) {   //选择图片
            handleSelectPhoto();
        } else if (realMethod.equals("setDevicePhotoView")) {  // 查阅图片
            handleLookPhoto();
        } else if (realMethod.equals("setPeopleDetails")) {  // 人员详情
            // The bean is passed so that its clientID can be compared with the page's clientID
            // argument.
            handleMemberDetails(bean);
        } else if (realMethod.equals("getMaterialList")) {  // 附件的选择<素材库>
            handleMaterial();
        } else if (realMethod.equals("getPosition")) {  // 获取位置
            handlePosition(this, bean);
        } else if (realMethod.equals("getLocation")) {
            handleSelectLocation();
        } else if (realMethod.equals("apprAgree")) {           //审批同意
            // Both approval actions share one dialog: agreeType 0 selects the confirm/cancel
            // labels, and agreeType 1 selects the final-review/transfer labels.
            handleApprAgreeDialog(this);
        } else if (realMethod.equals("apprDisAgree")) {        //审批不同意
            handleApprDisAgreeDialog(this);
        } else {
            XLog.d("没有匹配到当前的Building模块中的realMethod");
        }
    }

    /**
     * 审批-不同意的
     */
    private void handleApprDisAgreeDialog(WebViewBuildingTaskBean webViewBuildingTaskBean) {
        showApprAgreeDialog(webViewBuildingTaskBean, 1);
    }

    /**
     * 审批 - 同意的操作
     *
     * @param webViewBuildingTaskBean
     */
    private void handleApprAgreeDialog(WebViewBuildingTaskBean webViewBuildingTaskBean) {
        showApprAgreeDialog(webViewBuildingTaskBean, 0);
    }

    /**
     * 审批的弹窗展示
     *
     * @param webViewBuildingTaskBean
     * @param agreeType               0 审批同意  1 审批不同意
     */
    private void showApprAgreeDialog(final WebViewBuildingTaskBean webViewBuildingTaskBean, final int agreeType) {

        final InputDialog dialog = new InputDialog(getBindActivity(), R.layout.dialog_reason);
        dialog.show();

        final EditText et_reason = dialog.findViewById(R.id.et_reason);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        if (agreeType == 0) {
            tv_ok.setText("确认");
            tv_cancel.setText("取消");
        } else if (agreeType == 1) {
            tv_ok.setText("终审");
            tv_cancel.setText("转交");
        }

        // 确定按钮  ，用于普通的确认
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed before sending, so " ok " is sent as "ok" and
                // whitespace-only input as an empty string.
                dialog.dismiss();
                String content = et_reason.getText().toString().trim();
                if (content.isEmpty() || content == null) {
                    content = "";
                }

                // Approve path: it replies with agree 0 only when the callback id is non-null and
                // non-empty; otherwise the dialog just closes and the page gets nothing.
                if (agreeType == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agree", 0);
                        jsonObject.put("content", content);
                        String noCallBackId = getCallbackContext().getCallbackId();
                        if (noCallBackId != null) {
                            if (noCallBackId.isEmpty()) {
                            } else {
                                webViewBuildingTaskBean.callBack(jsonObject);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (agreeType == 1) {  //审批不同意
                    // Final-review path: it replies without checking the callback id, and it also
                    // sends agree 0.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agree", 0);
                        jsonObject.put("content", content);
                        webViewBuildingTaskBean.callBack(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_reason.getText().toString().trim();
                if (content.isEmpty() || content == null) {
                    content = "";
                }

                // Cancel on the approve dialog only closes it. On the disagree dialog it is the
                // transfer button and replies with agree 1 and the trimmed reason, e.g. input "
                // late " sends {"agree":1,"content":"late"}.
                if (agreeType == 0) {
                    dialog.dismiss();
                } else if (agreeType == 1) {
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agree", 1);
                        jsonObject.put("content", content);
                        webViewBuildingTaskBean.callBack(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void handleMaterial() {  //附件的选择
        // Opens the material list for result with request code 4, passing clickType 1 and the
        // callback id in the bundle; no reply to the page is sent from here.
        String callBack = getCallbackContext().getCallbackId();
        Bundle bundle = new Bundle();
        bundle.putInt("clickType", 1);
        bundle.putString("callbackId", callBack);
        IntentUtils.showActivityForResult(getBindActivity(), MyMaterialListAty.class, 4, bundle);
    }

    private void handleMemberDetails(JsIntentBean jsIntentBean) {
        // Each of these keys must be present in the page arguments, or toString throws
        // NullPointerException.
        String selfClientID = getOriMap().get("clientID").toString();
        String selfPortrait = getOriMap().get("img").toString();
        String selfUserName = getOriMap().get("userName").toString();

        Bundle bundle = new Bundle();
        String clientID = jsIntentBean.getClientID(); // 当前人的clientID
        // Equal ids open the profile-completion screen; otherwise the contact screen gets the
        // page's clientID as friendID and the bean's as clientID. A null bean clientID never
        // equals, so it takes the contact branch.
        if (selfClientID.equals(clientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(getBindActivity(), CompleteInfoActivity.class, bundle);
        } else {
            //点击的是其他人的人员详情
            bundle.putString("friendID", selfClientID);  // 点击人的ClientID
            bundle.putString("clientID", clientID);    // 当前人的clientID
            IntentUtils.showActivity(getBindActivity(), NewContactDetailAty.class, bundle);
        }
    }

    /**
     * 查看图片
     */
    private void handleLookPhoto() {
        // index must be numeric text. E.g. index 1 with imgArr ["a.jpg","b.jpg"] opens
        // PhotoActivity with list [a.jpg, b.jpg] at pos 1.
        int pos = Integer.valueOf(getOriMap().get("index").toString());    // 点击图片的位置
        String imgArr = getOriMap().get("imgArr").toString();  // 图片数组
        ArrayList<String> images = new ArrayList<>();  //转换完成的图片数组

        try {
            // imgArr must be JSON array text; malformed text lands in the catch and no viewer
            // opens. Each element is stringified, so a nested object is passed on as its JSON
            // text.
            JSONArray jsonArray = new JSONArray(imgArr);
            for (int i = 0; i < jsonArray.length(); i++) {
                String imgPoint = jsonArray.get(i).toString();
                images.add(imgPoint);
            }

            Intent intent = new Intent();
            intent.putExtra("list", images);
            intent.putExtra("pos", pos);
            intent.setClass(getBindActivity(), PhotoActivity.class);
            getBindActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择城市
     */
    private void handleSelectLocation() {
        // Opens the city picker for result with request code 10003 and the callback id in the
        // bundle; no reply is sent from here.
        String onActivityResultCallBack = getCallbackContext().getCallbackId();
        Bundle bundle = new Bundle();
        bundle.putString("callbackId", onActivityResultCallBack);
        IntentUtils.showActivityForResult(getBindActivity(), SelectCityActivity.class, 10003, bundle);
    }

    private void handleSelectPhoto() {
        // 要记住唯一标识的
        String selfCallBack = getCallbackContext().getCallbackId();
        // The callback id is saved under the key callbackId through Remember before the selector
        // opens, and it is also handed to the selector with request code IMAGE_ONLY_SELECT_CODE.
        Remember.putString("callbackId", selfCallBack);
        ImageSelectorHelper.getInstance(getBindActivity())
                .executeMultiImage(9, null, JSMethodName.IMAGE_ONLY_SELECT_CODE, selfCallBack);
    }

    /**
     * 获取当前位置
     *
     * @param jsIntentBean 定位失败时使用其中之前的城市
     */
    private void handlePosition(final WebViewBuildingTaskBean webViewBuildingTaskBean, final JsIntentBean jsIntentBean) {
        // A fresh AMapLocUtils is created for each request and given the application context
        // rather than the bound activity.
        AMapLocUtils aMapLocUtils = new AMapLocUtils();
        aMapLocUtils.getLonLat(UnionApplication.getContext(), new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                XLog.i("当前经度" + aMapLocation.getLongitude() + "\n" +
                        "当前纬度：" + aMapLocation.getLatitude() + "\n" +
                        "当前城市：" + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getAddress());
                String mCity = aMapLocation.getCity();
                String districts = aMapLocation.getDistrict();
                // Live data is used if either the city or the district is non-empty; the position
                // is the city followed by the district, e.g. 杭州市 and 西湖区 give 杭州市西湖区.
                if ((mCity != null && !mCity.isEmpty()) || (districts != null && !districts.isEmpty())) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("position", mCity + districts);
                        webViewBuildingTaskBean.callBack(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else { // 传递之前的城市
                    // When neither field is available, the bean's stored city and districts are
                    // joined the same way, so the page still gets a position reply unless building
                    // the JSON fails.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("position", jsIntentBean.getCity() + jsIntentBean.getDistricts());
                        webViewBuildingTaskBean.callBack(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 组装模块初始化所需的数据并回调
     */
    private void loadingModule(JsIntentBean jsIntentBean) {
        // The page's type argument picks the extra fields. clientID and groupID are always sent,
        // and any type other than ANNOUNCEMENT, DEVICE or PLANNING adds nothing more. String
        // values that are null are dropped by JSONObject.put rather than sent as null.
        String type = getOriMap().get("type").toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientID", jsIntentBean.getClientID());// 加入clientID字段
            jsonObject.put("groupID", jsIntentBean.getGroupID());// 加入groupID字段

            String baseUrl = Constant.BASE_URL;
            switch (type) {
                case "ANNOUNCEMENT": //显示公告的ID
                    jsonObject.put("noticeID", jsIntentBean.getNoticeID());// 加入noticeID字段
                    break;
                case "DEVICE":
                    jsonObject.put("deviceID", jsIntentBean.getDeviceID());// 加入deviceID字段
                    jsonObject.put("status", jsIntentBean.getStatus());
                    jsonObject.put("queryType", jsIntentBean.getQueryType());
                    break;
                case "PLANNING":
                    jsonObject.put("planID", jsIntentBean.getPlanID());// 加入planID字段
                    jsonObject.put("itemID", jsIntentBean.getItemID());// 计划详情的ID
                    jsonObject.put("planType", jsIntentBean.getPlanType());// 计划的类型
                    jsonObject.put("createPage", jsIntentBean.getCreatePage());// 创建的页面来源
                    jsonObject.put("location", jsIntentBean.getLocation());// 表结构的位置

                    jsonObject.put("timeType", jsIntentBean.getTimeType());// 时间的格式化类型
                    jsonObject.put("isComment", jsIntentBean.getIsComment());// 是否跳转至计划评论信息
                    break;
            }
            // Drops only the final character of Constant.BASE_URL, so a prefix ending in "/api/"
            // is sent ending in "/api".
            jsonObject.put("BASEURL", baseUrl.substring(0, baseUrl.length() - 1));// 去掉末尾字符的接口地址前缀

            //群成员
            JSONArray jsonArray = new JSONArray();
            // groupAllList must be set: a null list throws NullPointerException in the loop, and
            // the JSONException catch does not handle it.
            final ArrayList<OrgStrMemberItem> memberItems = jsIntentBean.getGroupAllList(); // 人员头像容器
            for (OrgStrMemberItem tempObj : memberItems) {
                String clientID = tempObj.getClientID();
                String img = tempObj.getImg();
                String userName = tempObj.getUserName();
                JSONObject tempJsonObj = new JSONObject();
                tempJsonObj.put("clientID", clientID);
                tempJsonObj.put("userName", userName);
                tempJsonObj.put("img", img);
                jsonArray.put(tempJsonObj);
            }
            jsonObject.put("clientIDS", jsonArray);// 人员集合
            // Sent once, after every field is in place; any JSONException before this point means
            // the page receives no reply.
            callBack(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * js调用native 回调
     */
    @Override
    public void callBack(JSONObject jsonObject) {
        // Every reply goes out as success through the callback context; no path in this class
        // reports an error to the page.
        getCallbackContext().success(jsonObject);
    }

    // ===============================================静态内部类=============================================
    public static final class Builder {
        /**
         * These fields mirror the task's own, except that activity becomes bindActivity and there
         * is no plugin field.
         */
        protected String modelName;
        protected boolean isImmediatelyRun;
        protected String realMethod;
        protected HashMap<String, Object> oriMap;
        protected LDJSCallbackContext callbackContext;
        protected Activity activity;

        public Builder() {
        }

        /**
         * Static factory equivalent to new Builder().
         */
        public static Builder aWebViewBuildingBean() {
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

        public Builder withRealMethod(String realMethod) {
            this.realMethod = realMethod;
            return this;
        }

        public Builder withOriMap(HashMap<String, Object> oriMap) {
            this.oriMap = oriMap;
            return this;
        }

        public Builder withCallbackContext(LDJSCallbackContext callbackContext) {
            this.callbackContext = callbackContext;
            return this;
        }

        /**
         * Copies each collected value into a new task. Values never set stay null or false, and
         * bindPlugin is left unset.
         */
        public WebViewBuildingTaskBean build() {
            WebViewBuildingTaskBean aWebViewBuildingBean = new WebViewBuildingTaskBean();
            aWebViewBuildingBean.realMethod = this.realMethod;
            aWebViewBuildingBean.oriMap = this.oriMap;
            aWebViewBuildingBean.callbackContext = this.callbackContext;
            aWebViewBuildingBean.modelName = this.modelName;
            aWebViewBuildingBean.isImmediatelyRun = this.isImmediatelyRun;
            aWebViewBuildingBean.bindActivity = this.activity;
            return aWebViewBuildingBean;
        }
    }

}
