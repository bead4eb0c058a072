/*
 * Shows a single list that combines pending administrator applications and template applications,
 * and lets the user approve, reject or delete each one. initComponent registers a refresh
 * broadcast, builds the RecyclerView and adapter, starts both requests, and then attaches the
 * paging scroll listener. The admin request fetches only a short first page, while template pages
 * are appended as the user scrolls to the end. Both lists are shared with PermissionAdapter
 * through setData, and the adapter's load status drives whether another template page may be
 * requested. Click callbacks turn an adapter position into an admin or template entry and call
 * MessageApplyManage.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.ui.messageapply.adapter.PermissionAdapter;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.manage.MessageApplyManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 应用权限列表页面
 *
 */
public class PermissionApplyActivity extends BaseExtActivity implements PermissionAdapter.PermissionOnClickCallBack {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlv_permission_apply_list)
    RecyclerView rlvPermissionApplyList;

    /**
     * Page size for template requests, also used to work out whether the last template page has
     * arrived.
     */
    private static final int pageSize = 15;

    private PermissionAdapter permissionAdapter;

    //应用管理员列表
    private ArrayList<GroupApplyInfoBean> adminList;
    //模板申请列表
    private ArrayList<GroupApplyInfoBean> moduleList;
    /**
     * Holds the most recent template page response, whose current page, total page and timestamp
     * the scroll listener uses to request the next page.
     */
    private GroupApplyListBean moduleListInfoBean;

    /**
     * True when the server reports more admin applications than the three fetched, and passed to
     * the adapter with each setData.
     */
    private boolean isShowMore;

    //更新提示的广播接收器
    private BroadcastReceiver applyReceiver;

    /**
     * Recorded as the operator on entries the user approves or rejects, so the row can be updated
     * without reloading.
     */
    private String currentClientID;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_permission_apply);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
    }


    /**
     * The order matters: initView must create permissionAdapter before initData starts requests
     * whose callbacks use it.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        registerReceiverApply();
        initView();
        initData();
        initListListener();
    }


    /**
     * 注册更新申请提示的广播接收器
     */
    private void registerReceiverApply() {
        applyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the admin list is reloaded on this broadcast; the template list and its
                // paging state are left as they are.
                if (intent.getAction().equals("com.union.micro_app_data_refresh_notify")) {
                    requestAdminListData();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.micro_app_data_refresh_notify");
        BroadcastUtil.registerReceiver(applyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if registerReceiverApply ran, which happens in
        // initComponent.
        if (applyReceiver != null) {
            BroadcastUtil.unregisterReceiver(applyReceiver);
        }
    }

    /**
     * 列表滚动监听器
     */
    private void initListListener() {

        initLoadMoreListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PermissionApplyActivity.this);
        rlvPermissionApplyList.setLayoutManager(linearLayoutManager);
        // The orientation is set after the manager is attached; the scroll listener later casts
        // the layout manager back to LinearLayoutManager.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPermissionApplyList.setHasFixedSize(true);
        rlvPermissionApplyList.setItemAnimator(new DefaultItemAnimator());
        permissionAdapter = new PermissionAdapter(PermissionApplyActivity.this);
        rlvPermissionApplyList.setAdapter(permissionAdapter);
        permissionAdapter.notifyDataSetChanged();
        permissionAdapter.setOnClickCallBack(PermissionApplyActivity.this);
    }

    /**
     * 上拉加载更多监听
     */
    private void initLoadMoreListener() {
        rlvPermissionApplyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到底部时,且有更多数据时
                if (moduleListInfoBean.getCurrentPage() >= moduleListInfoBean.getTotalPage()) {
                    return;
                }
                // Loads on scroll stop only when the last adapter item is visible, e.g. 20 items
                // with lastVisibleItem 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == permissionAdapter.getItemCount()) {
                    // Status 2 is what the module request sets after its final page, and status 1
                    // is set while a page request is in flight, so this stops a repeat request.
                    if (permissionAdapter.getLoadStatus() == 2 || permissionAdapter.getLoadStatus() == 1) {
                        return;
                    }
                    // Status 1 is set before the request, so further scroll stops are ignored
                    // until the callback replaces it.
                    permissionAdapter.changeMoreStatus(1);
                    // The next page and the timestamp come from the last stored response, so pages
                    // follow one another.
                    int currentPageTmp = moduleListInfoBean.getCurrentPage() + 1;
                    requestModuleListData(currentPageTmp, moduleListInfoBean.getTimestamp());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recorded on every scroll step so onScrollStateChanged can compare it once
                // scrolling stops.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 首次进入界面获取数据
     */
    private void initData() {
        // A placeholder bean, so the scroll listener has something to read before the first
        // template response arrives.
        moduleListInfoBean = new GroupApplyListBean();
        adminList = new ArrayList<GroupApplyInfoBean>();
        moduleList = new ArrayList<GroupApplyInfoBean>();

        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        //显示加载dialog
        DialogTool.showLoadingDialog(PermissionApplyActivity.this, "加载中...", true);
        // Both requests share one loading dialog, and whichever callback returns first dismisses
        // it.
        requestAdminListData();
        requestModuleListData(1, 0);

    }

    /**
     * 请求申请管理列表数据
     */
    private void requestAdminListData() {
        // Only page 1 with three entries and timestamp 0 is fetched; the full admin list opens
        // through checkMoreOnClick.
        MessageApplyManage.getInstance().getMicroAppApplyListData(1, 3, 0, new MessageApplyManage.GroupApplyListReqCallBack() {
            @Override
            public void groupApplyListReqCallBack(GroupApplyListBean groupApplyListBean) {
                DialogTool.dismissLoadingDialog();
                if (groupApplyListBean != null) {
                    // Clearing first makes a reload (after a broadcast or a delete) replace the
                    // admin rows instead of appending to them.
                    adminList.clear();
                    adminList.addAll(groupApplyListBean.getDataList());
                    // For example, a total count of 5 sets true, while 3 sets false.
                    isShowMore = groupApplyListBean.getTotalCount() > 3;
                    permissionAdapter.setData(adminList, moduleList, isShowMore);
                    permissionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("数据请求失败");
                }
            }
        });
    }

    /**
     * 请求申请模板列表数据
     */
    private void requestModuleListData(final int currentPage, final long timeStamp) {
        MessageApplyManage.getInstance().getMicroAppTempletApplyListData(currentPage, pageSize, timeStamp, new MessageApplyManage.GroupApplyListReqCallBack() {
            @Override
            public void groupApplyListReqCallBack(GroupApplyListBean groupApplyListBean) {
                DialogTool.dismissLoadingDialog();
                if (groupApplyListBean != null) {
                    // The first page uses status 3 when everything fits, and later pages use
                    // status 2. For example, with a total of 40: page 1 gives 15 < 40 (status 0),
                    // page 2 gives 30 < 40 (status 0), and page 3 gives 45 >= 40 (status 2).
                    if (currentPage == 1) {
                        //请求到的数据,小于请求数量,即代表没有更多数据,隐藏加载更多
                        if (currentPage * pageSize >= groupApplyListBean.getTotalCount()) {
                            permissionAdapter.changeMoreStatus(3);
                        } else {
                            permissionAdapter.changeMoreStatus(0);
                        }
                    } else {
                        //请求到的数据,小于请求数量,即代表没有更多数据,隐藏加载更多
                        if (currentPage * pageSize >= groupApplyListBean.getTotalCount()) {
                            permissionAdapter.changeMoreStatus(2);
                        } else {
                            permissionAdapter.changeMoreStatus(0);
                        }
                    }

                    // Stored before the next scroll so the listener's page check and next-page
                    // number use this response.
                    moduleListInfoBean = groupApplyListBean;
                    // Template pages are appended to moduleList and never cleared here.
                    moduleList.addAll(groupApplyListBean.getDataList());
                    permissionAdapter.setData(adminList, moduleList, isShowMore);
                    permissionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("数据请求失败");
                    // A failed template request sets status 3, the same value used when page 1
                    // holds everything.
                    permissionAdapter.changeMoreStatus(3);
                }
            }
        });
    }

    /**
     * 应用管理员申请，同意或拒绝
     */
    private void handleAdminApply(final GroupApplyInfoBean groupApplyInfoBean, final ArrayList<String> agreeList, final ArrayList<String> rejectList) {
        // Callers pass exactly one ID in one of the two lists, which decides the status and
        // message below.
        DialogTool.showLoadingDialog(PermissionApplyActivity.this, "加载中...", true);
        MessageApplyManage.getInstance().handleAdminApplyMsg(groupApplyInfoBean.getGroupID(), agreeList, rejectList, new MessageApplyManage.HandleApplyCallBack() {
            @Override
            public void handleApplyCallBack(boolean isSuccess, int resultCode) {
                DialogTool.dismissLoadingDialog();
                if (isSuccess) {
                    // Approving sets apply status 1 and rejecting sets 2. The change is made on
                    // the shared bean in adminList, so notifyDataSetChanged shows it.
                    if (agreeList.size() > 0) {
                        groupApplyInfoBean.setApplyStatus(1);
                        ToastUtils.showShort("同意成功");
                    } else if (rejectList.size() > 0) {
                        groupApplyInfoBean.setApplyStatus(2);
                        ToastUtils.showShort("拒绝成功");
                    }
                    // The local entry is marked with the current client ID instead of being
                    // fetched again.
                    groupApplyInfoBean.setOperaterID(currentClientID);
                    permissionAdapter.notifyDataSetChanged();
                }else {
                    if (agreeList.size() > 0) {
                        ToastUtils.showShort("同意失败");
                    } else if (rejectList.size() > 0) {
                        ToastUtils.showShort("拒绝失败");
                    }
                }
            }
        });
    }

    /**
     * 应用模板申请，同意或拒绝
     */
    private void handleModuleApply(final GroupApplyInfoBean groupApplyInfoBean, final ArrayList<String> agreeList, final ArrayList<String> rejectList) {
        DialogTool.showLoadingDialog(PermissionApplyActivity.this, "加载中...", true);
        // Same flow as handleAdminApply, except that the call goes to handleModuleApplyMsg and
        // result code 19002 gets its own message.
        MessageApplyManage.getInstance().handleModuleApplyMsg(groupApplyInfoBean.getGroupID(), agreeList, rejectList, new MessageApplyManage.HandleApplyCallBack() {
            @Override
            public void handleApplyCallBack(boolean isSuccess, int resultCode) { DialogTool.dismissLoadingDialog();
                if (isSuccess) {
                    if (agreeList.size() > 0) {
                        groupApplyInfoBean.setApplyStatus(1);
                        ToastUtils.showShort("同意成功");
                    } else if (rejectList.size() > 0) {
                        groupApplyInfoBean.setApplyStatus(2);
                        ToastUtils.showShort("拒绝成功");
                    }
                    groupApplyInfoBean.setOperaterID(currentClientID);
                    permissionAdapter.notifyDataSetChanged();
                } else {
                    // Result code 19002 is checked before the agree/reject branches, so it shows
                    // the deleted-template message whichever action failed.
                    if (19002 == resultCode) {
                        ToastUtils.showShort("操作失败，该模板已被删除");
                    } else if (agreeList.size() > 0) {
                        ToastUtils.showShort("同意失败");
                    } else if (rejectList.size() > 0) {
                        ToastUtils.showShort("拒绝失败");
                    }
                }
            }
        });
    }

    /**
     * 删除管理员的申请
     */
    private void deleteAdminApply(String groupID, ArrayList<String> adminApplyIDList) {
        DialogTool.showLoadingDialog(PermissionApplyActivity.this, "加载中...", true);
        MessageApplyManage.getInstance().deleteAdminApply(groupID, adminApplyIDList, new MessageApplyManage.DeleteApplyCallBack() {
            @Override
            public void deleteApplyCallBack(boolean isSuccess) {
                DialogTool.dismissLoadingDialog();
                if (isSuccess) {
                    // After an admin delete, the whole short admin list is requested again rather
                    // than removing the row locally.
                    requestAdminListData();
                    ToastUtils.showShort("删除成功");
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }
        });
    }

    /**
     * 删除模板申请
     */
    private void deleteModuleApply(String groupID, ArrayList<String> groupApplyIDList, final int position) {
        DialogTool.showLoadingDialog(PermissionApplyActivity.this, "加载中...", true);
        MessageApplyManage.getInstance().deleteModuleApply(groupID, groupApplyIDList, new MessageApplyManage.DeleteApplyCallBack() {
            @Override
            public void deleteApplyCallBack(boolean isSuccess) {
                DialogTool.dismissLoadingDialog();
                if (isSuccess) {
                    // position is an index into moduleList, already offset by the admin count in
                    // onLongClick, and it was captured before the request. The row is removed
                    // locally with no reload.
                    moduleList.remove(position);
                    permissionAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }
        });
    }


    /**
     * 长按监听
     *
     * @param positionTmp .
     */
    @Override
    public void onLongClick(final int positionTmp) {
        // The shared delete dialog layout is reused, and its forward and must-arrive options are
        // hidden below, leaving only delete.
        final InputDialog inputDialog = new InputDialog(PermissionApplyActivity.this, R.layout.dialog_delete_item);
        inputDialog.show();
        TextView tvForward = (TextView) inputDialog.findViewById(R.id.tv_forward_item);
        TextView tvMustArrive = (TextView) inputDialog.findViewById(R.id.tv_mustarrive_item);
        TextView tvDelete = (TextView) inputDialog.findViewById(R.id.tv_delete_item);

        tvForward.setVisibility(View.GONE);
        tvMustArrive.setVisibility(View.GONE);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // Adapter positions 0 to adminList.size()-1 map to admin entries. The next
                // moduleList.size() positions map to template entries. Other positions do nothing.
                if (adminList.size() > 0 && positionTmp < adminList.size()) {
                    GroupApplyInfoBean groupApplyInfoBean = adminList.get(positionTmp);
                    ArrayList<String> groupApplyIDList = new ArrayList<String>();
                    groupApplyIDList.add(groupApplyInfoBean.getApplyID());
                    deleteAdminApply(groupApplyInfoBean.getGroupID(), groupApplyIDList);
                } else if (moduleList.size() > 0 && positionTmp > adminList.size() - 1 && positionTmp < adminList.size() + moduleList.size()) {
                    // For example, with 3 admin entries, position 5 selects template index 2.
                    int positionTmpData = positionTmp - adminList.size();
                    GroupApplyInfoBean groupApplyInfoBean = moduleList.get(positionTmpData);
                    ArrayList<String> groupApplyIDList = new ArrayList<String>();
                    groupApplyIDList.add(groupApplyInfoBean.getApplyID());

                    // The template index, not the adapter position, is passed so the callback can
                    // remove the right element from moduleList.
                    deleteModuleApply(groupApplyInfoBean.getGroupID(), groupApplyIDList, positionTmpData);
                }
            }
        });
    }


    @Override
    public void applyAgreeOnClick(int position) {
        // The same position mapping as onLongClick decides whether the admin or the template
        // request handles the approval.
        if (adminList.size() > 0 && position < adminList.size()) {
            GroupApplyInfoBean groupApplyInfoBean = adminList.get(position);
            ArrayList<String> agreeList = new ArrayList<String>();
            ArrayList<String> rejectList = new ArrayList<String>();
            // Only agreeList gets the ID, which makes the handler set status 1 and show the
            // approval messages.
            agreeList.add(groupApplyInfoBean.getApplyID());
            //申请管理列表，同意
            handleAdminApply(groupApplyInfoBean, agreeList, rejectList);
        } else if (moduleList.size() > 0 && position > adminList.size() - 1 && position < adminList.size() + moduleList.size()) {
            int positionTmp = position - adminList.size();
            GroupApplyInfoBean groupApplyInfoBean = moduleList.get(positionTmp);
            ArrayList<String> agreeList = new ArrayList<String>();
            ArrayList<String> rejectList = new ArrayList<String>();
            agreeList.add(groupApplyInfoBean.getApplyID());
            //申请模板列表，同意
            handleModuleApply(groupApplyInfoBean, agreeList, rejectList);
        }
    }

    @Override
    public void applyRefusalOnClick(int position) {
        if (adminList.size() > 0 && position < adminList.size()) {
            GroupApplyInfoBean groupApplyInfoBean = adminList.get(position);
            ArrayList<String> agreeList = new ArrayList<String>();
            ArrayList<String> rejectList = new ArrayList<String>();
            // Only rejectList gets the ID, which makes the handler set status 2 and show the
            // rejection messages.
            rejectList.add(groupApplyInfoBean.getApplyID());
            //申请管理列表，拒绝
            handleAdminApply(groupApplyInfoBean, agreeList, rejectList);
        } else if (moduleList.size() > 0 && position > adminList.size() - 1 && position < adminList.size() + moduleList.size()) {
            int positionTmp = position - adminList.size();
            GroupApplyInfoBean groupApplyInfoBean = moduleList.get(positionTmp);
            ArrayList<String> agreeList = new ArrayList<String>();
            ArrayList<String> rejectList = new ArrayList<String>();
            rejectList.add(groupApplyInfoBean.getApplyID());
            //申请模板列表，拒绝
            handleModuleApply(groupApplyInfoBean, agreeList, rejectList);
        }
    }

    @Override
    public void checkMoreOnClick(int position) {
        // position is not used; applyType 3 is passed to NewApplyMsgListActivity through the
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("applyType", 3);
        IntentUtils.showActivity(PermissionApplyActivity.this, NewApplyMsgListActivity.class, bundle);
    }


    @Override
    protected View getHeaderView() {
        // Returns null, so this activity supplies no header view to BaseExtActivity.
        return null;
    }

}
