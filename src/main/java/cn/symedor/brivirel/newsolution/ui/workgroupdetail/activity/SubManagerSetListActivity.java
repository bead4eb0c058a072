/*
 * Shows the sub-administrators of one project department and lets the user add or remove them. The
 * member list is read on the shared IO executor and posted to a main-thread handler, which keeps
 * only entries with admin level 10 and fills the adapter or shows the empty-state view. Adding
 * goes through the member picker: its settings are stored in SelectMemberManage, and
 * onActivityResult reads the chosen members back from it, then sends one add request and reloads
 * the whole list on success. Removing asks for confirmation, sends a remove request and, on
 * success, drops the row locally without reloading.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SubManagerSetListAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

@RouteNode(path = "/SubManagerSetListActivity", desc = "子管理员列表")
public class SubManagerSetListActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemButtonCallBack{

    /**
     * Set from the intent extra of the same name by the router injector, or from the saved bundle
     * in initBundle; sent with every member query and admin change.
     */
    @Autowired
    String projectDepartmentID; // 项目部ID

    /**
     * Level 20 shows the add button; the value is also handed to the adapter. It stays 0 when
     * neither the intent nor saved state provides it.
     */
    @Autowired
    int adminLevel; // 管理员等级

    /**
     * Only forwarded to SelectMemberManage before the member picker opens.
     */
    @Autowired
    int companyType;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack; //返回

    @BindView(R.id.tv_add_member)
    Button tvAddMember; // 添加人员

    @BindView(R.id.rlv_sub_manager)
    RecyclerView rlvSubManager; // 显示子管理员列表

    private SubManagerSetListAdapter subManagerSetListAdapter;
    /**
     * Logged-in client ID, read in initBundle. It is compared with each row's client ID to choose
     * which profile screen to open, and it is passed with every organization request.
     */
    private String currentClientID;

    @BindView(R.id.llyt_no_set_sub_member)
    LinearLayout llytNoSetSubMember; // 未设置子管理员显示view

    /**
     * onActivityResult acts only on this request code, and only when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 14512;

    /**
     * The what codes posted by the worker runnables; each selects one case in handleMessage.
     */
    public static final int PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE = 1;

    public static final int REMOVE_SUB_ADMIN_MESSAGE = 2;

    public static final int ADD_SUB_ADMIN_MESSAGE = 3;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sub_manager_set_list);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        currentClientID = UserInstance.getInstance().getNowLoginClientIDStr();
        // After recreation, the three route values are read back from the saved bundle under the
        // same keys as the intent extras.
        if(savedInstanceState != null){
            projectDepartmentID = savedInstanceState.getString("projectDepartmentID");
            adminLevel= savedInstanceState.getInt("adminLevel");
            companyType = savedInstanceState.getInt("companyType");
        }
    }

    /**
     * initView must run before initData, because the adapter it creates is what setDataToUI fills.
     * The loading dialog shown here is dismissed when the member-list message is handled.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        DialogTool.showLoadingDialog(this, "加载中...", true);
        initData();
        initViewListener();
    }

    private void initView() {
        // Only admin level 20 may add sub-administrators; every other level hides the button.
        if(adminLevel == 20){
            tvAddMember.setVisibility(View.VISIBLE);
        }else{
            tvAddMember.setVisibility(View.GONE);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rlvSubManager.setLayoutManager(mLinearLayoutManager); //设置布局管理器
        /**将mLinearLayoutManager下的Recy设置为水平或者垂直*/
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSubManager.setHasFixedSize(true); //设置为True 为性能优化

        rlvSubManager.setItemAnimator(new DefaultItemAnimator());
        // 设置adapter
        subManagerSetListAdapter = new SubManagerSetListAdapter(this, currentClientID, adminLevel);
        subManagerSetListAdapter.setOnItemClickListener(this);
        rlvSubManager.setAdapter(subManagerSetListAdapter);
        subManagerSetListAdapter.notifyDataSetChanged();
    }

    /***
     *  在工作线程或者线程池里面获取数据
     */
    private void initData() {
        // Runs the member query off the main thread and passes its result to the handler as
        // message code 1. It is also reused after a successful add, so the list is rebuilt from
        // the same source.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable(){

            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> orgStrMemberBeanList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID, currentClientID, true);
                if (handler == null) return;
                Message message = Message.obtain();
                message.obj = orgStrMemberBeanList;
                message.what = PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }

    private void initViewListener() {
        tvAddMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch(v.getId()) {
            case R.id.tv_add_member: //添加人员
                // Picker settings are stored in SelectMemberManage before the picker starts, and
                // the selection is read back from the same class in onActivityResult.
                SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID,
                        0, 1, 0, true, true, false,3,
                        new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                SelectMemberManage.setCompanyType(companyType);
                SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER);
                break;
        }
    }

    /**
     * Only members whose admin level is 10 become rows. For example, members with levels 20, 10
     * and 10 give a two-row list. A null or empty input, or one with no level-10 entries, hides
     * the list and shows the empty-state view; in that case the adapter keeps its previous data.
     */
    private void setDataToUI(ArrayList<OrgStrMemberItem> orgStrMemberBeanList) {
        if(orgStrMemberBeanList != null && orgStrMemberBeanList.size() > 0){
            // 可能集合里面会有人员不是子管理员
            ArrayList<OrgStrMemberItem> tmpMember = new ArrayList<>();
            for(OrgStrMemberItem item : orgStrMemberBeanList){
                if(item.getAdminLevel() == 10){
                    tmpMember.add(item);
                }
            }
            if(tmpMember != null && tmpMember.size() > 0){
                if(llytNoSetSubMember != null)llytNoSetSubMember.setVisibility(View.GONE);
                if(rlvSubManager != null)rlvSubManager.setVisibility(View.VISIBLE);
                subManagerSetListAdapter.setData(tmpMember);
            }else{
                rlvSubManager.setVisibility(View.GONE);
                llytNoSetSubMember.setVisibility(View.VISIBLE);
            }
        }else{
            rlvSubManager.setVisibility(View.GONE);
            llytNoSetSubMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created during construction on the activity's thread with that thread's looper, so every
     * message, including those posted from worker threads, is handled on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE:
                    ArrayList<OrgStrMemberItem> orgStrMemberBeanList = (ArrayList<OrgStrMemberItem>)msg.obj;
                    setDataToUI(orgStrMemberBeanList);
                    DialogTool.dismissLoadingDialog();
                    break;
                case REMOVE_SUB_ADMIN_MESSAGE:
                    // msg.obj is the row position boxed by deleteSubAdamin. The row is removed
                    // from the adapter's own list, which is then set again. For example, removing
                    // position 0 from a one-item list leaves it empty, so the empty-state view
                    // replaces the list.
                    int position = (int)msg.obj;
                    ArrayList<OrgStrMemberItem> orgStrMemberList = subManagerSetListAdapter.getData();
                    orgStrMemberList.remove(position);
                    if(orgStrMemberList != null && orgStrMemberList.size() > 0){
                        llytNoSetSubMember.setVisibility(View.GONE);
                        rlvSubManager.setVisibility(View.VISIBLE);
                        subManagerSetListAdapter.setData(orgStrMemberList);
                    }else{
                        rlvSubManager.setVisibility(View.GONE);
                        llytNoSetSubMember.setVisibility(View.VISIBLE);
                    }
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("子管理员删除成功");
                    break;
                case ADD_SUB_ADMIN_MESSAGE:
                    // After a successful add the list is fetched again. The loading dialog from
                    // addSubAdamin stays open until case 1 handles the new list and dismisses it.
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onClickButtonTypeOne(int position) {
        // When the tapped row is the logged-in user, the own profile page opens with a title;
        // otherwise the contact detail opens with friendID and clientID extras.
        ArrayList<OrgStrMemberItem> orgStrMemberBeanList = subManagerSetListAdapter.getData();
        OrgStrMemberItem orgStrMemberItem = orgStrMemberBeanList.get(position);
        String memberClientID = orgStrMemberItem.getClientID();
        Bundle bundle = new Bundle();
        Class<?> cls = null;
        if(memberClientID.equals(currentClientID)){ // 打开个人资料
            bundle.putString("TITLE_TYPE", "个人资料");
            cls = CompleteInfoActivity.class;
        }else{
            bundle.putString("friendID", memberClientID);
            bundle.putString("clientID", currentClientID);
            cls = NewContactDetailAty.class;
        }

        IntentUtils.showActivity(this, cls, bundle);
    }

    @Override
    public void onClickButtonTypeTwo(int position) {
        showDeleteSubAdminDialog(position);
    }

    private void showDeleteSubAdminDialog(int position){
        // Only the positive button starts the removal; the negative button just closes the dialog.
        new AlertDialog(this).builder().setTitle("提示").setMsg("是否确定删除该子管理员？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSubAdamin(position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /***
     *  删除子管理员
     * @param position
     */
    private void deleteSubAdamin(int position){
        // A non-null result from removeGroupAdminLevel counts as success, and only then is the
        // position posted to the handler. On null, the dialog is dismissed from the worker thread
        // and the failure is logged, leaving the list unchanged.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        ArrayList<OrgStrMemberItem> orgStrMemberBeanList = subManagerSetListAdapter.getData();
        OrgStrMemberItem orgStrMemberItem = orgStrMemberBeanList.get(position);
        String memberClientID = orgStrMemberItem.getClientID();
        ArrayList<String> removeGroupAdminList = new ArrayList<>();
        removeGroupAdminList.add(memberClientID);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable(){

            @Override
            public void run() {
                Object result = OrganizationalStructureRequestManage.getInstance().removeGroupAdminLevel(currentClientID, projectDepartmentID, removeGroupAdminList);
                if(result != null){ //成功删除
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = position;
                    message.what = REMOVE_SUB_ADMIN_MESSAGE;
                    handler.sendMessage(message);
                }else{
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /***
     *  添加子管理员
     */
    private void addSubAdamin(ArrayList<String> addMemberIDList){
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable(){

            @Override
            public void run() {
                // Red-packet rule data is handled before the add request. After a successful add
                // the red-packet open manager is notified; after a failure its data is cleared.
                RedPacketsRuleManage.getInstance().handleRedPacketsData("SubManagerSetListActivity/setSubManager", projectDepartmentID);
                Object result = OrganizationalStructureRequestManage.getInstance().addGroupAdminLevel(currentClientID, projectDepartmentID, addMemberIDList);
                // As with removal, any non-null result counts as success. A null result dismisses
                // the dialog without reloading the list.
                if(result != null){ //成功添加
                    // 通知红包打开
                    RedPacketsOpenManage.getInstance().handleRedPacketsData();
                    //重新获取人员
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = null;
                    message.what = ADD_SUB_ADMIN_MESSAGE;
                    handler.sendMessage(message);
                }else{
                    // 清除红包数据
                    RedPacketsOpenManage.getInstance().cleanData();
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Client IDs of all picked members are collected and sent in one add request. A null or
        // empty selection sends no request and shows no dialog.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER){
                ArrayList<OrgStrMemberItemTmp> orgStrMemberBeanTmpList = SelectMemberManage.getFilterSelectMemberList();
                if(orgStrMemberBeanTmpList != null && orgStrMemberBeanTmpList.size() > 0){
                    ArrayList<String> addMemberIDList = new ArrayList<>();
                    for(OrgStrMemberItemTmp orgStrMemberItemTmp : orgStrMemberBeanTmpList){
                        addMemberIDList.add(orgStrMemberItemTmp.getClientID());
                    }
                    // 添加子管理员
                    addSubAdamin(addMemberIDList);
                }
            }
        }
    }
}
