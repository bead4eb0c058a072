/*
 * Lists a client's branch groups other than the main group, and routes taps on them to the
 * organization, management or invite screens. initComponent prepares the list, starts a load and
 * wires the add button, in that order. The load reads the group list from OrgStrCacheManage on an
 * IO thread and posts it to the main-thread handler, which passes it to setDataToUI for filtering
 * and display. Each click path reads the adapter's current data by index and builds a bundle keyed
 * with the client and group ID before starting the next activity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.InviteMemberJoinActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.WorkGroupAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.OtherGroupAdapter;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * @Describe 其它分支机构
 */

public class OtherGroupActivity extends BaseExtActivity implements View.OnClickListener, OnClickComplexItemCallBack {

    /**
     * The what code shared by the loader and the handler; the handler only dismisses the loading
     * dialog for any other code.
     */
    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 1;

    /**
     * Read from the launch bundle and null when no bundle is given; it is passed to the cache
     * lookup and to each launched screen.
     */
    private String currentClientID;

    @BindView(R.id.ibtn_add_member)
    ImageButton ibtnAddMember;
    @BindView(R.id.rlv_other_group)
    RecyclerView rlvOtherGroup;
    @BindView(R.id.tv_no_group)
    TextView tvNoGroup;

    /**
     * Only filtered, non-main groups reach this adapter, so click indices refer to that filtered
     * list.
     */
    private OtherGroupAdapter otherGroupAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_group);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
        initViewListener();
    }

    private void initViewListener() {
        ibtnAddMember.setOnClickListener(this);
    }

    /**
     * Runs on the main thread from the handler and keeps only items whose isMainGroup flag is 0.
     * For instance, items flagged 1, 0, 0 give two adapter rows and hide the empty text. A null,
     * empty or fully filtered list shows the empty text instead and leaves the adapter's data as
     * it was.
     */
    private void setDataToUI(ArrayList<GroupListItem> data) {
        if (data != null && data.size() > 0) {

            ArrayList<GroupListItem> dataList = new ArrayList<>();
            for (GroupListItem item : data){
                if (item.getIsMainGroup() == 0){
                    dataList.add(item);
                }
            }
            if (dataList.size() > 0) {
                // The binder's unbind nulls tvNoGroup, so these checks skip view work once the
                // views are released.
                if (tvNoGroup != null) {
                    tvNoGroup.setVisibility(View.GONE);
                    otherGroupAdapter.setData(dataList);
                }
            } else {
                if (tvNoGroup != null) {
                    tvNoGroup.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (tvNoGroup != null) {
                tvNoGroup.setVisibility(View.VISIBLE);
            }
        }
        // The loading dialog opened in initData is dismissed on every branch.
        DialogTool.dismissLoadingDialog();
    }

    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...");
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // The lookup runs off the main thread, and its result, null included, is posted as
                // is, because setDataToUI handles null and empty lists.
                ArrayList<GroupListItem> data = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(currentClientID, true);
                if (handler == null) {
                    return;
                }

                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = PROJECT_DEPARTMENT_LIST_MESSAGE;
                handler.sendMessage(msg);
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvOtherGroup.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlvOtherGroup.setHasFixedSize(true);
        rlvOtherGroup.setItemAnimator(new DefaultItemAnimator());
        otherGroupAdapter = new OtherGroupAdapter(this);
        // Row, manage and invite taps from the adapter go to adapterClickListener.
        otherGroupAdapter.setOnAdapterClickListener(adapterClickListener);
        rlvOtherGroup.setAdapter(otherGroupAdapter);
        otherGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_add_member:
                // The add button only shows a short toast and opens no screen.
                ToastUtils.showShort("添加");
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        ArrayList<GroupListItem> data = otherGroupAdapter.getData();
        if (data != null && data.size() > 0) {
            GroupListItem groupListItem = data.get(position);
            String projectDepartmentID = groupListItem.getGroupID();
            int adminLevel = groupListItem.getAdminLevel();
            bundle.putString("currentClientID", currentClientID);
            bundle.putString("projectDepartmentID", projectDepartmentID);
            bundle.putInt("adminLevel", adminLevel);
            bundle.putInt("addressAdminLevel", groupListItem.getAddressAdminLevel());
            // The name list holds just this group's name.
            ArrayList<String> branchAllNameList = new ArrayList<>();
            branchAllNameList.add(groupListItem.getGroupName());
            bundle.putSerializable("branchAllNameList", branchAllNameList);
            IntentUtils.showActivity(OtherGroupActivity.this, OrganizationShowActivity.class, bundle);
        }
    }

    /**
     * Handles the adapter's three tap kinds. Each looks up the row by selectedItemIndex and does
     * nothing when the adapter has no data.
     */
    OtherGroupAdapter.OnAdapterClickListener adapterClickListener = new OtherGroupAdapter.OnAdapterClickListener() {
        @Override
        public void onItemClick(int selectedItemIndex, int viewType) {
            Bundle bundle = new Bundle();
            ArrayList<GroupListItem> data = otherGroupAdapter.getData();
            if (data != null && data.size() > 0) {
                GroupListItem groupListItem = data.get(selectedItemIndex);
                String projectDepartmentID = groupListItem.getGroupID();
                int adminLevel = groupListItem.getAdminLevel();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("adminLevel", adminLevel);
                bundle.putInt("addressAdminLevel", groupListItem.getAddressAdminLevel());
                ArrayList<String> branchAllNameList = new ArrayList<>();
                branchAllNameList.add(groupListItem.getGroupName());
                bundle.putSerializable("branchAllNameList", branchAllNameList);
                // The adapter's viewType is forwarded as labour, together with the group's company
                // type.
                bundle.putInt("labour", viewType);
                bundle.putInt("companyType", groupListItem.getCompanyType());
                IntentUtils.showActivity(OtherGroupActivity.this, OrganizationShowActivity.class, bundle);
            }
        }

        @Override
        public void onManageViewClick(int selectedItemIndex, int viewType) {
            Bundle bundle = new Bundle();
            ArrayList<GroupListItem> data = otherGroupAdapter.getData();
            if (data != null && data.size() > 0) {
                int addressAdminLevel = data.get(selectedItemIndex).getAddressAdminLevel();
                String projectDepartmentID = data.get(selectedItemIndex).getGroupID();
                Class activityClass = null;
                Activity activity = null;
                if (addressAdminLevel == 3) {
                    // Permissions are updated for this group before the detail screen is started.
                    GroupPermissionManager.getInstance().updatePermissionWithGroupID(currentClientID, projectDepartmentID);
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putInt("addressAdminLevel", addressAdminLevel);
                    activityClass = WorkGroupDetailActivity.class;
                    activity = OtherGroupActivity.this;
                } else if(addressAdminLevel == 2){
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putInt("labour", 1);
                    activityClass = WorkGroupAddressBookActivity.class;
                    activity = OtherGroupActivity.this;
                }else {
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putInt("labour", 0);
                    activityClass = WorkGroupAddressBookActivity.class;
                    activity = OtherGroupActivity.this;
                }
                IntentUtils.showActivity(activity, activityClass, bundle);
            }

        }

        @Override
        public void onInviteViewClick(int selectedItemIndex, int viewType) {
            Bundle bundle = new Bundle();
            ArrayList<GroupListItem> data = otherGroupAdapter.getData();
            if (data != null && data.size() > 0) {
                String projectDepartmentID = data.get(selectedItemIndex).getGroupID();
                int companyType = data.get(selectedItemIndex).getCompanyType();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("isLabour", viewType);
                bundle.putInt("addressAdminLevel", data.get(selectedItemIndex).getAddressAdminLevel());
                IntentUtils.showActivity(OtherGroupActivity.this, InviteMemberJoinActivity.class, bundle);
            }
        }
    };

    @Override
    public void onClickButtonTypeOne(int selectedItemIndex) {
        Bundle bundle = new Bundle();
        ArrayList<GroupListItem> data = otherGroupAdapter.getData();
        if (data != null && data.size() > 0) {
            String projectDepartmentID = data.get(selectedItemIndex).getGroupID();

            GroupPermissionManager.getInstance().updatePermissionWithGroupID(currentClientID, projectDepartmentID);
            bundle.putString("currentClientID", currentClientID);
            bundle.putString("projectDepartmentID", projectDepartmentID);
            bundle.putInt("addressAdminLevel", data.get(selectedItemIndex).getAddressAdminLevel());
            IntentUtils.showActivity(OtherGroupActivity.this, WorkGroupDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClickButtonTypeTwo(int selectedItemIndex) {
        Bundle bundle = new Bundle();
        ArrayList<GroupListItem> data = otherGroupAdapter.getData();
        if (data != null && data.size() > 0) {
            String projectDepartmentID = data.get(selectedItemIndex).getGroupID();
            bundle.putString("currentClientID", currentClientID);
            bundle.putString("projectDepartmentID", projectDepartmentID);
            bundle.putInt("addressAdminLevel", data.get(selectedItemIndex).getAddressAdminLevel());
            IntentUtils.showActivity(OtherGroupActivity.this, InviteMemberJoinActivity.class, bundle);
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so it is bound to the main
     * looper and setDataToUI can change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_LIST_MESSAGE:
                    ArrayList<GroupListItem> data = (ArrayList<GroupListItem>) msg.obj;
                    setDataToUI(data);
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    protected View getHeaderView() {
        // No header view is supplied for this screen.
        return null;
    }
}
