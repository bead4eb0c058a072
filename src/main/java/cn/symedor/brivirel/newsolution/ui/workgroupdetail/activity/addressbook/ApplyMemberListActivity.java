package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnLongClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectDepartmentActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.ApplyMemberListAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ApplyDataListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGroupChatApplyListInfoResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请成员列表页面
 */
public class ApplyMemberListActivity extends BaseExtActivity implements OnClickComplexItemCallBack, OnLongClickItemCallBack {

    private String currentClientID;     // 当前用户ID
    private String projectDepartmentID; // 组织架构部门ID或者群组ID
    /// 0 团队, 2 全员聊, 3 微应用权限, 4 模板权限
    private int applyType;              // 申请类型
    private int isLabour;
    private int companyType;                // 公司类型

    private ArrayList<ApplyDataListBean> allApplyBeenList;
    private ApplyMemberListAdapter applyMemberListAdapter;
    public final int REQUEST_CODE_CHOOSE_DEPT = 10022;
    public final int REQUEST_CODE_CHOOSE_DEPT_NEW = 10023;
    private int selectPosition;

    public static final int APPLY_TYPE_AGREE = 1;       // 同意
    public static final int APPLY_TYPE_REFUSAL = 2;     // 拒绝

    public static final int APPLY_MEMBER_LIST_MESSAGE = 1;          // 申请列表
    public static final int APPLY_MEMBER_AGREE_MESSAGE = 2;         // 同意成功
    public static final int APPLY_MEMBER_REFUSAL_MESSAGE = 3;       // 拒绝成功
    public static final int CODE_FAILED_MESSAGE = -1;               // 操作失败
    public static final int DELETE_APPLY_DATA_MESSAGE = 4;               // 删除申请信息

    private int pageOne = 1;        // 第一页
    private long latestTimeStamp = 0;

    private int currentPage = 1; // 当前页
    private int totalPage;      // 总页数
    private int pageSize = 10; // 每页显示的条数
    private long timeStamp = 0; // 时间戳

    private int groupMemberNum;
    private String projectDepartmentName;   // 当前群组名称

    @BindView(R.id.tv_title)
    TextView tvTitle;       // 标题
    @BindView(R.id.tv_all_member_already_activation)
    TextView tvAllMemberAlreadyActivation;      // 列表上的标题
    @BindView(R.id.srl_apply_member_list)
    SwipeRefreshLayout srlApplyMemberList;              // 下拉刷新布局
    @BindView(R.id.rlv_apply_member_list)
    RecyclerView rlvApplyMemberList;     // 申请人员列表

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case APPLY_MEMBER_LIST_MESSAGE: {               // 申请人员列表
                    ReponseBean reponseModel = (ReponseBean) msg.obj;
                    int status = reponseModel.getStatus();
                    if (status == 0) {
                        OrgStrGroupChatApplyListInfoResponseBean responseBean = (OrgStrGroupChatApplyListInfoResponseBean) reponseModel.getResultObject();
                        XLog.json(GsonUtils.toJson(responseBean));
                        ArrayList<ApplyDataListBean> dataList = responseBean.getDataList();
                        timeStamp = responseBean.getTimestamp();


                        currentPage = responseBean.getCurrentPage();
                        int pageSize1 = responseBean.getPageSize();
                        int totalCount = responseBean.getTotalCount();
                        totalPage = responseBean.getTotalPage();
                        srlApplyMemberList.setRefreshing(false);
                        // 如果是第一页，总页数等于当前页，将加载更多布局隐藏
                        if (currentPage == pageOne) {
                            if (currentPage * pageSize1 >= totalCount) {
                                applyMemberListAdapter.changeMoreStatus(3);
                            } else {
                                applyMemberListAdapter.changeMoreStatus(0);
                            }
                        } else {
                            if (currentPage * pageSize1 >= totalCount) {
                                applyMemberListAdapter.changeMoreStatus(2);
                            } else {
                                applyMemberListAdapter.changeMoreStatus(0);
                            }
                        }
                        setAdapterData(dataList);
                    } else {            // 请求失败
                        srlApplyMemberList.setRefreshing(false);
                        applyMemberListAdapter.changeMoreStatus(3);
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("获取申请列表失败，状态码：" + String.valueOf(status) + "，" + reponseModel.getInfo());
                    }
                    break;
                }
                case APPLY_MEMBER_AGREE_MESSAGE: { // 同意申请
                    int position = (int) msg.obj;
                    allApplyBeenList = applyMemberListAdapter.getData();
                    allApplyBeenList.get(position).setApplyStatus(1);
                    allApplyBeenList.get(position).setOperaterID(currentClientID);
                    applyMemberListAdapter.notifyDataSetChanged();
                    LocalBroadcastManager.getInstance(ApplyMemberListActivity.this).sendBroadcast(new Intent("com.union.refresh.work.group.detail.data"));
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("已同意");

                    break;
                }
                case APPLY_MEMBER_REFUSAL_MESSAGE: { // 拒绝申请
                    int position = (int) msg.obj;
                    allApplyBeenList = applyMemberListAdapter.getData();
                    allApplyBeenList.get(position).setApplyStatus(2);
                    allApplyBeenList.get(position).setOperaterID(currentClientID);
                    applyMemberListAdapter.notifyDataSetChanged();
                    LocalBroadcastManager.getInstance(ApplyMemberListActivity.this).sendBroadcast(new Intent("com.union.refresh.work.group.detail.data"));
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("已拒绝");
                    break;
                }
                case CODE_FAILED_MESSAGE: {          // 请求失败
                    DialogTool.dismissLoadingDialog();
                    if (msg.arg1 > pageOne) {
                        currentPage = msg.arg1 - 1;
                        applyMemberListAdapter.changeMoreStatus(0);
                    }
                    ToastUtils.showShort("请求失败,请稍后再试");
                    break;
                }

                case DELETE_APPLY_DATA_MESSAGE: { // 删除数据消息
                    int position = (int) msg.obj;
                    allApplyBeenList.remove(position);
                    applyMemberListAdapter.notifyDataSetChanged();
                    LocalBroadcastManager.getInstance(ApplyMemberListActivity.this).sendBroadcast(new Intent("com.union.refresh.work.group.detail.data"));
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("已删除");
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_member_list);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        if (parms != null) {
            currentClientID = parms.getString("currentClientID");
            projectDepartmentID = parms.getString("projectDepartmentID");
            applyType = parms.getInt("applyType");
            isLabour = parms.getInt("isLabour");
            companyType = parms.getInt("companyType");
            projectDepartmentName = parms.getString("projectDepartmentName");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        allApplyBeenList = new ArrayList<>();
        initView();
        initData(currentPage, timeStamp);
        initListListener();
        getGroupMemberNumber();
    }

    // 初始化监听
    private void initListListener() {
        initPullRefresh();              // 初始化下拉刷新
        initLoadMoreListener();         // 初始化加载更多数据监听
    }

    private void initView() {
        if (applyType == 0) {
            tvTitle.setText("申请");
            tvAllMemberAlreadyActivation.setText("团队暂无员工加入申请");
        } else if (applyType == 2) {
            tvTitle.setText("申请");
            tvAllMemberAlreadyActivation.setText("全员聊暂无员工加入申请");
        } else if (applyType == 4) {
            tvTitle.setText("模板权限申请");
            tvAllMemberAlreadyActivation.setText("团队暂无模板权限申请");
        } else {
            tvTitle.setText("微应用权限申请");
            tvAllMemberAlreadyActivation.setText("团队暂无微应用权限申请");
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlvApplyMemberList.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvApplyMemberList.setHasFixedSize(true);
        rlvApplyMemberList.setItemAnimator(new DefaultItemAnimator());

        applyMemberListAdapter = new ApplyMemberListAdapter(ApplyMemberListActivity.this, currentClientID, applyType);
        applyMemberListAdapter.setOnClickComplexItemListener(this);
        applyMemberListAdapter.setOnLongClickComplexItemListener(this);
        rlvApplyMemberList.setAdapter(applyMemberListAdapter);
        applyMemberListAdapter.notifyDataSetChanged();

        srlApplyMemberList.setProgressBackgroundColorSchemeResource(R.color.gray);
        srlApplyMemberList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        int TRIGGER_OFFSET = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        srlApplyMemberList.setProgressViewOffset(false, 0, TRIGGER_OFFSET);
    }

    private void getGroupMemberNumber() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> departmentProjectMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID, currentClientID,false);
                if (departmentProjectMemberList != null) {
                    if (departmentProjectMemberList.size() > 0) {
                        groupMemberNum = departmentProjectMemberList.size();
                    }
                }
            }
        });
    }

    // 初始化下拉刷新
    private void initPullRefresh() {
        srlApplyMemberList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(pageOne, latestTimeStamp);
            }
        });
    }

    // 初始化加载更多
    private void initLoadMoreListener() {
        rlvApplyMemberList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (currentPage  >= totalPage){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == applyMemberListAdapter.getItemCount() && applyMemberListAdapter.getLoadStatus() != 2
                        && applyMemberListAdapter.getLoadStatus() != 1) {
                    applyMemberListAdapter.changeMoreStatus(1);
                    currentPage++;
                    initData(currentPage, timeStamp);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });
    }

    private void setAdapterData(ArrayList<ApplyDataListBean> dataList) {
        if (currentPage == pageOne) { // 如果等于第一页，说明是第一次请求，或者是刷新
            allApplyBeenList.clear();
        }
        allApplyBeenList.addAll(dataList);
        applyMemberListAdapter.setData(allApplyBeenList);
    }


    @Override
    public void onItemClick(int position) {
        String clientID = applyMemberListAdapter.getData().get(position).getClientID();
        Bundle mBundle = new Bundle();
        Class clazz;
        if (clientID.equals(currentClientID)){
            mBundle.putString("TITLE_TYPE", "个人资料");
            clazz = CompleteInfoActivity.class;
        } else {
            mBundle.putString("friendID", clientID);
            mBundle.putString("clientID", currentClientID);
            clazz = NewContactDetailAty.class;
        }

        IntentUtils.showActivity(ApplyMemberListActivity.this, clazz, mBundle);
    }

    @Override
    public void onClickButtonTypeOne(int position) {
        // 团队申请没有人数权限时跳转到升级页面
        if (applyType == 0 && !GroupPermissionManage.getInstance().handleIntPermissionData(100,
                projectDepartmentID, groupMemberNum)) {
            String filesDir = getFilesDir().getAbsolutePath();
            Intent intent = new Intent(this, MainWebViewActivity.class);
            File file = new File(filesDir + "/dist");
            if (file.exists()) {
                intent.putExtra("WebViewLoadUrl", filesDir + "/dist/index.html");
                intent.putExtra("clientID", currentClientID);
                intent.putExtra("groupID", projectDepartmentID);
                intent.putExtra("cityCode", "");
                intent.putExtra("modelType", "USERLEVEL");
                intent.putExtra("upgradeProject", 100);
                intent.putExtra("path", "USERLEVEL");
                startActivity(intent);
                return;
            }
        } else {
            if (applyType == 3 || applyType == 4) {
                groupApplyHandle(APPLY_TYPE_AGREE, position);
                return;
            }
            selectPosition = position;
            // 点击了同意按钮，跳转到选择部门页面
            ApplyDataListBean applyDataListBean = applyMemberListAdapter.getData().get(position);
            SelectDepartmentActivity.ofNev(ApplyMemberListActivity.this)
                    .setApplyID(applyDataListBean.getApplyID())
                    .setClientID(currentClientID)
                    .setApplyClientID(applyDataListBean.getClientID())
                    .setInviteID(applyDataListBean.getInviteID())
                    .setGroupID(projectDepartmentID)
                    .ofStartActivity(REQUEST_CODE_CHOOSE_DEPT_NEW);
        }
    }

    @Override
    public void onClickButtonTypeTwo(int position) {
        // 点击了拒绝按钮
        groupApplyHandle(APPLY_TYPE_REFUSAL, position);
    }

    @Override
    public void onItemLongClickCallBack(int position) {
        final InputDialog inputDialog = new InputDialog(ApplyMemberListActivity.this, R.layout.dialog_delete_item);
        inputDialog.show();

        TextView tvForwardItem = (TextView) inputDialog.findViewById(R.id.tv_forward_item);
        TextView tvMustarriveItem = (TextView) inputDialog.findViewById(R.id.tv_mustarrive_item);
        TextView tvDeleteItem = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
        tvForwardItem.setVisibility(View.GONE);
        tvMustarriveItem.setVisibility(View.GONE);
        tvDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                deleteApplyMsg(position);
            }
        });

    }

    private void deleteApplyMsg(int position) {
        ArrayList<ApplyDataListBean> allData = applyMemberListAdapter.getData();
        if (allData == null){
            return;
        }
        if (allData.size() == 0){
            return;
        }
        DialogTool.showLoadingDialog(ApplyMemberListActivity.this, "加载中...", true);
        String applyID = allData.get(position).getApplyID();
        ArrayList<String> applyIDList = new ArrayList<>();
        applyIDList.add(applyID);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrResponseBean responseBean;
                if (applyType == 3){
                    responseBean = OrganizationalStructureRequestManage.getInstance().removeAdminApply(currentClientID, projectDepartmentID, applyIDList);
                } else if (applyType == 4){
                    responseBean = OrganizationalStructureRequestManage.getInstance().removeModelApply(currentClientID, projectDepartmentID, applyIDList);
                } else {
                    responseBean = OrganizationalStructureRequestManage.getInstance().removeGroupApply(currentClientID, projectDepartmentID, applyIDList, applyType);
                }
                if (handler != null && isAlive()){
                    Message message = Message.obtain();
                    if (responseBean != null){
                        message.obj = position;
                        message.what = DELETE_APPLY_DATA_MESSAGE;
                        handler.sendMessage(message);
                    } else {
                        message.what = CODE_FAILED_MESSAGE;
                        handler.sendMessage(message);
                        XLog.e("notSpeakInfo网络请求失败");
                    }
                }
            }
        });
    }


    private void groupApplyHandle(int success, int position) {
        groupApplyHandle(success,position,null);
    }

    // 群组申请处理
    private void groupApplyHandle(final int success, final int position, ArrayList<String> departmentList) {

        allApplyBeenList = applyMemberListAdapter.getData();
        final ArrayList<String> refuseApplyIDList = new ArrayList<>();
        final ArrayList<String> agreeApplyIDList = new ArrayList<>();
        String applyID = allApplyBeenList.get(position).getApplyID();

        if (success == 1) {
            agreeApplyIDList.add(applyID);
        } else {
            refuseApplyIDList.add(applyID);
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean;
                if (applyType == 3){
                    // 管理员申请批量处理
                    reponseBean = OrganizationalStructureRequestManage.getInstance().batchHandleAdminApply(currentClientID, projectDepartmentID, agreeApplyIDList, refuseApplyIDList);
                } else if (applyType == 4) {
                    // 模板权限批量申请待处理
                    reponseBean = OrganizationalStructureRequestManage.getInstance().batchHandleModelApply(currentClientID, projectDepartmentID,agreeApplyIDList, refuseApplyIDList);
                } else {
                    reponseBean = OrganizationalStructureRequestManage.getInstance().groupChatApplyHandle(currentClientID, projectDepartmentID, applyType, isLabour, agreeApplyIDList, refuseApplyIDList, departmentList);
                }
                if (reponseBean != null) {
                    if (handler != null && isAlive()) {
                        Message msg = Message.obtain();
                        if (reponseBean.getStatus() == 0) {
                            msg.obj = position;
                            if (success != 1) {
                                msg.what = APPLY_MEMBER_REFUSAL_MESSAGE;
                            } else {
                                msg.what = APPLY_MEMBER_AGREE_MESSAGE;
                            }
                        } else {
                            msg.what = CODE_FAILED_MESSAGE;
                        }
                        handler.sendMessage(msg);
                    }
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });

    }

    // 初始化数据
    private void initData(final int pageIndex, final long timeStamp) {
        if (pageIndex == pageOne && timeStamp == latestTimeStamp) {
            // 第一次刷新时显示刷新提示
            srlApplyMemberList.setRefreshing(true);

        }

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean;
                if (applyType == 3){
                    reponseBean = OrganizationalStructureRequestManage.getInstance().getAdminList(currentClientID, projectDepartmentID, pageIndex, pageSize, timeStamp);
                } else if (applyType == 4){
                    reponseBean = OrganizationalStructureRequestManage.getInstance().getModelApplyList(currentClientID, projectDepartmentID, pageIndex, pageSize, timeStamp);
                } else {
                    reponseBean = OrganizationalStructureRequestManage.getInstance().getApplyList(currentClientID, projectDepartmentID, pageIndex, pageSize, timeStamp, applyType, isLabour);
                }

                if (handler != null) {
                    if (!isAlive()){
                        return;
                    }
                    Message message = Message.obtain();
                    if (reponseBean != null) {
                        message.obj = reponseBean;
                        message.what = APPLY_MEMBER_LIST_MESSAGE;
                        handler.sendMessage(message);
                    } else {
                        message.what = CODE_FAILED_MESSAGE;
                        message.arg1 = pageIndex;
                        handler.sendMessage(message);
                        XLog.e("notSpeakInfo网络请求失败");
                    }
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_DEPT) {
                HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("data");
                ArrayList<String> departmentList = new ArrayList<>();
                for (String str : map.keySet()){
                    departmentList.add(str);
                }
                groupApplyHandle(1, selectPosition, departmentList);
            } else if (requestCode == REQUEST_CODE_CHOOSE_DEPT_NEW){
                allApplyBeenList = applyMemberListAdapter.getData();
                if (data != null){
                    int errorCode = data.getIntExtra("execResult", 1);
                    int currentStatus = data.getIntExtra("currentStatus",1);
                    String alert = data.getStringExtra("alert");
                    if (errorCode == 1){
                        allApplyBeenList.get(selectPosition).setApplyStatus(1);
                        ToastUtils.showShort("同意成功");
                        allApplyBeenList.get(selectPosition).setOperaterID(currentClientID);
                        applyMemberListAdapter.notifyDataSetChanged();
                    } else if (errorCode == 0){
                        // 已经被成员加入群，就提示处理成功,
                        if (currentStatus == 1){
                            allApplyBeenList.get(selectPosition).setApplyStatus(1);
                            ToastUtils.showShort(alert);
                            allApplyBeenList.get(selectPosition).setOperaterID("");
                            applyMemberListAdapter.notifyDataSetChanged();
                        } else {
                            allApplyBeenList.get(selectPosition).setApplyStatus(2);
                            ToastUtils.showShort(alert);
                            allApplyBeenList.get(selectPosition).setOperaterID("");
                            applyMemberListAdapter.notifyDataSetChanged();
                        }
                    }


                }
            }
        }

    }
}
