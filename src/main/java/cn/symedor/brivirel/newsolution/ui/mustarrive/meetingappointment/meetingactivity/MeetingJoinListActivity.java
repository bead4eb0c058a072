package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveRetryBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MeetingRemindReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.MeetingRemindRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingJoinListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingJoinListReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeetingJoinListActivity extends BaseExtActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final int NOW_LIST_TYPE_UNREACT = 0X01;
    public static final int NOW_LIST_TYPE_JOIN = 0X02;
    public static final int NOW_LIST_TYPE_UNJOIN = 0X03;
    private Button btnCancle;
    private Button btnAdd;
    private ArrayList<MeetingJoinListBean.ResponseListBean> joinList = new ArrayList<>();
    private ArrayList<MeetingJoinListBean.ResponseListBean> noResponseList = new ArrayList<>();
    private ArrayList<MeetingJoinListBean.ResponseListBean> notJoinList = new ArrayList<>();
    private TextView tvJoin;
    private TextView tvUnjoin;
    private int noWListType;//用户目前点哪个tab
    private TextView tvUnreact;
    private ListView lvNoReact;
    private ListView lvJoin;
    private ListView lvNotjoin;
    private String meetingID;
    private MyBaseAdapter myBaseAdapter;
    private LinearLayout llytSure;
    private TextView tvRemind;//两个功能的文本

    private String mCurrentID;
    private RelativeLayout rl_allreact;
    private RelativeLayout rl_all_notjoin;
    private RelativeLayout rlAllJoin;
    private MeetingJoinListReqBean meetingJoinListReqBean;
    private boolean isIsend;
    private Bundle bundle;
    private ArrayList<String> oldClientIDList;
    private ArrayList<ContacterListBean> clientIDAllList;
    public static final int REQUEST_CODE_JOINLIST_TO_CHOOSERECEIVER = 0X45C;
    private int sendType;
    private boolean isFromMustArriveActivity;
    private String mustArriveID;

    public static final int TAG_REMIND = 0;
    private static final int TAG_DOREMIND = 1;
    private static final int TAG_HAHDATA = 2;
    private static final int TAG_NORMAL = 3;

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    //会议预约提醒的时间控制
    public static final String METTING_REMIND_TIME_CHECK_KEY = "MettingRemindTimeCheckKey";
    public static final String TOAST_STR_MEETINGREMIND_SHOW = "为了避免提醒过于频繁,每次提醒需间隔5分钟";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_join_list);
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());

        meetingID = getIntent().getStringExtra("meetingID");
        mustArriveID = getIntent().getStringExtra("mustArriveID");
        sendType = getIntent().getIntExtra("sendType", 0);
        isIsend = getIntent().getBooleanExtra("isIsend", false);
        isFromMustArriveActivity = getIntent().getBooleanExtra("isFromMustArriveActivity", false);
        if (meetingID == null) {
            meetingID = "";
            XLog.e("meetingID is null");
        }
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnCancle = (Button) findViewById(R.id.btn_cancle);
        llytSure = (LinearLayout) findViewById(R.id.llyt_sure);
        tvRemind = (TextView) findViewById(R.id.sure);

        btnCancle.setOnClickListener(this);
        llytSure.setOnClickListener(this);

        if (isIsend) {
            btnAdd.setVisibility(View.VISIBLE);
            bundle = getIntent().getExtras();

            btnAdd.setOnClickListener(this);
        } else {
            btnAdd.setVisibility(View.GONE);
        }

        myBaseAdapter = new MyBaseAdapter();

        tvJoin = (TextView) findViewById(R.id.tv_join);
        lvJoin = (ListView) findViewById(R.id.lv_join);
        tvJoin.setOnClickListener(this);
        lvJoin.setOnItemClickListener(this);


        tvUnreact = (TextView) findViewById(R.id.tv_unreact);
        lvNoReact = (ListView) findViewById(R.id.lv_noreact);
        tvUnreact.setOnClickListener(this);
        lvNoReact.setOnItemClickListener(this);
        tvUnjoin = (TextView) findViewById(R.id.tv_unjoin);
        lvNotjoin = (ListView) findViewById(R.id.lv_notjoin);
        tvUnjoin.setOnClickListener(this);
        lvNotjoin.setOnItemClickListener(this);

        lvNoReact.setAdapter(myBaseAdapter);
        lvJoin.setAdapter(myBaseAdapter);
        lvNotjoin.setAdapter(myBaseAdapter);

        //再次提醒相关控件
        rlAllJoin = (RelativeLayout) findViewById(R.id.rl_all_join);
        rl_all_notjoin = (RelativeLayout) findViewById(R.id.rl_all_notjoin);
        rl_allreact = (RelativeLayout) findViewById(R.id.rl_allreact);

        meetingJoinListReqBean = new MeetingJoinListReqBean();
        meetingJoinListReqBean.setMeetingID(meetingID);
        meetingJoinListReqBean.setClientID(mCurrentID);
        request(meetingJoinListReqBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:

                noWListType = NOW_LIST_TYPE_JOIN;
                btnCancle.setVisibility(View.GONE);
                llytSure.setVisibility(View.GONE);
                tvJoin.setTextColor(Color.parseColor("#00ba0e"));
                tvUnjoin.setTextColor(Color.BLACK);
                tvUnreact.setTextColor(Color.BLACK);
                tvJoin.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvUnjoin.setBackgroundColor(Color.WHITE);
                tvUnreact.setBackgroundColor(Color.WHITE);
                if (joinList.size() == 0) {
                    rl_all_notjoin.setVisibility(View.VISIBLE);
                    rlAllJoin.setVisibility(View.GONE);
                    rl_allreact.setVisibility(View.GONE);
                } else {
                    rl_allreact.setVisibility(View.GONE);
                    rl_all_notjoin.setVisibility(View.GONE);
                    rlAllJoin.setVisibility(View.GONE);
                }
                myBaseAdapter.setArrayList(joinList);
                myBaseAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_unjoin:
                noWListType = NOW_LIST_TYPE_UNJOIN;
                tvUnjoin.setTextColor(Color.parseColor("#00ba0e"));
                tvJoin.setTextColor(Color.BLACK);
                tvUnreact.setTextColor(Color.BLACK);
                tvUnjoin.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvJoin.setBackgroundColor(Color.WHITE);
                tvUnreact.setBackgroundColor(Color.WHITE);

                if (notJoinList.size() == 0) {
                    rl_allreact.setVisibility(View.VISIBLE);
                    rl_all_notjoin.setVisibility(View.GONE);
                    rlAllJoin.setVisibility(View.GONE);
                } else {
                    rl_allreact.setVisibility(View.GONE);
                    rl_all_notjoin.setVisibility(View.GONE);
                    rlAllJoin.setVisibility(View.GONE);
                }
                btnCancle.setVisibility(View.GONE);
                llytSure.setVisibility(View.GONE);

                myBaseAdapter.setArrayList(notJoinList);
                myBaseAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_unreact:
                noWListType = NOW_LIST_TYPE_UNREACT;
                if (noResponseList.size() == 0 || !isIsend) {
                    llytSure.setVisibility(View.GONE);
                    btnCancle.setVisibility(View.GONE);
                } else {
                    llytSure.setVisibility(View.VISIBLE);
                    if (tvRemind.getTag() == null) {
                        tvRemind.setText("再次提醒");
                        btnCancle.setVisibility(View.GONE);
                    } else if (tvRemind.getTag() != null) {
                        int i = (int) tvRemind.getTag();
                        switch (i) {
                            case 0:
                                tvRemind.setText("再次提醒");
                                tvRemind.setTag(0);
                                btnCancle.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvRemind.setText("确认提醒(" + remindClientIDMap.size() + ")");
                                btnCancle.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                }

                tvUnreact.setTextColor(Color.parseColor("#00ba0e"));
                tvUnjoin.setTextColor(Color.BLACK);
                tvJoin.setTextColor(Color.BLACK);
                tvUnreact.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvUnjoin.setBackgroundColor(Color.WHITE);
                tvJoin.setBackgroundColor(Color.WHITE);

                if (noResponseList.size() == 0) {
                    rl_all_notjoin.setVisibility(View.GONE);
                    rlAllJoin.setVisibility(View.VISIBLE);
                    rl_allreact.setVisibility(View.GONE);
                } else {
                    rl_allreact.setVisibility(View.GONE);
                    rl_all_notjoin.setVisibility(View.GONE);
                    rlAllJoin.setVisibility(View.GONE);
                }

                myBaseAdapter.setArrayList(noResponseList);

                myBaseAdapter.notifyDataSetChanged();
                break;
            case R.id.llyt_sure:
                int reMindType;//点的再次提醒还是取消按钮
                if (tvRemind.getTag() == null) {
                    reMindType = 0;
                    tvRemind.setTag(reMindType);
                } else {
                    reMindType = (int) tvRemind.getTag();
                }
                if (reMindType == 0) {
                    reMindType = 1;
                    tvRemind.setTag(reMindType);
                    llytSure.setVisibility(View.VISIBLE);
                    tvRemind.setText("确认提醒(" + noResponseList.size() + ")");
                    remindClientIDMap.clear();
                    for (MeetingJoinListBean.ResponseListBean responseListBean : noResponseList) {
                        if (!remindClientIDMap.containsKey(responseListBean.getClientID())) {
                            remindClientIDMap.put(responseListBean.getClientID(), responseListBean);
                        }
                    }

                    myBaseAdapter.setArrayList(noResponseList);
                    myBaseAdapter.notifyDataSetChanged();

                } else if (reMindType == 1) {
                    if (remindClientIDMap.size() == 0) {
                        ToastUtils.showShort("请选择要提醒的人员");
                        return;
                    }
                    reMindIDList.clear();
                    for (Map.Entry<String, MeetingJoinListBean.ResponseListBean> entry : remindClientIDMap.entrySet()) {
                        String clientID = entry.getKey();
                        if (!reMindIDList.contains(clientID)) {
                            reMindIDList.add(clientID);
                        }
                    }
                    onTitleClick(lvNoReact);
                }
                btnCancle.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                break;
            case R.id.btn_cancle:
                remindClientIDMap.clear();
                myBaseAdapter.notifyDataSetChanged();

                btnAdd.setVisibility(View.VISIBLE);
                llytSure.setVisibility(View.VISIBLE);
                tvRemind.setText("再次提醒");

                tvRemind.setTag(null);
                btnCancle.setVisibility(View.GONE);
                break;
            case R.id.btn_add:
                clientIDAllList = new ArrayList<>();
                oldClientIDList = new ArrayList<>();
                for (MeetingJoinListBean.ResponseListBean responseListBean : noResponseList) {
                    String clientID = responseListBean.getClientID();
                    ContacterListBean contacterListBean = new ContacterListBean();
                    contacterListBean.setClientID(clientID);
                    clientIDAllList.add(contacterListBean);
                    if (!oldClientIDList.contains(clientID)) {
                        oldClientIDList.add(clientID);
                    }
                }
                for (MeetingJoinListBean.ResponseListBean responseListBean : notJoinList) {
                    String clientID = responseListBean.getClientID();
                    ContacterListBean contacterListBean = new ContacterListBean();
                    contacterListBean.setClientID(clientID);
                    clientIDAllList.add(contacterListBean);
                    if (!oldClientIDList.contains(clientID)) {
                        oldClientIDList.add(clientID);
                    }
                }
                for (MeetingJoinListBean.ResponseListBean responseListBean : joinList) {
                    String clientID = responseListBean.getClientID();
                    ContacterListBean contacterListBean = new ContacterListBean();
                    contacterListBean.setClientID(clientID);
                    clientIDAllList.add(contacterListBean);
                    if (!oldClientIDList.contains(clientID)) {
                        oldClientIDList.add(clientID);
                    }
                }
                bundle.putInt("selectType", 5);
                bundle.putSerializable("selectList", clientIDAllList);
                IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, REQUEST_CODE_JOINLIST_TO_CHOOSERECEIVER, bundle);
                break;
        }
    }

    private ArrayList<String> reMindIDList = new ArrayList<>();
    private HashMap<String, MeetingJoinListBean.ResponseListBean> remindClientIDMap = new HashMap<>();


    /**
     * 再次提醒的预约会议
     */
    private void remind(int type) {
        long l = System.currentTimeMillis();
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1);

        l += dTimeStamp;
        String remindTimeCheckStr = XZKVStore.getInstance().get(meetingID + mCurrentID + METTING_REMIND_TIME_CHECK_KEY);

        if (remindTimeCheckStr != null) {
            long remindTimeCheck = Long.parseLong(remindTimeCheckStr);
            if ((l - remindTimeCheck) < MeetingRemindActivity.FIVEMINSLONG) {
                ToastUtils.showShort(TOAST_STR_MEETINGREMIND_SHOW);
                return;
            }
            XZKVStore.getInstance().insertOrUpdate(meetingID + mCurrentID + METTING_REMIND_TIME_CHECK_KEY, String.valueOf(l));
        } else {
            XZKVStore.getInstance().insertOrUpdate(meetingID + mCurrentID + METTING_REMIND_TIME_CHECK_KEY, String.valueOf(l));
        }
        MeetingRemindReqBean build = new MeetingRemindReqBean.Builder()
                .withMeetingID(meetingID)
                .withAlertList(reMindIDList)
                .withSendType(type)
                .build();

        Type entityType = JSONResponseHandler.makeSubEntityType(MeetingRemindRepBean.class);
        JSONResponseHandler jsonResponseHandler = new JSONResponseHandler(entityType) {
            @Override
            public void onResult(boolean isSucc, ReponseBean reponseBean) {
                MeetingJoinListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSucc) {
                            ToastUtils.showShort("会议预约再次提醒成功");
                        } else {
                            ToastUtils.showShort("会议预约再次提醒失败");
                            XLog.e(reponseBean != null ? "会议预约再次提醒失败：" + reponseBean.getInfo() + reponseBean.getStatus() : "会议预约再次提醒失败：reponseBean is null");
                        }

                    }
                });
            }
        };
        try {
            new XZPostBuilder()
                    .addRequestURL("meeting/remind/again")
                    .addJsonData(build)
                    .addTag(this)
                    .asyncRequest(jsonResponseHandler);
        } catch (XZHTTPException e) {
            XLog.e("会议预约再次提醒失败" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("会议预约再次提醒失败");
                }
            });
            e.printStackTrace();
        }

    }


    private void onTitleClick(View view) {
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择提醒方式", 14)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("短信提醒", ActionSheetDialog.SheetItemColor.Blue, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getRemind(2);

                            }
                        })
                .addSheetItem("电话提醒", ActionSheetDialog.SheetItemColor.Blue, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getRemind(3);
                            }
                        })
                .show();
    }

    /**
     * 获取提醒类型，重新运行
     *
     * @param type
     */
    private void getRemind(int type) {

        remind(type);
        llytSure.setVisibility(View.VISIBLE);
        tvRemind.setText("再次提醒");
        tvRemind.setTag(null);
        btnCancle.setVisibility(View.GONE);
        btnAdd.setVisibility(View.VISIBLE);
        remindClientIDMap.clear();
        myBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Bundle bundle;
        String clientID = myBaseAdapter.myList.get(position).getClientID();
        Object tag = tvRemind.getTag();
        if (noWListType == NOW_LIST_TYPE_UNREACT) {
            if (tag != null) {
                int isRemind = (int) tag;
                if (isRemind == 1) {
                    if (remindClientIDMap.containsKey(clientID)) {
                        remindClientIDMap.remove(clientID);
                    } else {
                        remindClientIDMap.put(clientID, myBaseAdapter.myList.get(position));
                    }
                    tvRemind.setText("确认提醒(" + remindClientIDMap.size() + ")");
                    myBaseAdapter.notifyDataSetChanged();
                }
                return;
            }
            intent = new Intent();
            bundle = new Bundle();
            bundle.putString("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            bundle.putString("friendID", clientID);
        } else {
            intent = new Intent();
            bundle = new Bundle();
            bundle.putString("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            bundle.putString("friendID", clientID);
        }
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }

    /**
     * 发送网络请求
     *
     * @param request
     */

    private void request(MeetingJoinListReqBean request) {

        baseShowProgress("", false);
        XZPostBuilder builder = new XZPostBuilder();


        Type entityType = JSONResponseHandler.makeSubEntityType(MeetingJoinListBean.class);
        JSONResponseHandler jsonResponseHandler = new JSONResponseHandler(entityType) {

            @Override
            public void onResult(boolean isSucc, ReponseBean bean) {
                baseHideProgress();
                if (isSucc) {

                    if (bean != null) {
                        String json1 = GsonUtils.toJson(bean.getResultObject());
                        meetingJoinListBean = GsonUtils.parseJson(json1, MeetingJoinListBean.class);
                        XLog.i("MEETINGAPPOINTMENT", "...");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseHideProgress();
                                refreshUI();
                            }
                        });
                    } else {
                        XLog.e("MEETINGAPPOINTMENT", "会议预约参与详情请求失败，response为空，请检查");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseHideProgress();
                                ToastUtils.showShort("网络请求会议预约参与详情失败");
                            }
                        });
                    }
                } else {
                    XLog.e("MEETINGAPPOINTMENT", "会议预约参与详情请求失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            ToastUtils.showShort("网络请求会议参与预约详情失败");
                        }
                    });
                }
            }
        };

        try {
            builder
                    .addRequestURL("meeting/join/list")
                    .addJsonData(request)
                    .addTag(this)
                    .asyncRequest(jsonResponseHandler);

        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort("网络请求会议参与预约详情失败");
                }
            });
            e.printStackTrace();
        }

    }

    private MeetingJoinListBean meetingJoinListBean;

    private void refreshUI() {

        joinList = meetingJoinListBean.getJoinList();

        noResponseList = meetingJoinListBean.getNoResponseList();

        notJoinList = meetingJoinListBean.getNotJoinList();

        myBaseAdapter.setArrayList(joinList);

        noWListType = NOW_LIST_TYPE_JOIN;
        tvJoin.setTextColor(Color.parseColor("#00ba0e"));
        tvJoin.setText("参加(" + joinList.size() + ")");
        tvUnjoin.setTextColor(Color.BLACK);
        tvUnjoin.setText("不参加(" + notJoinList.size() + ")");
        tvUnreact.setTextColor(Color.BLACK);
        tvUnreact.setText("未响应(" + noResponseList.size() + ")");
        tvJoin.setBackgroundResource(R.drawable.bg_unselected_right1);
        tvUnjoin.setBackgroundColor(Color.WHITE);
        tvUnreact.setBackgroundColor(Color.WHITE);
        if (joinList.size() == 0) {
            rl_all_notjoin.setVisibility(View.VISIBLE);
            rlAllJoin.setVisibility(View.GONE);
            rl_allreact.setVisibility(View.GONE);
        } else {
            rl_allreact.setVisibility(View.GONE);
            rl_all_notjoin.setVisibility(View.GONE);
            rlAllJoin.setVisibility(View.GONE);
        }
        myBaseAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_JOINLIST_TO_CHOOSERECEIVER:
                if (data == null) {
                    return;
                }
                if (!isFromMustArriveActivity) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    boolean isSelectMySelf = data.getBooleanExtra("isSelectMySelf", false);
                    ArrayList<String> debugList = new ArrayList<>();
                    if (isSelectMySelf) {
                        if (!oldClientIDList.contains(mCurrentID)) {
                            debugList.add(mCurrentID);
                        } else {
                            ToastUtils.showShort("请勿重复添加");
                            return;
                        }

                    } else {
                        Bundle extras = data.getExtras();
                        ArrayList<ContacterListBean> selectList = (ArrayList<ContacterListBean>) extras.getSerializable("mCheckList");
                        for (ContacterListBean contacter : selectList) {
                            String contacterClientID = contacter.getClientID();
                            if (!oldClientIDList.contains(contacterClientID)) {
                                debugList.add(contacterClientID);
                            }
                        }
                    }
                    MustArriveRetryBean retryBean = new MustArriveRetryBean();
                    retryBean.setAlertList(debugList);
                    retryBean.setMustArriveID(mustArriveID);
                    retryBean.setSendType(sendType);
                    MustArriveNewManager.getInstance().mustArriveRetry(retryBean, new MustArriveNewManager.MustArriveReqCallBack() {
                        @Override
                        public void onResult(boolean isSuc, Object obj) {
                            if (isSuc) {
                                ToastUtils.showShort("发送成功");
                                request(meetingJoinListReqBean);
                            } else {
                                ToastUtils.showShort("发送失败");
                            }
                        }
                    });
                }
                break;
        }
    }

    private class MyBaseAdapter extends BaseAdapter {
        private ArrayList<MeetingJoinListBean.ResponseListBean> myList = new ArrayList<>();

        public void setArrayList(ArrayList<MeetingJoinListBean.ResponseListBean> applyBeanArrayList) {

            myList = applyBeanArrayList;

        }


        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(MeetingJoinListActivity.this, R.layout.item_confirm_lv_inflate, null);
            ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            ImageView ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv);
            TextView tvContent = (TextView) convertView.findViewById(R.id.content);

            MeetingJoinListBean.ResponseListBean responseListBean = myList.get(position);
            if (tvRemind.getTag() != null && tvRemind.getVisibility() == View.VISIBLE) {
                int reMindType = (int) tvRemind.getTag();
                if (reMindType == 1) {

                    // 选中状态只在此显示，切换由点击条目完成
                    ivChoose.setVisibility(View.VISIBLE);
                    if (remindClientIDMap.containsKey(responseListBean.getClientID())) {
                        ivChoose.setImageResource(R.drawable.ic_checked_photo);
                    } else {
                        ivChoose.setImageResource(R.drawable.ic_normal_photo);
                    }
                }

            } else {
                ivChoose.setVisibility(View.GONE);
            }


            String clientImg = responseListBean.getClientImg();
            String clientName = responseListBean.getClientName();
            long timestamp = responseListBean.getTimestamp();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default_avatar);
            Glide.with(MeetingJoinListActivity.this)
                    .load(clientImg + "?imageView/1/w/100/h/100")
                    .apply(options)
                    .into(ivAvatar);
            tvName.setText(clientName);
            if (timestamp > 0) {

                tvContent.setText(DateUtils.getDate(timestamp, DateUtils.FORMAT_YMDHM));
            } else {
                tvContent.setText("");
            }
            return convertView;
        }

    }
}
