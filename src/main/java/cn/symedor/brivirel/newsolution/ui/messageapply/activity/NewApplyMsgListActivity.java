/*
 * Shows a paged list of requests of one kind, picked by applyType (0 team, 2 group-chat join, 3
 * micro-app permission), and lets the user agree to, reject or delete each entry. initComponent
 * builds the RecyclerView, requests page one through MessageApplyManage and adds a scroll listener
 * that requests the next page when scrolling stops at the end of the list. Every page response
 * passes through handleCallBackData, which updates the paging fields and the adapter's footer
 * status and merges rows into applyBeenList. Agree, reject and delete requests run asynchronously
 * and update or remove the clicked row when they succeed. Team agreements instead go through a
 * department picker whose result arrives in onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.messageapply.adapter.NewApplyMsgAdapter;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;
import cn.symedor.brivirel.newsolution.ui.messageapply.manage.MessageApplyManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectDepartmentActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Receives item and button events from NewApplyMsgAdapter, which initView registers with this
 * activity as its OnClickItemComplexCallBack.
 */
public class NewApplyMsgListActivity extends BaseExtActivity implements OnClickItemComplexCallBack {

    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_new_apply_msg_list)
    RecyclerView rlvNewApplyMsgList;
    private NewApplyMsgAdapter newApplyMsgAdapter;
    /**
     * Read from saved state in initBundle; 0, 2 and 3 are the values that choose a title, a loader
     * and the handlers for agree, reject and delete.
     */
    private int applyType;
    private String clientID;
    /**
     * Rows handed to the adapter; the positions passed to the click callbacks and the async
     * handlers index into this list.
     */
    private ArrayList<GroupApplyInfoBean> applyBeenList;
    public final int REQUEST_CODE_CHOOSE_DEPT = 10022;
    /**
     * Request code used when starting SelectDepartmentActivity for a team agreement; its result is
     * read in onActivityResult.
     */
    public final int REQUEST_CODE_CHOOSE_DEPT_NEW = 10023;
    /**
     * Row whose team agreement waits for the department picker; it is set before the picker starts
     * and read when the result returns.
     */
    private int selectPosition;
    /**
     * Number of the first page; on this page the rows are replaced rather than appended.
     */
    private int pageOne = 1;
    /**
     * Page last requested or received; the scroll listener increments it before a request, and a
     * failed later page rolls it back.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;
    /**
     * Sent with each page request. It is 0 for the first request and is replaced by the server's
     * timestamp after each response, so every later page uses the value returned with the page
     * before it.
     */
    private long timeStamp = 0L;
    /**
     * Page count from the last response; once currentPage reaches it the scroll listener sends no
     * more requests.
     */
    private int totalPage;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_apply_msg_list);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Only a non-null saved state sets applyType and clientID; initView passes both to the
        // adapter, so this must run before initComponent.
        if (savedInstanceState != null) {
            applyType = savedInstanceState.getInt("applyType");
            clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must come before initData because the page-one response is written to
        // newApplyMsgAdapter.
        initView();
        initData();
        initListListener();
    }

    @Override
    public void onClickButtonTypeThree(int position) {

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvNewApplyMsgList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvNewApplyMsgList.setHasFixedSize(true);
        rlvNewApplyMsgList.setItemAnimator(new DefaultItemAnimator());
        newApplyMsgAdapter = new NewApplyMsgAdapter(this, clientID, applyType);
        newApplyMsgAdapter.setOnClickItemListener(this);
        rlvNewApplyMsgList.setAdapter(newApplyMsgAdapter);
        newApplyMsgAdapter.notifyDataSetChanged();

    }

    /**
     * Sets the title and back-button visibility for the type, shows a loading dialog and requests
     * page one with timestamp 0; handleCallBackData dismisses the dialog.
     */
    private void initData() {
        applyBeenList = new ArrayList<>();
        if (applyType == 0) {
            tvTitle.setText("团队申请");
            ivBacktomain.setVisibility(View.GONE);
            DialogTool.showLoadingDialog(this, "加载中...", true);
            getTeamApplyList(currentPage, timeStamp);
        } else if (applyType == 2) {
            tvTitle.setText("入群申请");
            ivBacktomain.setVisibility(View.GONE);
            DialogTool.showLoadingDialog(this, "加载中...", true);
            getFullChatApplyList(currentPage, timeStamp);
        } else if (applyType == 3) {
            tvTitle.setText("微应用权限");
            ivBacktomain.setVisibility(View.VISIBLE);
            DialogTool.showLoadingDialog(this, "加载中...", true);
            getMicroAppApplyList(currentPage, timeStamp);
        }
    }

    /**
     * The three loaders differ only in the MessageApplyManage method they call; each sends the
     * page, pageSize and timestamp and passes the response to handleCallBackData.
     */
    private void getMicroAppApplyList(int currentPage, long stamp) {
        MessageApplyManage.getInstance().getMicroAppApplyListData(currentPage, pageSize, stamp, new MessageApplyManage.GroupApplyListReqCallBack() {
            @Override
            public void groupApplyListReqCallBack(GroupApplyListBean data) {
                handleCallBackData(data);
            }
        });
    }

    private void getFullChatApplyList(int currentPage, long stamp) {
        MessageApplyManage.getInstance().getFullChatApplyListData(currentPage, pageSize, stamp, new MessageApplyManage.GroupApplyListReqCallBack() {
            @Override
            public void groupApplyListReqCallBack(GroupApplyListBean data) {
                handleCallBackData(data);
            }
        });
    }

    private void getTeamApplyList(int currentPage, long stamp) {
        MessageApplyManage.getInstance().getTeamApplyListData(currentPage, pageSize, stamp, new MessageApplyManage.GroupApplyListReqCallBack() {
            @Override
            public void groupApplyListReqCallBack(GroupApplyListBean data) {
                handleCallBackData(data);
            }
        });
    }

    /**
     * A null response counts as a failure.
     */
    private void handleCallBackData(GroupApplyListBean data) {
        DialogTool.dismissLoadingDialog();
        if (data != null) {
            setDataToUi(data);
        } else {
            // After page one, the page the scroll listener moved to is undone and footer status 0
            // is restored, so the next scroll to the end asks for the same page again. A failure
            // on page one leaves currentPage at 1.
            if (currentPage > pageOne) {
                currentPage--;
                newApplyMsgAdapter.changeMoreStatus(0);
            }
            ToastUtils.showShort("请求失败,请稍后再试");
        }
    }

    private void setDataToUi(GroupApplyListBean data) {
        XLog.json(GsonUtils.toJson(data));
        ArrayList<GroupApplyInfoBean> dataList = data.getDataList();
        timeStamp = data.getTimestamp();
        // currentPage is taken from the response, so it follows the page the server returned
        // rather than the one requested.
        currentPage = data.getCurrentPage();
        // This local pageSize comes from the response and hides the field in the footer check
        // below.
        int pageSize = data.getPageSize();
        int totalCount = data.getTotalCount();
        totalPage = data.getTotalPage();
        // While currentPage * pageSize is below totalCount the footer status is 0; otherwise it is
        // 3 on the first page and 2 on later pages. With pageSize 15 and totalCount 40, page 1
        // gives 15 < 40 and status 0, and page 3 gives 45 ≥ 40 and status 2. With totalCount 10,
        // page 1 gives 15 ≥ 10 and status 3.
        if (currentPage == pageOne) {
            if (currentPage * pageSize < totalCount) {
                newApplyMsgAdapter.changeMoreStatus(0);
            } else {
                newApplyMsgAdapter.changeMoreStatus(3);
            }
        } else {
            if (currentPage * pageSize < totalCount) {
                newApplyMsgAdapter.changeMoreStatus(0);
            } else {
                newApplyMsgAdapter.changeMoreStatus(2);
            }
        }
        setAdapterData(dataList);
    }

    private void setAdapterData(ArrayList<GroupApplyInfoBean> dataList) {
        // Page one replaces the rows, so a new first page is not appended to older rows; later
        // pages are appended in the order they arrive.
        if (currentPage == pageOne) {
            applyBeenList.clear();
        }
        applyBeenList.addAll(dataList);
        // The adapter receives the whole accumulated list each time, not only the new page.
        newApplyMsgAdapter.setData(applyBeenList);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {
        // A long press offers only deletion of the row.
        showDeleteApplyDialog(position);
    }

    @Override
    public void onClickButtonTypeOne(int position) {
        GroupApplyInfoBean applyInfoBean = applyBeenList.get(position);
        String groupID = applyInfoBean.getGroupID();
        String applyID = applyInfoBean.getApplyID();
        String groupName = applyInfoBean.getGroupName();
        int isLabour = applyInfoBean.getIsLabour();
        // Team agreements are not sent here. The row index is stored and SelectDepartmentActivity
        // is started with this request's IDs; onActivityResult applies its result to that row.
        if (applyType == 0) {//团队
            selectPosition = position;
            GroupApplyInfoBean bean = applyBeenList.get(position);
            SelectDepartmentActivity.ofNev(this)
                    .setApplyID(bean.getApplyID())
                    .setClientID(HuanXinLogin.currentClientID)
                    .setApplyClientID(bean.getClientID())
                    .setInviteID(bean.getInviteID())
                    .setGroupID(bean.getGroupID())
                    .ofStartActivity(REQUEST_CODE_CHOOSE_DEPT_NEW);
        } else {
            // Other types agree at once with a one-item list holding this apply ID and no
            // departments.
            ArrayList<String> agreeList = new ArrayList<>();
            agreeList.add(applyID);
            operaterApplyHandle(position, groupID, agreeList, null, isLabour);
        }

    }

    @Override
    public void onClickButtonTypeTwo(int position) {
        GroupApplyInfoBean applyInfoBean = applyBeenList.get(position);
        String groupID = applyInfoBean.getGroupID();
        String applyID = applyInfoBean.getApplyID();
        int isLabour = applyInfoBean.getIsLabour();
        // Rejecting sends the apply ID in the reject list and null as the agree list; the handlers
        // decide between agree and reject by which list is non-empty.
        ArrayList<String> rejectList = new ArrayList<>();
        rejectList.add(applyID);
        operaterApplyHandle(position, groupID, null, rejectList, isLabour);
    }

    private void showDeleteApplyDialog(int position) {
        InputDialog deleteItemDialog = new InputDialog(this, R.layout.dialog_delete_item);
        deleteItemDialog.show();
        TextView forwardView = (TextView) deleteItemDialog
                .findViewById(R.id.tv_forward_item);
        TextView mustArriveView = (TextView) deleteItemDialog
                .findViewById(R.id.tv_mustarrive_item);
        TextView deleteView = (TextView) deleteItemDialog
                .findViewById(R.id.tv_delete_item);
        // The shared delete layout also holds forward and must-arrive items, and hiding them
        // leaves delete as the only choice.
        forwardView.setVisibility(View.GONE);
        mustArriveView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteItemDialog.dismiss();
                deleteApplyMsg(position);
            }
        });
    }

    /**
     * Deletes one request by its apply ID. Types 0 and 2 share the group-admin delete call, with
     * applyType passed through, and type 3 uses the admin delete call.
     */
    private void deleteApplyMsg(int position) {
        // The loading dialog is dismissed in the callback of the chosen delete call.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        GroupApplyInfoBean applyBean = applyBeenList.get(position);
        String groupID = applyBean.getGroupID();
        String applyID = applyBean.getApplyID();
        ArrayList<String> deleteList = new ArrayList<>();
        deleteList.add(applyID);
        if (applyType == 0) {
            deleteTeamOrFullChatApply(position, groupID, applyType, deleteList);
        } else if (applyType == 2) {
            deleteTeamOrFullChatApply(position, groupID, applyType, deleteList);
        } else if (applyType == 3) {
            deleteMicroAppApply(position, groupID, deleteList);
        }
    }

    private void deleteTeamOrFullChatApply(int position, String groupID, int applyType, ArrayList<String> deleteList) {
        MessageApplyManage.getInstance().deleteGroupAdminApply(groupID, applyType, deleteList, new MessageApplyManage.DeleteApplyCallBack() {
            @Override
            public void deleteApplyCallBack(boolean dealResult) {
                DialogTool.dismissLoadingDialog();
                if (dealResult) {
                    // Removes the row at the position given when the dialog was opened, then
                    // redraws the whole list.
                    applyBeenList.remove(position);
                    newApplyMsgAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }
        });
    }

    /**
     * Follows deleteTeamOrFullChatApply except for the admin delete call and the local broadcast
     * sent after success.
     */
    private void deleteMicroAppApply(int position, String groupID, ArrayList<String> deleteList) {
        MessageApplyManage.getInstance().deleteAdminApply(groupID, deleteList, new MessageApplyManage.DeleteApplyCallBack() {
            @Override
            public void deleteApplyCallBack(boolean dealResult) {
                DialogTool.dismissLoadingDialog();
                if (dealResult) {
                    applyBeenList.remove(position);
                    newApplyMsgAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                    //发送广播 刷新元素数据
                    LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(
                            new Intent("com.union.micro_app_data_refresh_notify"));
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }
        });
    }

    /**
     * Shows the loading dialog and then picks a handler by type; each handler dismisses the dialog
     * in its callback.
     */
    private void operaterApplyHandle(int position, String groupID, ArrayList<String> agreeList, ArrayList<String> rejectList, int isLabour) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        if (applyType == 0) {
            teamOrFullChatApplyHandle(position, applyType, groupID, agreeList, rejectList, null, isLabour);
        } else if (applyType == 2) {
            teamOrFullChatApplyHandle(position, applyType, groupID, agreeList, rejectList, null, isLabour);
        } else if (applyType == 3) {
            microAppApplyHandle(position, groupID, agreeList, rejectList);
        }
    }

    /**
     * depts is null for direct agreements and rejections; when called from onActivityResult it
     * holds the chosen department keys.
     */
    private void teamOrFullChatApplyHandle(int position, int applyType, String groupID, ArrayList<String> agreeList, ArrayList<String> rejectList, ArrayList<String> depts, int isLabour) {
        MessageApplyManage.getInstance().handleTeamOrFullChatApplyMsg(groupID, applyType, isLabour, agreeList, rejectList, depts, new MessageApplyManage.HandleApplyCallBack() {
            @Override
            public void handleApplyCallBack(boolean dealResult, int applyStatus) {
                DialogTool.dismissLoadingDialog();
                if (dealResult) {
                    // Status 1 marks a row agreed and 2 rejected. In every call from this activity
                    // exactly one of the two lists is non-empty, and that list decides the branch.
                    if (agreeList != null && agreeList.size() > 0) {
                        applyBeenList.get(position).setApplyStatus(1);
                        ToastUtils.showShort("同意成功");
                    } else if (rejectList != null && rejectList.size() > 0) {
                        applyBeenList.get(position).setApplyStatus(2);
                        ToastUtils.showShort("拒绝成功");
                    }
                    // Records the current user's client ID as the row's operator; the applyStatus
                    // passed to the callback is not used.
                    applyBeenList.get(position).setOperaterID(HuanXinLogin.currentClientID);
                    newApplyMsgAdapter.notifyDataSetChanged();
                } else {
                    if (agreeList != null && agreeList.size() > 0) {
                        ToastUtils.showShort("同意失败");
                    } else if (rejectList != null && rejectList.size() > 0) {
                        ToastUtils.showShort("拒绝失败");
                    }
                }
            }
        });
    }

    /**
     * Same flow as teamOrFullChatApplyHandle through the admin call, with no isLabour or
     * departments, plus the local refresh broadcast after success.
     */
    private void microAppApplyHandle(int position, String groupID, ArrayList<String> agreeList, ArrayList<String> rejectList) {
        MessageApplyManage.getInstance().handleAdminApplyMsg(groupID, agreeList, rejectList, new MessageApplyManage.HandleApplyCallBack() {
            @Override
            public void handleApplyCallBack(boolean dealResult, int applyStatus) {
                DialogTool.dismissLoadingDialog();
                if (dealResult) {
                    if (agreeList != null && agreeList.size() > 0) {
                        applyBeenList.get(position).setApplyStatus(1);
                        ToastUtils.showShort("同意成功");
                    } else if (rejectList != null && rejectList.size() > 0) {
                        applyBeenList.get(position).setApplyStatus(2);
                        ToastUtils.showShort("拒绝成功");
                    }
                    applyBeenList.get(position).setOperaterID(HuanXinLogin.currentClientID);
                    newApplyMsgAdapter.notifyDataSetChanged();
                    //发送广播 刷新元素数据
                    LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(
                            new Intent("com.union.micro_app_data_refresh_notify"));
                } else {
                    if (agreeList != null && agreeList.size() > 0) {
                        ToastUtils.showShort("同意失败");
                    } else if (rejectList != null && rejectList.size() > 0) {
                        ToastUtils.showShort("拒绝失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The keys of the returned map become the department list, and the request at
        // selectPosition is agreed to with those departments.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_DEPT) {

            Map<String, String> map = (HashMap<String, String>) data.getSerializableExtra("data");
            ArrayList<String> depts = new ArrayList<>();
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                depts.add(key);
            }

            GroupApplyInfoBean applyInfoBean = applyBeenList.get(selectPosition);

            String groupID = applyInfoBean.getGroupID();
            String applyID = applyInfoBean.getApplyID();
            int isLabour = applyInfoBean.getIsLabour();
            ArrayList<String> agreeList = new ArrayList<>();
            agreeList.add(applyID);
            teamOrFullChatApplyHandle(selectPosition, applyType, groupID, agreeList, null, depts, isLabour);

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_DEPT_NEW) {
            if (data == null) {
                return;
            }
            // Missing extras default to 1, so a result without them counts as a successful
            // agreement.
            int execResult = data.getIntExtra("execResult", 1);
            int currentStatus = data.getIntExtra("currentStatus", 1);
            String alert = data.getStringExtra("alert");
            // With execResult 1 the row is set to agreed and the current user becomes its
            // operator. With execResult 0 the row takes the state in currentStatus (1 agreed, any
            // other value rejected), the returned alert is shown and the operator ID is cleared.
            // Any other execResult changes nothing.
            if (execResult == 1) {
                applyBeenList.get(selectPosition).setApplyStatus(1);
                ToastUtils.showShort("同意成功");
                applyBeenList.get(selectPosition).setOperaterID(HuanXinLogin.currentClientID);
                newApplyMsgAdapter.notifyDataSetChanged();
            } else if (execResult == 0) {
                if (currentStatus == 1) {
                    applyBeenList.get(selectPosition).setApplyStatus(1);
                    ToastUtils.showShort(alert);
                    applyBeenList.get(selectPosition).setOperaterID("");
                    newApplyMsgAdapter.notifyDataSetChanged();
                } else {
                    applyBeenList.get(selectPosition).setApplyStatus(2);
                    ToastUtils.showShort(alert);
                    applyBeenList.get(selectPosition).setOperaterID("");
                    newApplyMsgAdapter.notifyDataSetChanged();
                }
            }


        }

    }

    private void initListListener() {
        // lastVisibleItem is updated in onScrolled on every scroll and read when scrolling stops.
        rlvNewApplyMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No request is sent once currentPage reaches the page count. totalPage is 0 until
                // the first response arrives, so paging is also blocked until then.
                if (currentPage >= totalPage) {
                    return;
                }
                // 滚动停止并到达底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItem + 1) == newApplyMsgAdapter.getItemCount()
                        && newApplyMsgAdapter.getLoadStatus() != 2
                        && newApplyMsgAdapter.getLoadStatus() != 1) {

                    // 切换为加载中状态
                    newApplyMsgAdapter.changeMoreStatus(1);
                    // 调用接口加载数据
                    currentPage++;
                    // The request uses the incremented page and the last timestamp. Status 1, set
                    // above, keeps later idle events from sending another request until
                    // handleCallBackData changes the status.
                    if (applyType == 0) {
                        getTeamApplyList(currentPage, timeStamp);
                    } else if (applyType == 2) {
                        getFullChatApplyList(currentPage, timeStamp);
                    } else if (applyType == 3) {
                        getMicroAppApplyList(currentPage, timeStamp);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager that initView sets on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
