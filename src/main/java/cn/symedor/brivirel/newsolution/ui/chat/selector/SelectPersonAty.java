/*
 * Hosts a SelectPersonFrt for one conversation. initBundle reads the ids. initComponent then warms
 * the member cache, sets the title and adds the fragment with the launch extras, and after that
 * loads the sub-group details and, from them, the parent group details. Each asynchronous result
 * is handed to the fragment, and the last one triggers its watermark. Back presses, activity
 * results and permission results are routed to the fragment, and a static field exposes the
 * current instance while it is alive.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectChatDetailActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.util.EasyUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class SelectPersonAty extends BaseExtActivity {

    /**
     * These ids come from the launch bundle in initBundle. projectDepartmentID is later replaced
     * by the sub-group's fork group id.
     */
    private String currentClientID;
    private String conversationID;
    private String projectDepartmentID;
    private String groupName;
    private SubGroupChatItem subGroupChatItemInfo;
    private ProjectDepartmentItem projectDepartmentDetailInfo;
    private GroupMemberList groupMemberListItem;
    public static final int HANDLE_MSG_SUCC_TAG = 0;
    public static final int HANDLE_MSG_FAILED_TAG = -1;
    /**
     * Found directly in setRootView rather than bound; onDestroy clears its background.
     */
    protected  ImageView ivWaterMark;

    @BindView(R.id.ivGroup)
    ImageButton ivGroup;         // 图标按钮，查看详情

    private boolean isManager;
    private ArrayList<OrgStrMemberItem> subGroupChatMemberList;

    public static int getHandleMsgSuccTag() {
        return HANDLE_MSG_SUCC_TAG;
    }

    @BindView(R.id.tvExit)
    ImageView tvExit;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public SelectPersonFrt getSelectPersonFrt() {
        return selectPersonFrt;
    }

    /**
     * Both references point to the same fragment, created once in refreshUI. Forwarded events and
     * cache callbacks go through chatFragment, and getSelectPersonFrt returns null until refreshUI
     * has added it.
     */
    private SelectPersonFrt selectPersonFrt;
    private SelectPersonFrt chatFragment;

    private static final int CHAT_SELECTION_DETAIL_REQUEST_CODE = 1001;

    private static final int CHAT_SELECTION_NEW_DETAIL_REQUEST_CODE = 1021;
    /**
     * Static handle to the live activity, set in refreshUI and cleared in onDestroy.
     */
    public static SelectPersonAty activityInstance;
    /**
     * Reset to false each time refreshUI runs.
     */
    public static boolean delete = false;

    public ArrayList<String> memberList = new ArrayList<String>();

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private String conversationName;

    /**
     * Sets the title, wires the detail button and adds the fragment. If the title or the group
     * view is missing it returns early, and in that case no fragment is added.
     */
    private void refreshUI() {

        if (tv_title == null) {
            return;
        }
        tv_title.setText(conversationName);
        if (ivGroup == null) {
            return;
        }

        // The listener reads the ids only when clicked, so once getSubGroupDetail has run, the
        // detail screen receives the fork group id instead of the launch value.
        ivGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("conversationID", conversationID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                IntentUtils.showActivity(SelectPersonAty.this,
                        NewSelectChatDetailActivity.class, bundle);
            }
        });
        activityInstance = SelectPersonAty.this;
        delete = false;
        // The null check stops the fragment from being added twice; the fragment receives the same
        // extras the activity was launched with.
        if (selectPersonFrt == null) {
            selectPersonFrt = SelectPersonFrt.getInstance(conversationName);
            chatFragment = selectPersonFrt;
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Fresco is initialized before the layout is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_select_person_aty);
        ivWaterMark = (ImageView) findViewById(R.id.iv_watermark);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The member cache refresh only warms the cache; its result is just logged.
        asyncRefreshMemberCache();
        // refreshUI must run before getSubGroupDetail, because the detail callbacks write into
        // chatFragment.
        refreshUI();

        getSubGroupDetail();

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        currentClientID = bundle.getString("current_id");
        conversationID = bundle.getString("conversation_id");
        projectDepartmentID = bundle.getString("groupID");
        // groupName and conversationName both come from conversation_name; the title later
        // switches to the sub-group's chat name.
        groupName = bundle.getString("conversation_name");
        conversationName = bundle.getString("conversation_name");
    }

    private void asyncRefreshMemberCache() {

        XZSystemCache.getInstance().getAsyncSubGroupMemberCache(conversationID, true, new XZSysCacheHandler<SubGroupMemberList>() {
            @Override
            public void onResult(SubGroupMemberList item) {
                XLog.i( "async refresh subGroupMember cache success in message page");
            }
        });
    }

    public void getSubGroupDetail() {
        XZSystemCache.getInstance().getAsyncSubGroupCache(conversationID, false, new XZSysCacheHandler<SubGroupChatItem>() {
            @Override
            public void onResult(SubGroupChatItem item) {
                // Empty results, and results that arrive after the activity is no longer alive,
                // are dropped, so no views are touched.
                if (item == null || !isAlive()) {
                    return;
                }
                subGroupChatItemInfo = item;
                chatFragment.setSubGroupItem(item);
                conversationName = item.getGroupChatName();
                tv_title.setText(conversationName);
                // The sub-group's fork group id becomes projectDepartmentID and drives the second
                // lookup, so group details load only after the sub-group has arrived.
                projectDepartmentID = subGroupChatItemInfo.getForkGroupID();
                getGroupDetail(projectDepartmentID);
            }
        });
    }

    private void getGroupDetail(String groupId) {

        XZSystemCache.getInstance().getAsyncGroupCache(groupId, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem item) {
                if (item == null || !isAlive()) {
                    return;
                }
                projectDepartmentDetailInfo = item;
                chatFragment.setProjectDepartmentDetailInfo(projectDepartmentDetailInfo);

                // setupWaterMark is called only after both the sub-group and the group details
                // have reached the fragment.
                chatFragment.setupWaterMark();
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        // Clearing the background drops the watermark image held by the view.
        if (ivWaterMark.getBackground() != null) {
            ivWaterMark.setBackground(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method does not finish the screen; the
        // fragment handles back. When EasyUtils.isSingleActivity reports true, MainActivity is
        // also started.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(SelectPersonAty.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Activity results go to the fragment after the base class has handled them; permission
        // results below follow the same order.
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackClick(View v) {
        // The header back button finishes directly and skips the fragment's back handling.
        finish();
    }

    public String getProjectDepartmentID() {
        return projectDepartmentID;
    }

    public void setProjectDepartmentID(String projectDepartmentID) {
        this.projectDepartmentID = projectDepartmentID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getCurrentClientID() {
        return currentClientID;
    }

    public void setCurrentClientID(String currentClientID) {
        this.currentClientID = currentClientID;
    }

    public SubGroupChatItem getSubGroupChatItemInfo() {
        return subGroupChatItemInfo;
    }

    public void setSubGroupChatItemInfo(SubGroupChatItem subGroupChatItemInfo) {
        this.subGroupChatItemInfo = subGroupChatItemInfo;
    }

    public ProjectDepartmentItem getProjectDepartmentDetailInfo() {
        return projectDepartmentDetailInfo;
    }

    public void setProjectDepartmentDetailInfo(ProjectDepartmentItem projectDepartmentDetailInfo) {
        this.projectDepartmentDetailInfo = projectDepartmentDetailInfo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (chatFragment != null) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



}
