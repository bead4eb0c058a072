/*
 * Group chat screen for both big groups (Group) and sub-groups (SubGroup). The base onCreate
 * builds an XZGroupMessageFragment from the intent extras plus a "type" entry. Every onResume
 * loads the chat record for the session asynchronously from XZSystemCache. On success the record
 * goes to the fragment and becomes the title, and it starts a second lookup of the
 * ProjectDepartmentItem by the chat's group id, which gives the fragment its group info and
 * watermark. A null chat record shows a toast and closes the screen. The ivGroup button opens a
 * details screen chosen by session type, passing department data only once that second lookup has
 * finished.
 */
package cn.symedor.brivirel.msguikit.business.actions.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.msguikit.fragment.XZGroupMessageFragment;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.FullChatDetailActivity;
import cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectChatDetailActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

/**
 * 群组聊天界面
 * <p/>
 */
public class GroupMessageActivity extends BaseMessageActivity {


    /**
     * The same object as the base messageFragment, kept with its concrete type for the group-only
     * setters. fragment() assigns it during the base onCreate, so it is set before any onResume
     * callback uses it.
     */
    private XZGroupMessageFragment fragment;
    /**
     * Only the five-argument start sets the "backToClass" extra, so this is null when the screen
     * was opened with start(Context, XZSession).
     */
    private Class<? extends Activity> backToClass;

    private TextView invalidTeamTipText;
    private View invalidTeamTipView;
    /**
     * allChatInfo is filled for Group sessions and subGroupInfo for SubGroup sessions. groupInfo
     * comes from updateTeamInfo and stays null until that chained lookup returns.
     */
    private AllGroupChatItem allChatInfo;
    private SubGroupChatItem subGroupInfo;
    private ProjectDepartmentItem groupInfo;

    /**
     * Opens a big group chat: the session id goes under "account" and, as a group session, under
     * "session", the only extra the base class reads the session from.
     */
    public static void start(Context context, String sessionId, SessionCustomization customization,
                             Class<? extends Activity> backToClass, XZMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", sessionId);
        intent.putExtra("session", new XZSession(sessionId, XZ_MSG_BTYPE.Group));
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, GroupMessageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP means that an instance already in the task is brought
        // forward and handed this intent rather than recreated, so onCreate does not run again for
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Carries only the session, with no flags, customization or backToClass. The session's own
     * type decides which lookups onResume makes.
     */
    public static void start(Context context, XZSession session) {
        Intent intent = new Intent();
        intent.putExtra("session", session);
        intent.setClass(context, GroupMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        findViews();
        registerTeamUpdateObserver(true);
        // ivGroup was found in the base onCreate, which has already run at this point.
        ivGroup.setOnClickListener(new OnMyClickListener());
    }

    private class OnMyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivGroup:
                    // A tap during a recording is ignored, as in the base back click.
                    if (messageFragment.isRecording()) {
                        return;
                    }
                    Bundle bundle = null;
                    switch (session.getSessionType()) {
                        // A Single session does nothing here; only the two group types open a
                        // details screen.
                        case Single:

                            break;
                        case Group:        //大群
                            String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                            bundle = new Bundle();
                            bundle.putString("currentClientID", nowLoginClientIDStr);
                            bundle.putString("conversationID", session.getSessionId());
                            // groupInfo is null until updateTeamInfo returns. A tap before then
                            // opens the details screen with only the client and conversation ids.
                            if (null != groupInfo) {
                                bundle.putString("projectDepartmentID", groupInfo.getGroupID());
                                bundle.putInt("companyType", groupInfo.getCompanyType());
                            }
                            IntentUtils.showActivity(GroupMessageActivity.this, FullChatDetailActivity.class, bundle);
                            break;
                        case SubGroup:      //子群
                            nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                            bundle = new Bundle();
                            bundle.putString("currentClientID", nowLoginClientIDStr);
                            bundle.putString("conversationID", session.getSessionId());
                            // Sub-group details receive the department id but, unlike the
                            // big-group branch, no companyType.
                            if (null != groupInfo) {
                                bundle.putString("projectDepartmentID", groupInfo.getGroupID());
                            }
                            IntentUtils.showActivity(GroupMessageActivity.this, NewSelectChatDetailActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from a details screen reloads the chat record,
        // the title and the department data. Any other session type makes no lookup at all.
        switch (session.getSessionType()) {
            case Group:
                requestGroupInfo();
                updateAllChatMemberCache();
                break;
            case SubGroup:
                requestSubGroupInfo();
                updateSubGroupMemberCache();
                break;
        }
    }

    // 请求群信息
    private void requestGroupInfo() {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        // The second argument is false here and true in the member and department lookups. A null
        // result counts as failure and closes the screen.
        xzChatCache.getAsyncAllGroupChatCache(session.getSessionId(), false, new XZSysCacheHandler<AllGroupChatItem>() {
            @Override
            public void onResult(AllGroupChatItem data) {
                if (data != null) {
                    allChatInfo = data;
                    fragment.setAllChatInfo(allChatInfo);
                    // A big group chains on its fork group id, while a sub-group chains on its
                    // group id. Both values feed the same department lookup.
                    updateTeamInfo(allChatInfo.getForkGroupID());
                    if (tv_title != null) {
                        tv_title.setText(allChatInfo.getGroupChatName());
                    }
                }else{
                    onRequestTeamInfoFailed();
                }
            }
        });
    }

    private void requestSubGroupInfo() {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        xzChatCache.getAsyncSubGroupCache(session.getSessionId(), false, new XZSysCacheHandler<SubGroupChatItem>() {
            @Override
            public void onResult(SubGroupChatItem data) {
                if (data != null) {
                    subGroupInfo = data;
                    fragment.setSubGroupInfo(subGroupInfo);
                    updateTeamInfo(subGroupInfo.getGroupID());
                    if (tv_title != null) {
                        tv_title.setText(subGroupInfo.getGroupChatName());
                    }
                }else{
                    onRequestTeamInfoFailed();
                }
            }
        });
    }

    /**
     * The callback discards the member list, so nothing on this screen changes when it arrives.
     */
    private void updateAllChatMemberCache() {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        xzChatCache.getAsyncAllGroupChatMemberCache(session.getSessionId(), true, new XZSysCacheHandler<GroupChatMemberList>() {
            @Override
            public void onResult(GroupChatMemberList data) {
            }
        });
    }

    private void updateSubGroupMemberCache() {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        xzChatCache.getAsyncSubGroupMemberCache(session.getSessionId(), true, new XZSysCacheHandler<SubGroupMemberList>() {
            @Override
            public void onResult(SubGroupMemberList data) {
            }
        });
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(GroupMessageActivity.this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        // Finishing right after the toast means a chat with no cached record can never stay open.
        finish();
    }

    private void updateTeamInfo(final String teamId) {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        xzChatCache.getAsyncGroupCache(teamId, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem data) {
                if (data != null) {
                    // The department lookup can complete after the screen has closed. In that case
                    // the result is dropped before any field or fragment is touched.
                    if (!isAlive()) {
                        return;
                    }
                    groupInfo = data;
                    fragment.setGroupInfo(groupInfo);
                    // The watermark is set up only after the fragment holds the department data,
                    // and it is rebuilt each time this lookup succeeds.
                    fragment.setupWaterMark();
                }
            }
        });
    }

    private void registerTeamUpdateObserver(boolean register) {
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        Fresco.initialize(this);
    }

    protected void findViews() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_chat_aty;
    }

    @Override
    protected XZBaseMessageFragment fragment() {
        // The fragment's arguments are the launch extras, such as "session", "account",
        // "customization" and "anchor", plus "type".
        Bundle arguments = getIntent().getExtras();
        // "type" is the session's own type, so the fragment sees Group or SubGroup, whichever was
        // launched.
        arguments.putSerializable("type", session.getSessionType());
        fragment = new XZGroupMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.container);
        return fragment;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base handling has already started MainActivity. When a backToClass was given, that
        // activity is also started and this one finishes. Without it, only the base behaviour
        // applies.
        if (backToClass != null) {
            Intent main = new Intent();
            main.setClass(this, backToClass);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(main);
            finish();
        }
    }

    @Override
    public void initBundle(Bundle bundle) {

    }

    @Override
    public void initComponent() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @Override
    protected View getHeaderView() {
        return null;
    }
}
