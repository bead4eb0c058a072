package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.jsbridge.XZWebViewCallBack;
import cn.symedor.brivirel.newsolution.ui.calendaraty.H5CalendarTimeChooseActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.AbsWebViewTaskBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.JsIntentBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.WebViewBuildingTaskBean;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the H5 modules (construction log, quality, safety, plan, ...). The page comes from
 * Constant.EXTRA_URL (a file the app unpacked, or a URL) or, when opened by route, from the
 * unpacked package of its moduleType/planType. Bridge calls become task beans run here.
 */
public class MainWebViewActivity extends LDPBaseWebViewActivity {
    private static int companyType;

    private final JsIntentBean jsIntentBean = new JsIntentBean();
    private final HashMap<String, AbsWebViewTaskBean> callbackTasks = new HashMap<>();
    private AbsWebViewTaskBean lastTask;
    private AbsWebViewTaskBean headerTask;
    private AbsWebViewTaskBean goBackTask;
    /** A basicData call asked before the group's members arrived; answered when they do. */
    private AbsWebViewTaskBean basicDataTask;
    private boolean membersFetched;
    private String loadUrl;

    public static int getCompanyType() {
        return companyType;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_web_view);
        initWebView((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            bundle = new Bundle();
        }
        companyType = bundle.getInt("companyType", 0);
        String clientID = bundle.getString("clientID");
        if (clientID == null && getUser_2() != null) {
            clientID = String.valueOf(getUser_2().getClientId());
        }
        String groupID = bundle.getString("groupID");
        jsIntentBean.setClientID(clientID);
        jsIntentBean.setGroupID(groupID);
        jsIntentBean.setCityCode(bundle.getString("cityCode"));
        jsIntentBean.setModelPath(bundle.getString("path"));
        jsIntentBean.setModelID(bundle.getString("modelID"));
        jsIntentBean.setDeviceID(bundle.getString("deviceID"));
        jsIntentBean.setNoticeID(bundle.getString("noticeID"));
        jsIntentBean.setPlanID(bundle.getString("planID"));
        jsIntentBean.setItemID(bundle.getString("itemID"));
        jsIntentBean.setDetailTitle(bundle.getString("detailTitle"));
        jsIntentBean.setDetailID(bundle.getString("detailID"));
        jsIntentBean.setTroubleID(bundle.getString("troubleID"));
        jsIntentBean.setProblemID(bundle.getString("problemID"));
        jsIntentBean.setTroubleType(bundle.getInt("troubleType"));
        jsIntentBean.setStatus(bundle.getInt("status"));
        jsIntentBean.setQueryType(bundle.getInt("queryType"));
        jsIntentBean.setIsComment(bundle.getInt("isComment"));
        jsIntentBean.setUpgradeProject(bundle.getInt("upgradeProject"));
        jsIntentBean.setModuleIndex(bundle.getInt("moduleIndex"));
        jsIntentBean.setPlanType(bundle.getInt("planType"));
        jsIntentBean.setCreatePage(bundle.getInt("createPage"));
        jsIntentBean.setLocation(bundle.getInt("location"));
        jsIntentBean.setTimeType(bundle.getInt("timeType"));
        jsIntentBean.setListType(bundle.getInt("listType"));
        jsIntentBean.setStatisticsType(bundle.getInt("statisticsType"));

        String modelType = bundle.getString("modelType");
        String folder = null;
        if (bundle.containsKey("moduleType")) {
            XZ_H5_MODULE_TYPE moduleType = XZ_H5_MODULE_TYPE.valueOf(bundle.getInt("moduleType"));
            if (moduleType != null) {
                if (modelType == null) {
                    modelType = moduleType.name();
                }
                folder = moduleType == XZ_H5_MODULE_TYPE.PLAN || moduleType == XZ_H5_MODULE_TYPE.PLANSTATISTICS ? "planning" : "dist";
            }
        } else if (bundle.containsKey("planType")) {
            folder = "planning";
        }
        jsIntentBean.setModelType(modelType);

        loadUrl = bundle.getString(Constant.EXTRA_URL);
        if (loadUrl == null && folder != null) {
            File page = new File(getFilesDir(), folder + "/index.html");
            if (page.exists()) {
                loadUrl = page.getAbsolutePath();
            }
        }
        jsIntentBean.setUrl(loadUrl);
        // The members come from the cache or, off the main thread, the backend; empty until then,
        // so a basicData call asked before waits for them.
        jsIntentBean.setGroupAllList(new ArrayList<OrgStrMemberItem>());
        XZSystemCache.getInstance().getAsyncGroupMemberCache(groupID, false, new XZSysCacheHandler<GroupMemberList>() {
            @Override
            public void onResult(GroupMemberList groupMemberList) {
                if (groupMemberList != null && groupMemberList.getMemberList() != null) {
                    jsIntentBean.setGroupAllList(groupMemberList.getMemberList());
                }
                membersFetched = true;
                if (basicDataTask != null) {
                    basicDataTask.runTask(jsIntentBean);
                    basicDataTask = null;
                }
            }
        });
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if (loadUrl == null || loadUrl.isEmpty()) {
            XLog.e("MainWebViewActivity: no page to load");
            finish();
            return;
        }
        webView.loadUrl(loadUrl.startsWith("/") ? "file://" + loadUrl : loadUrl);
    }

    /**
     * Runs a bridge task now, or keeps it until the user acts (gotoBack waits for the back key).
     */
    public void handleJSTask(AbsWebViewTaskBean task) {
        if (task == null) {
            return;
        }
        lastTask = task;
        if (task.getCallbackContext() != null && task.getCallbackContext().getCallbackId() != null) {
            callbackTasks.put(task.getCallbackContext().getCallbackId(), task);
        }
        if ("headerControl".equals(task.getRealMethod())) {
            headerTask = task;
        }
        task.buildTask();
        if (task.isImmediatelyRun() && "basicData".equals(task.getRealMethod()) && !membersFetched) {
            basicDataTask = task;
        } else if (task.isImmediatelyRun()) {
            task.runTask(jsIntentBean);
        } else if ("gotoBack".equals(task.getRealMethod())) {
            goBackTask = task;
        }
    }

    public void dateRoller(final WebViewBuildingTaskBean bean, final int type) {
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                try {
                    JSONObject result = new JSONObject();
                    result.put("type", type);
                    result.put("year", year);
                    result.put("month", month + 1);
                    result.put("day", dayOfMonth);
                    result.put("time", chosen.getTimeInMillis());
                    bean.callBack(result);
                } catch (JSONException e) {
                    XLog.e("dateRoller " + e.getMessage());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void dateCalender(WebViewBuildingTaskBean bean) {
        JSJsonBean timesBean = new JSJsonBean();
        Intent intent = new Intent(this, H5CalendarTimeChooseActivity.class);
        intent.putExtra("callbackId", bean.getCallbackContext().getCallbackId());
        intent.putExtra("JSJsonBean", timesBean);
        startActivityForResult(intent, Constant.SELECT_CALENDAR_REQUEST_CODE);
    }

    /**
     * The snapshot album reports the pictures chosen for a page call.
     */
    public void onChoosePicFinished(String callbackId, String moduleType) {
        AbsWebViewTaskBean task = callbackTasks.get(callbackId);
        if (task == null) {
            return;
        }
        SnapPhotoChooseManage.getInstance().map2ArrayList();
        JSONArray images = new JSONArray();
        for (SnapShotPicItemBean item : SnapPhotoChooseManage.getReSultSendPIcItemList()) {
            if (item.getLocalPath() != null) {
                images.put(item.getLocalPath());
            }
        }
        try {
            JSONObject result = new JSONObject();
            result.put("moduleType", moduleType);
            result.put("imgs", images);
            task.callBack(result);
        } catch (JSONException e) {
            XLog.e("onChoosePicFinished " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE_PHOTO || requestCode == REQUEST_APP_CONTACTS || resultCode != RESULT_OK || data == null) {
            return;
        }
        String callbackId = data.getStringExtra("callbackId");
        AbsWebViewTaskBean task = callbackId == null ? lastTask : callbackTasks.get(callbackId);
        if (task == null) {
            return;
        }
        JSONObject result = extrasToJson(data.getExtras());
        try {
            if (requestCode == Constant.SELECT_CALENDAR_REQUEST_CODE) {
                JSJsonBean chosen = (JSJsonBean) data.getSerializableExtra("JSJsonBean");
                if (chosen != null) {
                    result.put("calendarType", chosen.getCalendarType());
                    result.put("startTime", chosen.getStartTime());
                    result.put("endTime", chosen.getEndTime());
                }
            } else if (result.has("select_result")) {
                result.put("imgs", result.get("select_result"));
            }
        } catch (JSONException e) {
            XLog.e("onActivityResult " + e.getMessage());
        }
        task.callBack(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_backtomain) {
            finish();
        } else if ((id == R.id.ib_right_icon || id == R.id.btn_right_text) && headerTask != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("click", "right");
                headerTask.callBack(result);
            } catch (JSONException e) {
                XLog.e("header click " + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (goBackTask != null) {
            ((XZWebViewCallBack) getPlugin("LDPAppInfo")).webGoToBack(1);
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
