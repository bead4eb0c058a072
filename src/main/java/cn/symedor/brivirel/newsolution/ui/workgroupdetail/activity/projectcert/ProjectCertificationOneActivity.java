/*
 * First step of editing a project certification. It loads any existing record for the client and
 * project department named in the launching bundle and fills four fields. On Next it checks the
 * fields, saves them locally and opens ProjectCertificationTwoActivity. initComponent starts
 * initData, which runs the request on an IO executor and posts the result to handler. handler then
 * uses server data, an empty record, or locally stored JSON. certificationSaveBean is shared
 * between handler and onClick. The same key, "cert_" plus client id, "_" and department id, is
 * read in the fallback and written on Next.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.CertificationSaveBean;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.Calendar;
import java.util.Date;

public class ProjectCertificationOneActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * GROUP_CERT_INFO_MESSAGE tags a message that carries a response. NO_GROUP_CERT_INFO_CODE is
     * the response status the handler treats as "no record yet".
     */
    public static final int GROUP_CERT_INFO_MESSAGE=1, NO_GROUP_CERT_INFO_CODE=14023;
    @BindView(R.id.editConstructionUnit)
    EditText editConstructionUnit;
    @BindView(R.id.editConstructionArea)
    EditText editConstructionArea;
    @BindView(R.id.editProjectCosts)
    EditText editProjectCosts;
    @BindView(R.id.editStartDate)
    EditText editStartDate;
    @BindView(R.id.tv_next_one)
    TextView tvNextOne;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;

    private String currentClientID;
    private String projectDepartmentID;

    /**
     * Stays null until the handler sets it or onClick creates one. Once set, onClick reuses it, so
     * fields it does not overwrite keep their loaded values.
     */
    private CertificationSaveBean certificationSaveBean;

    /**
     * Runs the UI work for the background request: it dismisses the loading dialog for every
     * message, then fills the form only for a response message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_CERT_INFO_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    int status = reponseBean.getStatus();
                    // Status 0 means the server returned a record, which replaces the bean and
                    // fills the form.
                    if (status == 0) {
                        //请求的网络数据
                        certificationSaveBean = (CertificationSaveBean) reponseBean.getResultObject();
                        setDataToUI(certificationSaveBean);
                    } else if (status == NO_GROUP_CERT_INFO_CODE) {
                        // No record on the server: an empty bean is created and the fields stay as
                        // the layout left them.
                        certificationSaveBean = new CertificationSaveBean();
                    } else {
                        // Any other status falls back to the JSON saved by a previous Next. For
                        // example, client "12" and department "7" read key "cert_12_7".
                        String certText = XZKVStore.getInstance().get("cert_" + currentClientID + "_" + projectDepartmentID);
                        // With nothing saved, the bean stays null and the form stays empty.
                        // onClick creates the bean later.
                        if (TextUtils.isEmpty(certText)) return;
                        certificationSaveBean = GsonUtils.parseJson(certText, CertificationSaveBean.class);
                        //使用本地缓存的数据
                        setDataToUI(certificationSaveBean);
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(ProjectCertificationOneActivity.this,
                currentClientID,
                projectDepartmentID,
                "",
                "classifyDetail",
                JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_GROUP_LEGALIZE.getValue(),
                "");
    }

    /**
     * 设置覆盖oncreate布局
     *
     * @param b
     */
    @Override
    public void setRootView(Bundle b) {
        setContentView(R.layout.activity_project_certification_one);
    }


    /**
     * 获取activity间传递的值
     *
     * @param b
     */
    @Override
    public void initBundle(Bundle b) {
        super.initBundle(b);
        currentClientID = b.getString("currentClientID");
        projectDepartmentID = b.getString("projectDepartmentID");
    }


    private void setDataToUI(CertificationSaveBean certificationSaveBean) {
        // A null bean, such as a response with no result object, leaves the form untouched.
        if (certificationSaveBean == null)return;
        String constructionUnit = certificationSaveBean.getConstructionUnit();
        String floorage = certificationSaveBean.getFloorage();
        String projectCost = certificationSaveBean.getProjectCost();
        long startTime = certificationSaveBean.getStartTime();

        editConstructionUnit.setText(constructionUnit);

        editConstructionArea.setText(floorage);

        editProjectCosts.setText(projectCost);

        // A start time of 0 means no date was set, so a prompt hint is shown instead of formatting
        // the epoch as a date.
        if (startTime == 0) {
            editStartDate.setHint("请输入开工日期");
        } else {
            editStartDate.setText(DateUtils.getFormatIntoDay(startTime));
        }
    }

    /**
     * 初始化组件
     */
    @Override
    public void initComponent() {
        super.initComponent();
        // initData is started here, after the base components are set up, so the bound views exist
        // when the handler fills them.
        initData();
        initViewListener();
        if (!VersionUIConfig.isUseHelp){
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Shown before the request starts and dismissed in every branch of the handler.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. A null result means the request failed.
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().getGroupCertInfo(currentClientID,projectDepartmentID);
                Message message = Message.obtain();
                if (handler == null)return;
                if (reponseBean != null) {
                    message.obj = reponseBean;
                    message.what = GROUP_CERT_INFO_MESSAGE;
                } else {
                    // What -1 reaches the handler's default branch, which only dismisses the
                    // loading dialog and leaves the form empty.
                    message.what = -1;
                    XLog.e("notSpeakInfo网络请求失败");
                }
                handler.sendMessage(message);
            }
        });
    }

    private void initViewListener() {
        editStartDate.setOnClickListener(this);
        tvNextOne.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editStartDate:
                // The dialog opens on today's date, and the picked parts are joined as
                // year-month-day into the field.
                initChangeYMDTimeDialog("").setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        String date = year + "-" + month + "-" +day;
                        editStartDate.setText(date);
                    }
                });
                break;
            case R.id.tv_next_one:
                String constructionUnit = editConstructionUnit.getText().toString().trim();
                String constructionArea = editConstructionArea.getText().toString().trim();
                String constructionProjectCost = editProjectCosts.getText().toString().trim();
                String ymdStartDate = editStartDate.getText().toString().trim();

                String toastMsg = "";
                // Whitespace-only input counts as empty because of trim. Fields are checked in
                // screen order, and only the first empty one is reported. For example, a filled
                // unit with an empty area shows the area prompt.
                if (constructionUnit.isEmpty()){
                    toastMsg="请输入承建单位";
                }else if (constructionArea.isEmpty()){
                    toastMsg="请输入建筑面积";
                }else if (constructionProjectCost.isEmpty()){
                    toastMsg="请输入工程造价";
                }else if(ymdStartDate.isEmpty()){
                    toastMsg="请输入开工日期";
                }else {
                    // Reached when the handler found no server data and no saved JSON, or has not
                    // yet run.
                    if (certificationSaveBean == null){
                        //没有经过网络请求回来的数据
                        certificationSaveBean = new CertificationSaveBean();
                    }

                    certificationSaveBean.setClientID(currentClientID);
                    certificationSaveBean.setGroupID(projectDepartmentID);

                    certificationSaveBean.setConstructionUnit(constructionUnit);
                    certificationSaveBean.setFloorage(constructionArea);
                    certificationSaveBean.setProjectCost(constructionProjectCost);
                    // The text typed or picked as year-month-day is converted to milliseconds,
                    // matching the long that setDataToUI formats back.
                    long timeInMillis = DateUtils.getTimeInMillis(ymdStartDate, DateUtils.FORMAT_YMD);
                    certificationSaveBean.setStartTime(timeInMillis);

                    String json = GsonUtils.toJson(certificationSaveBean);
                    // Saving here lets the handler's fallback branch restore this input when a
                    // later request fails.
                    XZKVStore.getInstance().insertOrUpdate("cert_" + currentClientID + "_" + projectDepartmentID, json);

                    Bundle bundle = new Bundle();
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    // Passes the same two ids on, so the next step can use the same key.
                    IntentUtils.showActivity(this, ProjectCertificationTwoActivity.class, bundle);
                    return;
                }
                // Only reached when a field was empty, so toastMsg holds that field's prompt.
                ToastUtils.showShort(toastMsg);
                return;
        }
    }


    /**
     * Builds the date dialog at the bottom of the window with its slide style, preset to the
     * current date, and shows it before returning. The caller then attaches the listener to the
     * dialog that is already showing.
     */
    private ChangeYMDDialog initChangeYMDTimeDialog(String limitType) {
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        Calendar calendar = Calendar.getInstance();
        dialog.setLimitType(limitType);
        // dTimeStamp is an offset in milliseconds read from preferences and added to the device
        // clock. For example, an offset of 3600000 presets the date one hour ahead, which can move
        // it to the next day near midnight.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long nowTime = DateUtils.getTimeInMillis() + dTimeStamp;
        calendar.setTime(new Date(nowTime));
        // Calendar.MONTH counts from 0, so 1 is added. For example, March is 2 and is passed as
        // "3".
        dialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        dialog.show();
        return dialog;
    }


    /**
     * 返回HeaderView.
     *
     * @return
     */
    @Override
    protected View getHeaderView() {
        return null;
    }
}
