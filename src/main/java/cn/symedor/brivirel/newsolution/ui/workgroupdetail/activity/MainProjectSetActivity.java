/*
 * Lets the user choose which of their joined teams is the main one. On start a loading dialog is
 * shown, the team list is read from the organisation cache on an IO thread and posted to the
 * main-thread handler, which shows the count and puts the main team first. Tapping a row sends the
 * set-main request on an IO thread, re-pins chat conversations for the new and previous main
 * teams, and posts back the position. The handler then reorders the list, stores the new main
 * group id in the user bean and key-value store, and broadcasts two refresh intents.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.MainProjectAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrSetMainGroupResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

public class MainProjectSetActivity extends BaseExtActivity implements OnClickItemCallBack {

    /**
     * Handler what codes: error only closes the loading dialog, group list carries the loaded
     * ArrayList, and main set carries the tapped row position as a boxed int.
     */
    public static final int ERROR_MESSAGE = -1;
    public static final int GROUP_LIST_MESSAGE = 1;
    public static final int GROUP_MAIN_SET_MESSAGE = 2;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.rlv_project_list)
    RecyclerView rlvProjectList;
    @BindView(R.id.tv_empty_project)
    TextView tvEmptyProject;
    /**
     * Client whose teams are listed and updated, read from the launch bundle; it stays null when
     * no bundle is given and is passed as is to the cache and request calls.
     */
    private String currentClientID;
    private MainProjectAdapter mainProjectAdapter;
    /**
     * Group id of the team currently marked main, kept so a later change can unpin its
     * conversations; set in reviseAdapterData and again on the IO thread after a successful
     * request.
     */
    private String lastMainGroupId;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread; every UI change in this class runs through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    break;
                case GROUP_LIST_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ArrayList<GroupListItem> itemArrayList = (ArrayList<GroupListItem>) msg.obj;
                    setDataToUI(itemArrayList);
                    break;
                case GROUP_MAIN_SET_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ArrayList<GroupListItem> allItemArrayList = mainProjectAdapter.getData();
                    // msg.obj is the adapter position that was tapped, boxed by the IO thread.
                    int pos = (int) msg.obj;
                    // Only the tapped row keeps the main flag: with three rows and pos 1, rows 0
                    // and 2 get 0 and row 1 gets 1.
                    for (int i = 0; i < allItemArrayList.size(); i++) {
                        if (pos == i) {
                            allItemArrayList.get(i).setIsMainGroup(1);
                        } else {
                            allItemArrayList.get(i).setIsMainGroup(0);
                        }
                    }

                    //停靠到首位
                    ArrayList<GroupListItem> reviseAllItemArrayList = new ArrayList<>();
                    // Moves the chosen item to index 0 while the rest keep their order: rows A, B,
                    // C with pos 2 become C, A, B.
                    GroupListItem groupListItem = allItemArrayList.remove(pos);
                    reviseAllItemArrayList.add(groupListItem);
                    if (allItemArrayList != null && allItemArrayList.size() > 0) {
                        reviseAllItemArrayList.addAll(allItemArrayList);
                    }

                    mainProjectAdapter.setData(reviseAllItemArrayList);
                    //刷新首页组织团队logo
                    String mainGroupId = groupListItem.getGroupID();
                    // The client's main group id in the user bean is updated and written back
                    // through setUserBean.
                    LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
                    if (loginUserBean != null) {
                        LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
                        if (clientBean != null) {
                            clientBean.setMainGroupID(mainGroupId);
                            UserInstance.getInstance().setUserBean(loginUserBean);
                        }
                    }
                    // The same id is also persisted under the Organizational_MainGroupID key.
                    XZKVStore.getInstance().insertOrUpdate("Organizational_MainGroupID", mainGroupId);
                    // LocalBroadcastManager delivers both intents only to receivers registered for
                    // these actions in this app process.
                    LocalBroadcastManager.getInstance(MainProjectSetActivity.this).sendBroadcast(new Intent("com.union.work.group.start.img"));
                    LocalBroadcastManager.getInstance(MainProjectSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_project_set);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must come first because it creates the adapter that setDataToUI fills once the
        // cached list arrives.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvProjectList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes need not relayout it.
        rlvProjectList.setHasFixedSize(true);
        rlvProjectList.setItemAnimator(new DefaultItemAnimator());//添加动画效果
        mainProjectAdapter = new MainProjectAdapter(this);
        // Row taps come back to onItemClickCallBack with the row position.
        mainProjectAdapter.setOnItemClickListener(this);
        rlvProjectList.setAdapter(mainProjectAdapter);
        mainProjectAdapter.notifyDataSetChanged();
    }

    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        //从缓存里获取组织项目团队数据
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<GroupListItem> itemArrayList = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(currentClientID, true);
                // Posts only while the activity reports itself alive, so a closed screen gets no
                // list message.
                if (handler != null && isAlive()) {
                    Message message = Message.obtain();
                    message.obj = itemArrayList;
                    message.what = GROUP_LIST_MESSAGE;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Always shows the top bar. A non-empty list writes the count (five teams give 你的账号加入了5个团队),
     * shows the list and reorders it; a null or empty list writes 0 and shows the empty text
     * instead.
     */
    private void setDataToUI(ArrayList<GroupListItem> itemArrayList) {
        if (llytTop != null) {
            llytTop.setVisibility(View.VISIBLE);
        }
        if (itemArrayList != null && itemArrayList.size() > 0) {
            // The count text, list visibility and adapter update all depend on tvGroupNum being
            // bound.
            if (tvGroupNum != null) {
                tvGroupNum.setText("你的账号加入了" + String.valueOf(itemArrayList.size()) + "个团队");
                layoutVisibility(View.VISIBLE);
                reviseAdapterData(itemArrayList);
            }

        } else {
            if (tvGroupNum != null) {
                tvGroupNum.setText("你的账号加入了0个团队");
                layoutVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes items whose main flag is above zero from the passed list into a new one, then
     * appends the rest in order so the main team comes first; lastMainGroupId takes the id of the
     * last flagged item removed. The caller's list is itself changed by the removals.
     */
    private void reviseAdapterData(ArrayList<GroupListItem> itemArrayList) {
        ArrayList<GroupListItem> reviseAllItemArrayList = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).getIsMainGroup() > 0) {
                GroupListItem groupListItem = itemArrayList.remove(i);
                reviseAllItemArrayList.add(groupListItem);
                lastMainGroupId = groupListItem.getGroupID();
            }
        }
        if (itemArrayList != null && itemArrayList.size() > 0) {
            reviseAllItemArrayList.addAll(itemArrayList);
        }
        mainProjectAdapter.setData(reviseAllItemArrayList);
    }

    @Override
    public void onItemClickCallBack(final int pos) {
        // Acts only when the adapter holds data; pos indexes the adapter's current order, in which
        // the main team sits at index 0.
        ArrayList<GroupListItem> allItemArrayList = mainProjectAdapter.getData();
        if (allItemArrayList != null && allItemArrayList.size() > 0) {
            final String mainGroupId = allItemArrayList.get(pos).getGroupID();
            DialogTool.showLoadingDialog(this, "加载中...", true);
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The request blocks on the IO pool; a null response is treated as failure.
                    OrgStrSetMainGroupResponseBean responseBean = OrganizationalStructureRequestManage.getInstance().setMainProjectDepartment(currentClientID, mainGroupId);
                    // Once the activity is no longer alive it returns without posting, so the
                    // loading dialog is not dismissed by this path.
                    if (!isAlive()) {
                        return;
                    }
                    Message message = Message.obtain();
                    if (responseBean != null) {
                        // Conversation ids are found by prefixing GPAS_ to the group id; the new
                        // main team's conversation and its all-member chat group are both pinned
                        // with flag 1.
                        String mainConversationID = MessageListManager.getInstance().getConversationIDWithFromID("GPAS_" + mainGroupId);
                        //新首位置顶
                        MessageListManager.getInstance().updateConvItemTop(mainConversationID, 1);

                        String mainGroupChatID = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(mainGroupId, currentClientID, false).getAllChatGroupID();
                        MessageListManager.getInstance().updateConvItemTop(mainGroupChatID, 1);

                        // Starts an async load of the new chat group's entry into the system
                        // cache.
                        updateAllGroupChatCache(mainGroupChatID);
                        //原首位取消置顶
                        if (!TextUtils.isEmpty(lastMainGroupId) && !lastMainGroupId.equals(mainGroupId)) {
                            String conversationID = MessageListManager.getInstance().getConversationIDWithFromID("GPAS_" + lastMainGroupId);
                            MessageListManager.getInstance().updateConvItemTop(conversationID, 0);

                            String lastMainGroupChatID = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(lastMainGroupId, currentClientID, false).getAllChatGroupID();
                            MessageListManager.getInstance().updateConvItemTop(lastMainGroupChatID, 0);

                        }
                        // Recorded before posting so the next change unpins this team.
                        lastMainGroupId = mainGroupId;
                        if (handler == null) {
                            return;
                        }
                        // The position, not the id, is sent; the handler reorders the adapter's
                        // list by this index.
                        message.obj = pos;
                        message.what = GROUP_MAIN_SET_MESSAGE;
                    } else {
                        message.what = ERROR_MESSAGE;
                        XLog.e("网络请求失败");
                    }
                    // An error message also reaches the handler, which then only dismisses the
                    // dialog.
                    handler.sendMessage(message);

                }
            });
        }
    }

    /**
     * Requests the chat group entry from the system cache asynchronously; the callback does
     * nothing with the result.
     */
    private void updateAllGroupChatCache(String mainGroupChatID) {
        XZSystemCache.getInstance().getAsyncAllGroupChatCache(mainGroupChatID, true, new XZSysCacheHandler<AllGroupChatItem>() {
            @Override
            public void onResult(AllGroupChatItem result) {
            }
        });
    }

    /**
     * Any value other than VISIBLE shows the empty text and hides the list; VISIBLE does the
     * reverse.
     */
    private void layoutVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            tvEmptyProject.setVisibility(View.GONE);
            rlvProjectList.setVisibility(View.VISIBLE);
        } else {
            tvEmptyProject.setVisibility(View.VISIBLE);
            rlvProjectList.setVisibility(View.GONE);
        }
    }
}
