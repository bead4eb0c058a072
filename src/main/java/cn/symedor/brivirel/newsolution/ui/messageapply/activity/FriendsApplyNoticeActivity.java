/*
 * Screen that shows incoming friend applications in pages, accepts one from its button and deletes
 * one through a long-press dialog. initComponent builds the RecyclerView and adapter, shows a
 * loading dialog and requests page one through MessageApplyManage. Each response replaces or
 * extends allApplyBeenList and sets the adapter's footer status, and a scroll listener requests
 * the next page once the last row is visible and scrolling has stopped. currentPage, totalPage and
 * timeStamp are shared by the scroll listener, the request callback and the delete path. A
 * successful accept or delete also sends a contact-refresh local broadcast.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.messageapply.adapter.FriendsApplyNoticeAdapter;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;
import cn.symedor.brivirel.newsolution.ui.messageapply.manage.MessageApplyManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class FriendsApplyNoticeActivity extends BaseExtActivity implements OnClickItemComplexCallBack {

    @BindView(R.id.rlv_friends_apply_notice)
    RecyclerView rlvFriendsApplyNotice;

    private int pageOne = 1;
    /**
     * Moved forward by the scroll listener, rolled back when a later page fails, and overwritten
     * by the page number in each response.
     */
    private int currentPage = pageOne;
    private int pageSize = 20;
    /**
     * Set only from a response, so it stays 0 until the first page arrives and the scroll listener
     * returns early until then.
     */
    private int totalPage;
    /**
     * Sent with every page request and replaced by the response's timestamp; 0 for the first load
     * and for the reload after a delete empties the list.
     */
    private long timeStamp = 0;
    /**
     * Holds every loaded page in order; adapter positions passed to the callbacks index straight
     * into it.
     */
    private ArrayList<FriendApplyInfoBean> allApplyBeenList;
    private FriendsApplyNoticeAdapter friendsApplyNoticeAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friends_apply_notice);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first, because the request in initData and the scroll listener both
        // use the adapter it creates.
        initView();
        initData();
        initListListener();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {
        showDeleteDialog(position);
    }

    @Override
    public void onClickButtonTypeOne(int position) {
        agreeFriendApply(position);
    }

    @Override
    public void onClickButtonTypeTwo(int position) {

    }

    @Override
    public void onClickButtonTypeThree(int position) {

    }

    private void initListListener() {
        rlvFriendsApplyNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stops paging once the last known page is loaded; this also holds before any
                // response, since totalPage is still 0.
                if (currentPage >= totalPage) {
                    return;
                }

                // Loads only when scrolling has settled on the adapter's last item; for example,
                // with getItemCount 21, lastVisibleItem must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == friendsApplyNoticeAdapter.getItemCount()) {
                    // Status 1 is set just below before each request, so this check stops a second
                    // request while one is pending; status 2 marks a later page that was the final
                    // one.
                    if (friendsApplyNoticeAdapter.getLoadStatus() != 2
                            && friendsApplyNoticeAdapter.getLoadStatus() != 1) {
                        friendsApplyNoticeAdapter.changeMoreStatus(1);
                        // Incremented before the request; the callback restores the previous value
                        // if the request fails.
                        currentPage ++;
                        getFriendApplyList(currentPage, timeStamp);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast relies on the LinearLayoutManager installed in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvFriendsApplyNotice.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFriendsApplyNotice.setHasFixedSize(true);

        rlvFriendsApplyNotice.setItemAnimator(new DefaultItemAnimator());
        friendsApplyNoticeAdapter = new FriendsApplyNoticeAdapter(this);
        friendsApplyNoticeAdapter.setOnClickItemListener(this);
        rlvFriendsApplyNotice.setAdapter(friendsApplyNoticeAdapter);
        friendsApplyNoticeAdapter.notifyDataSetChanged();
    }

    private void initData() {
        allApplyBeenList = new ArrayList<>();
        // The request callback dismisses this dialog on both success and failure.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        getFriendApplyList(currentPage, timeStamp);
    }

    /**
     * The currentPage parameter shadows the field. On failure of a page above one, the field is
     * set back to parameter minus one: if page 3 fails, currentPage becomes 2 and the footer
     * returns to status 0 so that scrolling can try again. A failed first page leaves currentPage
     * alone and only shows the toast.
     */
    private void getFriendApplyList(final int currentPage, long timeStamp) {
        MessageApplyManage.getInstance().requestFriendApplyListWithCurrentPage(currentPage, pageSize,
                timeStamp, new MessageApplyManage.FriendApplyListReqCallBack() {
                    @Override
                    public void friendApplyListReqCallBack(FriendApplyListBean tFriendApplyListBean) {
                        DialogTool.dismissLoadingDialog();
                        // A null bean is treated as a failed request.
                        if (tFriendApplyListBean != null) {
                            setDataToUi(tFriendApplyListBean);
                            return;
                        }
                        if (currentPage > pageOne) {
                            FriendsApplyNoticeActivity.this.currentPage = currentPage - 1;
                            friendsApplyNoticeAdapter.changeMoreStatus(0);
                        }
                        ToastUtils.showShort("请求失败,请稍后再试");
                    }
                });
    }

    private void setDataToUi(FriendApplyListBean friendApplyListBean) {
        XLog.json(GsonUtils.toJson(friendApplyListBean));
        ArrayList<FriendApplyInfoBean> dataList = friendApplyListBean.getDataList();
        timeStamp = friendApplyListBean.getTimestamp();
        // Server values overwrite the paging state, and the local pageSize shadows the field with
        // the response's page size.
        currentPage = friendApplyListBean.getCurrentPage();
        int pageSize = friendApplyListBean.getPageSize();
        int totalCount = friendApplyListBean.getTotalCount();
        totalPage = friendApplyListBean.getTotalPage();
        // Footer status follows from page times size against the total. With 20 per page and 45
        // applications, page 1 gives 20 < 45 and status 0 (more to load), while page 3 gives 60 ≥
        // 45 and status 2. A first page that already holds everything, say 20 ≥ 15, gets status 3
        // instead.
        if (currentPage == pageOne) {
            if (currentPage * pageSize < totalCount) {
                //还有下一页
                friendsApplyNoticeAdapter.changeMoreStatus(0);
            } else {
                friendsApplyNoticeAdapter.changeMoreStatus(3);
            }
        } else {
            if (currentPage * pageSize < totalCount) {
                //还有下一页
                friendsApplyNoticeAdapter.changeMoreStatus(0);
            } else {
                friendsApplyNoticeAdapter.changeMoreStatus(2);
            }
        }
        // Runs after currentPage has been updated, because setAdapterData reads it to decide
        // between replacing and appending.
        setAdapterData(dataList);
    }

    private void setAdapterData(ArrayList<FriendApplyInfoBean> dataList) {
        // Page one replaces the list, which covers both the first load and the reload after a
        // delete; any later page is appended. The adapter is handed the same list instance each
        // time.
        if (currentPage == pageOne) {
            allApplyBeenList.clear();
        }
        allApplyBeenList.addAll(dataList);
        friendsApplyNoticeAdapter.setData(allApplyBeenList);
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final int position) {
        // Reuses a three-action dialog layout and hides the forward and must-arrive entries, so
        // delete is the only action left. The views are looked up after show().
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_delete_item);
        inputDialog.show();
        TextView tvForwardItem = (TextView) inputDialog.findViewById(R.id.tv_forward_item);
        TextView tvMustarriveItem = (TextView) inputDialog.findViewById(R.id.tv_mustarrive_item);
        TextView tvDeleteItem = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
        tvForwardItem.setVisibility(View.GONE);
        tvMustarriveItem.setVisibility(View.GONE);
        tvDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the delete request starts, and the request brings up
                // its own loading dialog.
                inputDialog.dismiss();
                deleteFriendApplyMsg(position);
            }
        });
    }


    private void agreeFriendApply(final int position) {
        //加载
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // position is the adapter position and indexes allApplyBeenList directly.
        FriendApplyInfoBean tFriendApplyInfoBean = allApplyBeenList.get(position);
        String applyID = tFriendApplyInfoBean.getApplyID();
        String clientID = tFriendApplyInfoBean.getClientID();
        //红包生成
        ArrayList<String> friendsId = new ArrayList<>();
        friendsId.add(clientID);
        // The applicant's client ID is handed to the red-packet managers with a fixed ID string;
        // this runs before, and regardless of, the accept request's result.
        RedPacketsOpenManage.getInstance().setAttachData(friendsId);
        String redPacketId = "FriendsApplyActivity/agreeFriendsApply";
        String password = "";
        RedPacketsRuleManage.getInstance().handleRedPacketsData(redPacketId, password);
        //网络请求
        MessageApplyManage.getInstance().agreeFriendApplyWithFriendID(clientID, applyID,
                new MessageApplyManage.AgreeFriendApplyCallBack() {
                    @Override
                    public void agreeFriendApplyCallBack(boolean isAgreeSuc) {
                        //取消对话框
                        DialogTool.dismissLoadingDialog();
                        if (isAgreeSuc) {
                            // On success the row is marked with status 1 in place and the whole
                            // list is redrawn, with no reload from the server.
                            allApplyBeenList.get(position).setStatus(1);
                            //刷新
                            friendsApplyNoticeAdapter.notifyDataSetChanged();
                            // The broadcast stays within the process and goes through the
                            // application context, so it does not depend on this activity still
                            // being alive.
                            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(UnionApplication.getContext());
                            Intent intent = new Intent("com.union.new_contact_data_refresh_notify");
                            localBroadcastManager.sendBroadcast(intent);
                        } else {
                            ToastUtils.showShort("接受好友申请失败");
                        }
                    }
                }
        );
    }

    /**
     * 删除好友申请
     */
    private void deleteFriendApplyMsg(final int position) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // position was captured when the dialog opened, and the same index is removed on success.
        String applyID = allApplyBeenList.get(position).getApplyID();
        ArrayList<String> applyIDListTemp = new ArrayList<>();
        applyIDListTemp.add(applyID);
        MessageApplyManage.getInstance().deleteFriendApplyWithApplyIDList(applyIDListTemp,
                new MessageApplyManage.DeleteFriendApplyCallBack() {
                    @Override
                    public void deleteFriendApplyCallBack(boolean isDeleteSuc) {
                        if (isDeleteSuc) {
                            // Rows shift down after this removal, so any later use of a stored
                            // position refers to the next application.
                            allApplyBeenList.remove(position);
                            // If the list is now empty but the server has more pages, page one is
                            // requested again with timestamp 0, and that request's callback closes
                            // the loading dialog. For example, with currentPage 1 and totalPage 3,
                            // the screen reloads instead of showing an empty list. Otherwise the
                            // dialog closes here.
                            if (allApplyBeenList != null && allApplyBeenList.size() > 0) {
                                DialogTool.dismissLoadingDialog();
                            } else {
                                //删空则重新请求第一页
                                if (currentPage < totalPage) {
                                    getFriendApplyList(pageOne, 0);
                                } else {
                                    DialogTool.dismissLoadingDialog();
                                }
                            }
                            // Redraws whether or not a reload was started; a reload later replaces
                            // the list's contents through setAdapterData.
                            friendsApplyNoticeAdapter.notifyDataSetChanged();
                            LocalBroadcastManager localBroadcastManager =
                                    LocalBroadcastManager.getInstance(UnionApplication.getContext());
                            Intent intent = new Intent("com.union.new_contact_data_refresh_notify");
                            localBroadcastManager.sendBroadcast(intent);
                        } else {
                            // On failure the list is unchanged, so only the dialog is closed and
                            // the toast is shown.
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
    }

}
