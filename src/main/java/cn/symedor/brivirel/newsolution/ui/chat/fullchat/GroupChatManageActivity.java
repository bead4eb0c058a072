/*
 * Screen for a whole-staff group chat's admin settings: four switches (admin-only settings edits,
 * admin-only @all, join verification, sync to cloud drive) and entries to the mute and
 * admin-transfer screens. IDs arrive through initBundle. initComponent then loads the chat detail
 * on an IO thread and hands it to the main-thread handler, which stores it in groupChatDetailBean
 * and sets the switches. Each switch click sends the flipped value through upDateGroupSettings on
 * the IO executor, which changes the bean only on a non-null server reply. Leaving by the back key
 * or the back button returns the current sync-to-cloud flag as the result.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.nospeak.GroupNotSpeakingActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * @desc:        全员聊详情二级页面
 */
public class GroupChatManageActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * The what-code the handler treats as a finished detail load; it ignores any other code.
     */
    public static final int GROUP_CHAT_MANAGE_GET_DETAIL_MESSAGE = 0;
    @BindView(R.id.btn_switch_sync_file_to_mcloud)
    CheckBox btnSwitchSyncFileToMcloud;//同步至云盘开关按钮
    @BindView(R.id.btn_switch_join_verify)
    CheckBox btnSwitchJoinVerify;//入群验证开关按钮
    @BindView(R.id.btn_switch_remind_all_member)
    CheckBox btnSwitchRemindAllMember;//仅管理员可@所有人开关按钮
    @BindView(R.id.btn_switch_manage)
    CheckBox btnSwitchManage;//仅管理员可修改群设置开关按钮
    @BindView(R.id.rlyt_set_group_not_speaking)
    RelativeLayout rlytSetGroupNotSpeaking;//设置群聊禁言Layout
    @BindView(R.id.rlyt_transfer_admin)
    RelativeLayout rlytTransferAdmin;//转让群聊管理员Layout
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;//主页面返回按钮
    private String currentClientID;             //当前用户ID
    private String conversationID;              //群聊所对应的ID
    private String projectDepartmentID;         //所在组织机构ID

    /**
     * Null until the detail load posts its result, and every click path checks for that. It is
     * written on the main thread by the handler and on an IO thread by upDateGroupSettings.
     */
    private AllGroupChatItem groupChatDetailBean;

    public GroupChatManageActivity() {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_CHAT_MANAGE_GET_DETAIL_MESSAGE://获取全员聊详情逻辑
                    // The cast holds because initData is the only sender of this code, and it
                    // always sends an AllGroupChatItem.
                    groupChatDetailBean = (AllGroupChatItem) msg.obj;
                    setDataToUI();
                    DialogTool.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString gives null for a missing key. These three values go unchecked into the
        // detail load, every update request and the extras for the child screens.
        currentClientID = bundle.getString("currentClientID");
        conversationID = bundle.getString("conversationID");
        projectDepartmentID = bundle.getString("projectDepartmentID");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupchat_manage);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The load starts before the listeners are attached. A click that arrives before the load
        // finishes finds a null bean and reverts itself.
        initData();
        initViewListener();
    }

    /**
     * Each switch is checked only when its field equals exactly 1. For example, addIsFreeVerifi 2
     * leaves the join-verify switch off, the same as 0.
     */
    private void setDataToUI() {//设置界面UI显示，1为打开
        //仅管理员可修改群设置
        int adminUpdateOnly = groupChatDetailBean.getAdminUpdateOnly();
        btnSwitchManage.setChecked(adminUpdateOnly == 1);
        //仅管理员可@所有人
        int adminAtOnly = groupChatDetailBean.getAdminAtOnly();
        btnSwitchRemindAllMember.setChecked(adminAtOnly == 1);
        //入群验证
        int addIsFreeVerifi = groupChatDetailBean.getAddIsFreeVerifi();
        btnSwitchJoinVerify.setChecked(addIsFreeVerifi == 1);
        //同步至云盘
        int syncDataToMCloud = groupChatDetailBean.getSyncDataToMCloud();
        btnSwitchSyncFileToMcloud.setChecked(syncDataToMCloud == 1);
    }

    private void initViewListener() {
        ibtnBack.setOnClickListener(this);
        btnSwitchManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅管理员可修改群设置，0切换为1，其余切换为0
                if (groupChatDetailBean == null) {
                    // A CheckBox flips its own checked state before its click listener runs.
                    // Flipping it back here leaves the switch unchanged while no detail is loaded.
                    btnSwitchManage.setChecked(!btnSwitchManage.isChecked());
                    return;
                }
                int adminUpdateOnly = groupChatDetailBean.getAdminUpdateOnly();
                int nowValue = 0;
                if (adminUpdateOnly == 0) {
                    nowValue = 1;
                }
                // The builder gets only the group, the client and this one setting. The switch
                // already shows the new state, which stays unless the request fails.
                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupID(conversationID)
                        .withClientID(currentClientID)
                        .withAdminUpdateOnly(nowValue)
                        .build();
                // Type 0 tells upDateGroupSettings to write adminUpdateOnly into the bean on
                // success. The codes here must match its switch.
                upDateGroupSettings(requestBean, 0, nowValue);
            }
        });
        btnSwitchRemindAllMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅管理员可@所有人
                if (groupChatDetailBean == null) {
                    // Same revert of the self-toggled switch as for the manage switch.
                    btnSwitchRemindAllMember.setChecked(!btnSwitchRemindAllMember.isChecked());
                    return;
                }
                int adminAtOnly = groupChatDetailBean.getAdminAtOnly();
                int nowValue = 0;
                if (adminAtOnly == 0) {
                    nowValue = 1;
                }
                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupID(conversationID)
                        .withClientID(currentClientID)
                        .withAdminAtOnly(nowValue)
                        .build();
                // Type 1 maps to adminAtOnly in upDateGroupSettings.
                upDateGroupSettings(requestBean, 1, nowValue);
            }
        });
        btnSwitchJoinVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //入群验证
                if (groupChatDetailBean == null) {
                    btnSwitchJoinVerify.setChecked(!btnSwitchJoinVerify.isChecked());
                    return;
                }
                int addIsFreeVerifi = groupChatDetailBean.getAddIsFreeVerifi();
                int nowValue = 0;
                if (addIsFreeVerifi == 0) {
                    nowValue = 1;
                }
                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupID(conversationID)
                        .withClientID(currentClientID)
                        .withAddIsFreeVerifi(nowValue)
                        .build();
                // Type 2 maps to addIsFreeVerifi. For example, a stored 0 is sent as 1, and a
                // stored 1 or 2 is sent as 0.
                upDateGroupSettings(requestBean, 2, nowValue);
            }
        });
        btnSwitchSyncFileToMcloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同步至云盘
                if (groupChatDetailBean == null) {
                    btnSwitchSyncFileToMcloud.setChecked(!btnSwitchSyncFileToMcloud.isChecked());
                    return;
                }
                int syncDataToMCloud = groupChatDetailBean.getSyncDataToMCloud();
                int nowValue = 0;
                if (syncDataToMCloud == 0) {
                    nowValue = 1;
                }
                OrgStrUpdateGroupChatInfoRequestBean requestBean = new OrgStrUpdateGroupChatInfoRequestBean.Builder()
                        .withGroupID(conversationID)
                        .withClientID(currentClientID)
                        .withSyncDataToMCloud(nowValue)
                        .build();
                // Type 3 maps to syncDataToMCloud, the value returned to the caller when the
                // screen exits.
                upDateGroupSettings(requestBean, 3, nowValue);
            }
        });
        // These two rows and the back button share the activity's onClick, which dispatches on the
        // view id.
        rlytSetGroupNotSpeaking.setOnClickListener(this);
        rlytTransferAdmin.setOnClickListener(this);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This reads the bean that was loaded; pressing back before the load completes
            // finishes without a result.
            if (groupChatDetailBean == null) {
                finish();
                return true;
            }
            int syncDataToMCloud = groupChatDetailBean.getSyncDataToMCloud();
            Intent intent = new Intent();
            // The caller reads the possibly changed sync-to-cloud flag under the key
            // syncDataToMCloud.
            intent.putExtra("syncDataToMCloud", syncDataToMCloud);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        // Any other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Stays null for the back button, so only the two row cases start another screen below.
        Class activityClass = null;
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Matches onKeyDown: with no loaded bean the screen closes with no result;
                // otherwise it returns syncDataToMCloud with RESULT_OK.
                if (groupChatDetailBean == null) {
                    finish();
                    break;
                }
                int syncDataToMCloud = groupChatDetailBean.getSyncDataToMCloud();
                Intent intent = new Intent();
                intent.putExtra("syncDataToMCloud", syncDataToMCloud);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rlyt_set_group_not_speaking:
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("conversationID", conversationID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                // The bean is passed as a Serializable. It is still null if the detail load has
                // not finished.
                bundle.putSerializable("groupChatDetailBean", groupChatDetailBean);
                activityClass = GroupNotSpeakingActivity.class;
                break;
            case R.id.rlyt_transfer_admin:
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("conversationID", conversationID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putSerializable("groupChatDetailBean", groupChatDetailBean);
                // Transfer-admin opens the member picker with the same four extras as the mute
                // screen.
                activityClass = SingleSelectMemberActivity.class;
                break;
            default:
                break;
        }
        if (activityClass != null) {
            IntentUtils.showActivity(GroupChatManageActivity.this, activityClass, bundle);
        }
    }

    /**
     * @desc: 获取全员聊群聊天信息详情
     */
    private void initData() {
        // Opened before the fetch is queued, and dismissed only by the handler after a non-null
        // detail arrives.
        DialogTool.showLoadingDialog(GroupChatManageActivity.this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. If the result is null or isAlive() is false, nothing is
                // posted and only the error below is logged.
                AllGroupChatItem allGroupChatItemInfo = OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(conversationID, currentClientID, true);
                if (allGroupChatItemInfo != null && isAlive()) {
                    if (handler == null) {
                        return;
                    }
                    // Message.obtain takes a message from the shared pool. what and obj carry the
                    // code and the detail to handleMessage.
                    Message msg = Message.obtain();
                    msg.obj = allGroupChatItemInfo;
                    msg.what = GROUP_CHAT_MANAGE_GET_DETAIL_MESSAGE;
                    handler.sendMessage(msg);
                    return;
                }
                XLog.e("notSpeakInfo网络请求失败");
            }
        });
    }

    /**
     * @desc: 0仅管理员可修改群设置 1仅管理员可@所有人 2入群验证 3同步至云盘
     */
    private void upDateGroupSettings(OrgStrUpdateGroupChatInfoRequestBean requestBean, final int type, final int nowValue) {
        // The update request blocks, so it runs on the IO executor. type and nowValue are final so
        // the inner runnables can capture them.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object o = OrganizationalStructureRequestManage.getInstance().updateGroupChatInfo(requestBean);
                // The local bean changes only if the server returns a non-null result. On failure
                // the bean keeps the old value and the switches are refreshed from it below.
                if (o != null && isAlive()) {
                    // Example: type 2 with nowValue 1 sets addIsFreeVerifi to 1. An unknown type
                    // leaves the bean unchanged.
                    switch (type) {
                        case 0:
                            groupChatDetailBean.setAdminUpdateOnly(nowValue);
                            break;
                        case 1:
                            groupChatDetailBean.setAdminAtOnly(nowValue);
                            break;
                        case 2:
                            groupChatDetailBean.setAddIsFreeVerifi(nowValue);
                            break;
                        case 3:
                            groupChatDetailBean.setSyncDataToMCloud(nowValue);
                            break;
                        default:
                            break;
                    }
                }
                if (handler != null) {
                    // Posting to the handler logs on the main thread and, on failure, refreshes
                    // the switches from the bean.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success nothing is repainted, because the switch already shows
                            // the value the user clicked.
                            if (o == null && isAlive()) {
                                setDataToUI();
                            }
                            // Logged on both outcomes, with the type code and the value sent, for
                            // example "-- 0 -- 1".
                            XLog.d("全员聊管理开关设置 -- " + String.valueOf(type) + " -- " + String.valueOf(nowValue));
                        }
                    });
                }
            }
        });
    }
}
