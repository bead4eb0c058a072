/*
 * Shows a group chat's members in a vertical list and removes the ones the user has selected.
 * initBundle reads the admin, client and conversation IDs, then loads the members from the
 * organization cache on an IO executor and hands them to the adapter through the main-thread
 * handler. Tapping OK sends the adapter's selected keys as a removal request, also off the main
 * thread. On a non-null result the selection is cleared, the list is reloaded and RESULT_OK is set
 * for the caller.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.GroupChatMemberAdpter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Map;

public class ProjectMemberListActivity extends BaseExtActivity implements View.OnClickListener {

    private RecyclerView groupMemberRV;

    private GroupChatMemberAdpter groupChatMemberAdpter;

    private String groupAdminID;

    private String currentClientID;

    private String conversationID;

    /**
     * Created while the activity is constructed, so it is bound to the main looper, and posted
     * work can touch the adapter and views.
     */
    private Handler handler = new Handler();

    private TextView tvOk;

    /**
     * Set once any removal succeeds, so onDestroy can set RESULT_OK again on the way out.
     */
    private boolean isRemovedMember = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);

        tvOk = (TextView) findViewById(R.id.tv_ok);
        groupMemberRV = (RecyclerView) findViewById(R.id.rv_project_department_memberList);
        groupChatMemberAdpter = new GroupChatMemberAdpter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        groupMemberRV.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        groupMemberRV.setHasFixedSize(true);
        groupMemberRV.setItemAnimator(new DefaultItemAnimator()); // 设置动画出现和消失
        groupMemberRV.setAdapter(groupChatMemberAdpter);

        tvOk.setOnClickListener(this);

        // Passes whatever groupAdminID holds at this moment. If initBundle has not stored it yet,
        // the adapter gets null.
        groupChatMemberAdpter.setGroupAdminID(groupAdminID);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        groupAdminID = bundle.getString("groupAdminID");
        currentClientID = bundle.getString("currentClientID");
        conversationID = bundle.getString("conversationID");

        getGroupChatMemberList();
    }

    private void getGroupChatMemberList() {

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Runs on an IO thread. A null list leaves the adapter unchanged, so the screen
                // keeps whatever it last showed.
                final ArrayList groupChatMemberList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList(conversationID, currentClientID, false);

                if (groupChatMemberList != null) {

                    // Drops the result when isAlive() reports false, so the adapter is not updated
                    // for a screen that is no longer alive.
                    if(!isAlive()){
                        return;
                    }

                    if (handler == null) {
                        return;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            groupChatMemberAdpter.setGroupChatMemberList(groupChatMemberList);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setRootView(Bundle savedInstanceState){}

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The adapter's map holds the current selection. If it is empty, a toast is shown
                // and no request is made.
                if (groupChatMemberAdpter.getMap().size() > 0) {
                    removeGroupChatMembers();
                } else {
                    ToastUtils.showShort("您未选中任何成员");
                }
                break;
        }
    }

    private void removeGroupChatMembers() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList memberIDs = new ArrayList();
                // Only the map's keys are sent. For example, two selected entries produce a
                // two-element memberIDs list.
                for (Map.Entry entry : groupChatMemberAdpter.getMap().entrySet()) {
                    memberIDs.add(entry.getKey());
                }

                Object resultBaseEntity = OrganizationalStructureRequestManage.getInstance().removeGroupChatMember(currentClientID, conversationID, memberIDs);

                // A null result leaves the selection and the list as they were, so the user can
                // tap OK again.
                if (resultBaseEntity == null) {
                    return;
                }

                if(!isAlive()){
                    return;
                }

                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Records that a removal succeeded and reports RESULT_OK to the caller.
                        isRemovedMember = true;
                        setResult(RESULT_OK);

                        // Clears the selection before reloading, so the next OK tap does not
                        // resend members that were already removed.
                        groupChatMemberAdpter.getMap().clear();

                        getGroupChatMemberList();

                    }

                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Applies RESULT_OK again when any removal happened during this screen's life.
        if (isRemovedMember){
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }
}
