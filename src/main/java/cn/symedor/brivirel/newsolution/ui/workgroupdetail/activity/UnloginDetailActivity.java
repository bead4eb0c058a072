/*
 * Shows the members of a project department who did not log in during a chosen date range, and
 * lets the user send them a notice. Start and end times come from the launching bundle and are
 * shown as dates by initViews. getUnloginDetail sends them in a background request, and the
 * handler receives the response to fill the list adapter and toggle the count row, the empty text
 * and the notice button. Picking a new start or end date in the bottom date dialog updates those
 * times and reloads. The notice button passes the member list, without duplicates, to
 * NewMustArriveActivity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.UnloginDetailListAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupUnloginDetailInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Description : 未登录详情
 */

public class UnloginDetailActivity extends BaseExtActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_export)
    Button tvExport;
    @BindView(R.id.tv_start_time_str)
    TextView tvStartTimeStr;
    @BindView(R.id.rl_time_start)
    RelativeLayout rlTimeStart;
    @BindView(R.id.tv_end_time_str)
    TextView tvEndTimeStr;
    @BindView(R.id.rl_time_end)
    RelativeLayout rlTimeEnd;
    @BindView(R.id.llyt_count)
    LinearLayout llytCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_no_login_member)
    TextView tvNoLoginMember;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.btn_notice)
    Button btnNotice;

    /**
     * Both bounds are epoch milliseconds; endTime is kept at the last millisecond of its day so
     * the range includes that whole day.
     */
    private long startTime;
    private long endTime;
    private UnloginDetailListAdapter unloginDetailListAdapter;
    /**
     * Passed unchanged to the server request; set only from the bundle.
     */
    private String currentClientID;
    private String projectDepartmentID;
    /**
     * Tells selectDate which bound the picked date replaces.
     */
    private static final int TYPE_CHOOSE_DATE_START =0;
    private static final int TYPE_CHOOSE_DATE_END =1;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
       setContentView(R.layout.activity_unlogin_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle the ids stay null and both times stay 0, which also makes initViews
        // leave the date labels unset.
        if (bundle!=null){
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            startTime = bundle.getLong("startTime");
            // The range covers one day: a startTime of 1,000,000,000 gives an end of
            // 1,086,399,999, which is 86,400,000 ms minus one later.
            endTime  = startTime+86400000L-1;

        }
    }

    @Override
    public void initComponent() {
        // initViews must run before initData, because the response handler writes into the adapter
        // that initViews creates.
        super.initComponent();
        initViews();
        initData();

    }

    /**
     * 获取数据
     */
    private void initData() {
        getUnloginDetail();
    }

    private void getUnloginDetail() {
        // The loading dialog is handed to the task; on a successful status check path the handler
        // dismisses it through DialogTool.dismissLoadingDialog.
        Dialog progressDialog  = DialogTool.showLoadingDialog(UnloginDetailActivity.this, "加载中...", true);
        // The builder receives this activity's lifecycle with the listener; the request runs in
        // doInBackground and its result is delivered to onPostResult.
        new XZAsyncTask.Builder<>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                return OrganizationalStructureRequestManage.getInstance().getUnloginDetail(currentClientID,projectDepartmentID,startTime,endTime);
            }

            @Override
            public void onPostResult(ReponseBean reponseBean) {
                // A null response is only logged, and the list and button keep their previous
                // state.
                if (reponseBean!=null){
                    if (handler==null){
                        return;
                    }
                    // The result is forwarded as a message, so all view updates happen in
                    // handleMessage.
                    Message message = Message.obtain();
                    message.obj = reponseBean;
                    message.what = GROUP_UN_LOGIN_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                }else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        }).setDialog(progressDialog).start();

    }

    private static final int GROUP_UN_LOGIN_DETAIL_MESSAGE = 1;

    /**
     * Created while the activity is built, so it handles messages on the main thread and may touch
     * views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only GROUP_UN_LOGIN_DETAIL_MESSAGE is handled; other codes are ignored.
            switch (msg.what) {
                case GROUP_UN_LOGIN_DETAIL_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    int status = reponseBean.getStatus();
                    // Status 0 counts as success; any other status only logs the code and any
                    // server info and disables the notice button.
                    if (status == 0){
                        // The result object is cast unchecked to a list of member beans; a
                        // response holding another type fails here.
                        ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean> resultObject = (ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean>) reponseBean.getResultObject();
                        // A non-empty list shows the count row and list and enables the notice
                        // button; null or empty shows the no-members text and greys the button.
                        // Three members give a count label built from 3.
                        if (resultObject!=null&&resultObject.size()>0){
                            llytCount.setVisibility(View.VISIBLE);
                            tvNoLoginMember.setVisibility(View.GONE);
                            rvMembers.setVisibility(View.VISIBLE);
                            tvCount.setText("共"+resultObject.size()+"条");
                            unloginDetailListAdapter.setDataList(resultObject);
                            btnNotice.setClickable(true);
                            btnNotice.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }else {
                            llytCount.setVisibility(View.GONE);
                            tvNoLoginMember.setVisibility(View.VISIBLE);
                            rvMembers.setVisibility(View.GONE);
                            btnNotice.setClickable(false);
                            btnNotice.setBackgroundResource(R.drawable.bg_button_gray);

                        }

                    }else {
                        String info =reponseBean.getInfo();
                        XLog.d( TextUtils.isEmpty(info) ?
                                "获取项目部的未登录人员数据，失败，status： "+String.valueOf(status):
                                "获取项目部的未登录人员数据，失败，status： "+String.valueOf(status)+"info： "+info);
                        btnNotice.setClickable(false);
                        btnNotice.setBackgroundResource(R.drawable.bg_button_gray);
                    }
                    break;
            }
        }
    };


    /**
     * Sets up a vertical list with an empty adapter, then writes both bounds as year-month-day
     * labels when both are non-zero.
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembers.setHasFixedSize(true);
        rvMembers.setItemAnimator(new DefaultItemAnimator());
        rvMembers.setLayoutManager(linearLayoutManager);
        unloginDetailListAdapter = new UnloginDetailListAdapter(this);
        rvMembers.setAdapter(unloginDetailListAdapter);
        unloginDetailListAdapter.notifyDataSetChanged();
        if(startTime!=0&&endTime!=0){
            String nowTimeStr = DateUtils.getDate(startTime,DateUtils.FORMAT_YMD);
            String nowEndTimeStr = DateUtils.getDate(endTime,DateUtils.FORMAT_YMD);
            tvStartTimeStr.setText(nowTimeStr);
            tvEndTimeStr.setText(nowEndTimeStr);
        }
    }

    @OnClick({R.id.rl_time_start, R.id.rl_time_end, R.id.tv_export,R.id.btn_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time_start:
                selectDate(TYPE_CHOOSE_DATE_START);
                break;
            case R.id.rl_time_end:
                selectDate(TYPE_CHOOSE_DATE_END);
                break;
            case R.id.tv_export:

                exportExcel();
                break;

            case R.id.btn_notice:
                // Uses the adapter's current data, so it reflects the last successful load; a null
                // or empty list does nothing.
                ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean> dataList = unloginDetailListAdapter.getDataList();
                if (dataList!=null&&dataList.size()>0){
                    ArrayList<ReadorUnreadShowAtyBean> unSignMemberClientIDList = new ArrayList<>();
                    ArrayList<String> clientIDList = new ArrayList<>();
                    // Members are kept once per client id, first entry first, in list order: rows
                    // for A, B, A yield beans for A and B. Each check is a linear search of
                    // clientIDList.
                    for (OrgStrGetGroupUnloginDetailInfoResponseBean orgStrGetGroupUnloginDetailInfoResponseBean : dataList) {
                        String clientID = orgStrGetGroupUnloginDetailInfoResponseBean.getClientID();
                        if (!clientIDList.contains(clientID)){
                            ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                            readorUnreadShowAtyBean.clientId = clientID;
                            readorUnreadShowAtyBean.avatar = orgStrGetGroupUnloginDetailInfoResponseBean.getImg();
                            readorUnreadShowAtyBean.name = orgStrGetGroupUnloginDetailInfoResponseBean.getUserName();
                            unSignMemberClientIDList.add(readorUnreadShowAtyBean);
                            clientIDList.add(clientID);
                        }
                    }

                    // Extras carry the member beans, a flag naming this screen as the sender, and
                    // a default message text.
                    Intent mustArriveNewActivity = new Intent(this,NewMustArriveActivity.class);
                    mustArriveNewActivity.putExtra("unSignMemberClientIDList",unSignMemberClientIDList);
                    mustArriveNewActivity.putExtra("isFromUnloginActivity",true);
                    mustArriveNewActivity.putExtra("defaultMsg","你没有使用脉门，可能会错过工作信息，请成每日登陆的习惯");
                    startActivity(mustArriveNewActivity);
                }

                break;
            default:
                break;
        }
    }

    /**
     * A fresh dialog is built and shown on each call; its callback captures typeChooseDate to know
     * which bound to change.
     */
    private void selectDate(int typeChooseDate) {
        ChangeYMDDialog dialog = initChangeYMDTimeDialog();
        dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
            @Override
            public void onClick(String tempYear, String tempMonth, String tempDay) {
                // The picked date is parsed at the start of that day; a chosen end date is then
                // moved to the last millisecond of that day.
                long nowTime=  DateUtils.parse(tempYear + "-" + tempMonth + "-" + tempDay, DateUtils.FORMAT_YMD).getTime();
                String nowTimeStr=tempYear + "-" + tempMonth + "-" + tempDay;

                // The label shows the picked parts as joined text, while the stored time is parsed
                // from that same text.
                if (typeChooseDate==TYPE_CHOOSE_DATE_START){

                    tvStartTimeStr.setText(nowTimeStr);

                    startTime = nowTime;
                }else  if (typeChooseDate==TYPE_CHOOSE_DATE_END){
                    tvEndTimeStr.setText(nowTimeStr);

                    // The end moves to the day's last millisecond, as in initBundle.
                    endTime = nowTime+86400000L-1;
                }
                // 15 days in milliseconds: 15 × 24 × 60 × 60 × 1000 = 1,296,000,000.
                long oneMonth=15L*24L*60L*60L*1000L;

                long showTimeStart = System.currentTimeMillis()-oneMonth;
                // The new bound and its label are already stored when this runs; when start is
                // after end only a toast is shown and no request is made.
                if (startTime>endTime){

                    ToastUtils.showShort("起始时间不能大于结束时间");
                    return;
                }
                // A start earlier than 15 days before now is raised to that point before the
                // request.
                if (startTime<showTimeStart){
                    startTime = showTimeStart;
                }
                getUnloginDetail();
            }
        });
    }

    private void exportExcel() {
    }

    /**
     * Opens the date picker at the bottom with a slide-in style, preset to today as shifted by the
     * stored dTimeStamp value.
     */
    private ChangeYMDDialog initChangeYMDTimeDialog() {
        //底部弹出框显示形式
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);
        Window window = dialog.getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        Calendar calendar = Calendar.getInstance();
        // The stored value is added to the local clock, and the same sum is passed to the dialog
        // as its node time.
        long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long nowTimeStamp = DateUtils.getTimeInMillis() + timeStamp;
        try {
            String birthString = DateUtils.getDate(nowTimeStamp, DateUtils.FORMAT_YMD);
            // Formatting and reparsing as yyyy-MM-dd drops the time of day; if parsing fails,
            // calendar keeps the device's current time.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.setLimitType("");
        dialog.setNodeTime(nowTimeStamp);
        // Calendar.MONTH counts from 0, hence the +1: March is 2 and is passed as 3.
        dialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        //显示
        dialog.show();
        return dialog;
    }
}
