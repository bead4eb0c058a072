/*
 * Lets the user check members of a project department to start a chat with, and lists that
 * department's existing sub-group chats. initComponent builds a RecyclerView whose header holds a
 * checkable member grid and whose footer holds an empty-state text, then loads data on an IO
 * thread: members first, then chats. Background work stores results in fields and posts Messages
 * to a main-thread Handler, which dismisses the loading dialog and either redraws through
 * refreshUI or shows a toast. Checked members enable the open-chat button, which launches
 * NewCreateSelectChatActivity; tapping a chat row launches SelectPersonAty.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewSelectPersonChatListActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_open_chat)
    Button btnOpenChat;

    /**
     * Built in initView over subGroupChatItemList; refreshUI later hands it each newly parsed list
     * through setNewData.
     */
    private SelectPersonChatAdapter selectPersonChatAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_selectpersonchat_list);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // Without extras both IDs stay null and are passed as null to the member and chat
        // requests.
        if (extras != null) {
            projectDepartmentID = extras.getString("groupID");
            currentClientID = extras.getString("current_id");
        }
    }

    private String projectDepartmentID;
    private String currentClientID;
    private BroadcastReceiver mReceiver;
    /**
     * Starts as an empty list so the adapter can be created before any data arrives;
     * parseSubGroupList later replaces the whole reference from the IO thread.
     */
    private ArrayList<SubGroupChatItem> subGroupChatItemList = new ArrayList<>();
    /**
     * Filled on the IO thread with active members other than the current user; read by refreshUI
     * on the main thread and put into the open-chat bundle.
     */
    private ArrayList<OrgStrMemberItem> departmentProjectMemberList;
    /**
     * The current user's own entry from the member list; showGroupNoMember reads its admin level.
     */
    private OrgStrMemberItem currentMemberBean;
    private MemberGridViewAdapter memberGridViewAdapter;
    private LinearLayout llytHeadMember;
    private MyGridView gvWorkGroupMember;
    /**
     * Last snapshot of the grid's checked members, refreshed by setButtonUi and onClick.
     */
    private ArrayList<OrgStrMemberItem> selectMemberList;
    private TextView tvDataEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so refresh broadcasts reach this screen only
        // while it exists.
        refreshRegisterReceiver();
    }

    private void refreshRegisterReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                // Only this action reloads the chat list; the member grid is left as it is.
                if (action.equals("com.union.refresh.select.person.open_chat.list.data")) {
                    getSubGroupChatList();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.refresh.select.person.open_chat.list.data"); //刷新选人聊列表
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first: the data callbacks call refreshUI, which touches the header,
        // grid and footer views created there.
        initView();
        initData();
    }

    private void initData() {
        // The Handler dismisses this dialog on whichever message it handles first.
        DialogTool.showLoadingDialog(this, "加载中...");
        getProjectMemberList();
    }

    private void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycleView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setHasFixedSize(true);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recycleView.setItemAnimator(defaultItemAnimator);
        selectPersonChatAdapter = new SelectPersonChatAdapter(R.layout.item_select_chat_list, subGroupChatItemList);
        selectPersonChatAdapter.setActivity(this);
        recycleView.setAdapter(selectPersonChatAdapter);
        selectPersonChatAdapter.notifyDataSetChanged();

        // The header holds the member grid and the footer holds the empty-state text; refreshUI
        // toggles both.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_select_chat, null);
        selectPersonChatAdapter.addHeaderView(headView);
        llytHeadMember = headView.findViewById(R.id.llyt_head_member);
        gvWorkGroupMember = headView.findViewById(R.id.gv_work_group_member);

        //成员添加适配器
        memberGridViewAdapter = new MemberGridViewAdapter(this);
        gvWorkGroupMember.setAdapter(memberGridViewAdapter);
        // The grid adapter reports check changes through onItemClickCallBack, which keeps the
        // open-chat button in step with the selection.
        memberGridViewAdapter.setOnItemClickListener(this);
        memberGridViewAdapter.notifyDataSetChanged();

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_select_chat_empty, null);
        selectPersonChatAdapter.addFooterView(footerView);
        tvDataEmpty = footerView.findViewById(R.id.tv_data_empty);
        selectPersonChatAdapter.setHeaderViewAsFlow(true);
        selectPersonChatAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to SubGroupChatItem; the loading dialog shown next is dismissed in
        // JumpSelectPersonChat just before the new screen starts.
        List data = adapter.getData();
        DialogTool.showLoadingDialog(this, "加载中...", true);
        JumpSelectPersonChat(((SubGroupChatItem) (data.get(position))).getGroupID(), ((SubGroupChatItem) (data.get(position))).getGroupName());
    }

    private void refreshUI() {
        // Example: 3 active members and 0 chats shows the header and the empty text; 0 members
        // hides both and opens the no-member dialog instead.
        if (departmentProjectMemberList != null && departmentProjectMemberList.size() > 0) {
            llytHeadMember.setVisibility(View.VISIBLE);
            memberGridViewAdapter.setData(departmentProjectMemberList);
            // An empty chat list clears the adapter's previous data and shows the empty text.
            if (subGroupChatItemList != null && subGroupChatItemList.size() > 0) {
                selectPersonChatAdapter.setNewData(subGroupChatItemList);
                tvDataEmpty.setVisibility(View.GONE);
            } else {
                //空态页
                selectPersonChatAdapter.setNewData(subGroupChatItemList);
                tvDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llytHeadMember.setVisibility(View.GONE);
            tvDataEmpty.setVisibility(View.GONE);
            //成员列表为空
            showGroupNoMember();
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        setButtonUi();
    }

    private void setButtonUi() {
        // Example: two checked members give the label "开聊（2）" and the green background; with none
        // the gray background is used and clicks are disabled.
        selectMemberList = memberGridViewAdapter.getCheckedData();
        if (selectMemberList != null && selectMemberList.size() > 0) {
            btnOpenChat.setText("开聊（" + String.valueOf(selectMemberList.size()) + "）");
            btnOpenChat.setBackgroundResource(R.drawable.select_shape_bg_green);
            btnOpenChat.setClickable(true);
            // The listener is attached only once a selection exists; the disabled state relies on
            // setClickable(false) rather than removing it.
            btnOpenChat.setOnClickListener(this);
        } else {
            btnOpenChat.setText("开聊");
            btnOpenChat.setBackgroundResource(R.drawable.bg_button_gray);
            btnOpenChat.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open_chat:
                // The selection is read again here rather than reusing the field, so it reflects
                // the grid at the moment of the click.
                selectMemberList = memberGridViewAdapter.getCheckedData();
                if (selectMemberList != null && selectMemberList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clientID", currentClientID);
                    bundle.putString("groupID", projectDepartmentID);
                    bundle.putSerializable("currentMemberBean", currentMemberBean);
                    bundle.putSerializable("memberList", departmentProjectMemberList);
                    bundle.putSerializable("selectMemberList", selectMemberList);
                    // Checks are cleared and the button reset before the new screen opens, so
                    // coming back shows an empty selection.
                    memberGridViewAdapter.setNoCheckedData();
                    setButtonUi();
                    IntentUtils.showActivity(this, NewCreateSelectChatActivity.class, bundle);
                }
                break;
        }
    }

    private void showGroupNoMember() {
        // Not cancelable, and both buttons call finish, so this screen always closes once the
        // dialog is answered.
        new  AlertDialog(this).builder().setTitle("提示")
                .setCancelable(false)
                .setMsg("当前项目部没有成员，去项目部添加？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentMemberBean is set only when the loaded member list contains the
                        // current client ID; if it was never found the user is treated as a
                        // non-admin.
                        if (currentMemberBean != null && currentMemberBean.getAdminLevel() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("currentClientID", currentClientID);
                            bundle.putString("projectDepartmentID", projectDepartmentID);
                            IntentUtils.showActivity(NewSelectPersonChatListActivity.this, WorkGroupDetailActivity.class, bundle);
                        } else {
                            ToastUtils.showShort("你还不是管理员");
                        }
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        ).show();
    }

    /**
     * Keys differ from those this screen reads: current_id and groupID keep the same names, while
     * the chat's ID and name go under conversation_id and conversation_name.
     */
    private void JumpSelectPersonChat(String groupID, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("current_id", currentClientID); //当前用户id
        bundle.putString("conversation_id", groupID);
        bundle.putString("conversation_name", groupName);
        bundle.putString("groupID", projectDepartmentID);
        DialogTool.dismissLoadingDialog();
        IntentUtils.showActivity(this, SelectPersonAty.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }


    /**
     * Values stored in Message.arg1. A fresh Message has arg1 0, which equals
     * HANDLER_MEMBERLIST_SUCC_TAG, so any message whose arg1 is never set is handled as a member
     * success.
     */
    public static final int HANDLER_MEMBERLIST_SUCC_TAG = 0;
    public static final int HANDLER_MEMBERLIST_FAILED_TAG = 1;
    public static final int HANDLER_GROUPLIST_SUCC_TAG = 2;
    public static final int HANDLER_GROUPLIST_FAILED_TAG = 3;


    private void getSubGroupChatList() {
        // The request runs off the main thread; the isAlive check drops the result when the screen
        // has gone, so no message is posted for it.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean subGroupList = OrganizationalStructureRequestManage.getInstance().getSubGroupList(currentClientID, projectDepartmentID);
                if (!isAlive()) {
                    return;
                }
                parseSubGroupList(subGroupList);
            }
        });

    }

    /**
     * Runs on the calling IO thread. It replaces subGroupChatItemList before posting, so the
     * handler's refreshUI reads the new list.
     */
    private void parseSubGroupList(ReponseBean subGroupList) {
        Message message = Message.obtain();
        if (subGroupList != null) {
            if (subGroupList.getStatus() == 0) { //成功
                Object resultObject = subGroupList.getResultObject();
                Gson gson = new Gson();
                // resultObject is an untyped Object, so it is written back to JSON and re-read as
                // ArrayList<SubGroupChatItem> through this built generic type.
                Type type = TypeBuilder.newInstance(ArrayList.class).addTypeParam(SubGroupChatItem.class).build();
                subGroupChatItemList = gson.fromJson(GsonUtils.toJson(resultObject), type);
                // If the call succeeds but the list is empty, arg1 stays 0 and the handler still
                // runs refreshUI, which then shows the empty-state text.
                if (ObjectUtils.isNotEmpty(subGroupChatItemList)) {
                    message.arg1 = HANDLER_GROUPLIST_SUCC_TAG;
                }
            } else {
                message.arg1 = HANDLER_GROUPLIST_FAILED_TAG;
            }
        } else {
            message.arg1 = HANDLER_GROUPLIST_FAILED_TAG;
        }
        handler.sendMessage(message);
    }


    /**
     * Created without a Looper argument during activity construction, so it binds to the main
     * thread's Looper and handleMessage runs there, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogTool.dismissLoadingDialog();
            super.handleMessage(msg);
            switch (msg.arg1) {
                case HANDLER_MEMBERLIST_SUCC_TAG:
                    refreshUI();
                    break;
                case HANDLER_MEMBERLIST_FAILED_TAG:
                    String msgFailedInfo = "获取成员列表失败";
                    ToastUtils.showShort(msgFailedInfo);
                    break;
                case HANDLER_GROUPLIST_SUCC_TAG:
                    refreshUI();
                    break;
                case HANDLER_GROUPLIST_FAILED_TAG:
                    String msgFailedInfo2 = "获取选人聊列表失败";
                    ToastUtils.showShort(msgFailedInfo2);
                    break;
            }
        }
    };


    /**
     * Example: members A (the current user), B (active) and C (inactive) leave only B in the grid
     * and A in currentMemberBean. An empty or null result posts only the member-failure message
     * and no chat request is made.
     */
    private void getProjectMemberList() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                ArrayList<OrgStrMemberItem> memberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID, currentClientID, true);
                if (!isAlive()) {
                    return;
                }
                if (ObjectUtils.isNotEmpty(memberList)) {
                    message.arg1 = HANDLER_MEMBERLIST_SUCC_TAG;
                    departmentProjectMemberList = new ArrayList<>();
                    for (OrgStrMemberItem member : memberList) {
                        if (!member.getClientID().equals(currentClientID)) {
                            if (1 == member.getIsActive()) {
                                departmentProjectMemberList.add(member);
                            }
                        } else {
                            currentMemberBean = member;
                        }
                    }

                    // The chat list is fetched on the same thread after the members, so its
                    // message is posted before the member message below; on success refreshUI can
                    // run twice.
                    ReponseBean subGroupList = OrganizationalStructureRequestManage.getInstance().getSubGroupList(currentClientID, projectDepartmentID);
                    parseSubGroupList(subGroupList);

                } else {
                    message.arg1 = HANDLER_MEMBERLIST_FAILED_TAG;
                }
                handler.sendMessage(message);
            }
        });
    }
}
