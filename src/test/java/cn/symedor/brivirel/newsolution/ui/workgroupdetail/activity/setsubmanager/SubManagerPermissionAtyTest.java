package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.ManagerSetActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Administrators and sub-admin permissions: the list, and granting modules to a member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class SubManagerPermissionAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("admin/list", "[{\"adminGroupID\":7,\"memberNames\":\"Li Lei\",\"perNames\":\"Attendance\"}]");
        backend.answer("admin/system", "[{\"modelType\":3,\"modelName\":\"Quality\",\"description\":\"quality checks\"}]");
    }

    @After
    public void tearDown() {
        SelectMemberManage.setJumpSelectMemberData(null, null, null, 0, 0, 0, false, false, false, 0,
                new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    }

    @Test
    public void listsSubAdminsAndGrantsModulesToAMember() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerSetActivity.class);
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("adminLevel", 20);
        ManagerSetActivity managerSet = Robolectric.buildActivity(ManagerSetActivity.class, intent).setup().get();
        managerSet.findViewById(R.id.rlyt_set_sub_manager).performClick();
        Intent next = shadowOf(managerSet).getNextStartedActivity();
        assertEquals(SubManagerPermissionAty.class.getName(), next.getComponent().getClassName());

        SubManagerPermissionAty screen = Robolectric.buildActivity(SubManagerPermissionAty.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_permission_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.lastRequest("admin/list").body.contains("\"groupID\":\"g0001\""));
        assertEquals("权限：Attendance", ((TextView) row(list, 0).findViewById(R.id.tv_sub_title)).getText().toString());

        screen.findViewById(R.id.btn_add).performClick();
        AddPermissionAty add = Robolectric.buildActivity(AddPermissionAty.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择成员", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.rlly_add_user).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        OrgStrMemberItemTmp member = new OrgStrMemberItemTmp();
        member.setClientID("100003");
        member.setUserName("Han Meimei");
        SelectMemberManage.setGroupMemberListData(new ArrayList<>(Collections.singletonList(member)));
        SelectMemberManage.setSelectedIDList(new ArrayList<>(Collections.singletonList("100003")));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("Han Meimei", ((TextView) add.findViewById(R.id.tv_user_names)).getText().toString());

        add.findViewById(R.id.rlly_choose_permission).performClick();
        Intent choosing = shadowOf(add).getNextStartedActivityForResult().intent;
        ChoosePermissionAty choose = Robolectric.buildActivity(ChoosePermissionAty.class, choosing).setup().get();
        RecyclerView modules = choose.findViewById(R.id.rlv_choose_permission_list);
        runMainLooperUntil(() -> modules.getAdapter().getItemCount() == 1);
        row(modules, 0).performClick();
        choose.findViewById(R.id.btn_sure).performClick();
        shadowOf(add).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("Quality", ((TextView) add.findViewById(R.id.tv_per_names)).getText().toString());

        StartTestSupport.idleMainLooper(1);
        add.findViewById(R.id.btn_sure).performClick();
        runMainLooperUntil(add::isFinishing);
        String body = backend.lastRequest("admin/add").body;
        assertTrue(body, body.contains("\"chooseMemberList\":[\"100003\"]") && body.contains("\"chooseList\":[3]"));
    }

    /** A sub-admin group's row opens its editor; the user sees its modules, opens the module chooser and saves. */
    @Test
    public void editsASubAdminGroup() throws Exception {
        backend.answer("admin/detail", "{\"perNames\":\"Attendance\",\"chooseList\":[3],"
                + "\"memberList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubManagerPermissionAty.class);
        intent.putExtra("groupID", "g0001");
        intent.putExtra("adminLevel", 20);
        SubManagerPermissionAty screen = Robolectric.buildActivity(SubManagerPermissionAty.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_permission_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        UserTap.tap(UserTap.rvRow(list, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditSubManagerActicity.class.getName(), next.getComponent().getClassName());

        EditSubManagerActicity edit = Robolectric.buildActivity(EditSubManagerActicity.class, next).setup().get();
        RecyclerView modules = edit.findViewById(R.id.rlv_edit_manager_list);
        runMainLooperUntil(() -> modules.getAdapter().getItemCount() == 2);
        assertTrue(UserTap.texts(UserTap.rvRow(modules, 0)).contains("Attendance"));
        UserTap.tap(edit, R.id.rlly_set_permission);
        assertEquals(ChoosePermissionAty.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        UserTap.tap(edit, R.id.btn_save);
        runMainLooperUntil(edit::isFinishing);
        String body = backend.lastRequest("admin/update").body;
        assertTrue(body, body.contains("\"adminGroupID\":7") && body.contains("\"chooseList\":[3]"));
    }

    /** Taking every member off in the member picker and confirming leaves no member row in the editor. */
    @Test
    public void deselectingEveryMemberEmptiesTheEditorsList() throws Exception {
        backend.answer("admin/detail", "{\"perNames\":\"Attendance\",\"chooseList\":[3],"
                + "\"memberList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSubManagerActicity.class);
        intent.putExtra("groupID", "g0001");
        intent.putExtra("adminGroupID", 7);
        EditSubManagerActicity edit = Robolectric.buildActivity(EditSubManagerActicity.class, intent).setup().get();
        RecyclerView members = edit.findViewById(R.id.rlv_edit_manager_list);
        runMainLooperUntil(() -> members.getAdapter().getItemCount() == 2);
        assertTrue(UserTap.texts(UserTap.rvRow(members, 1)).contains("Li Lei"));
        UserTap.tap(edit, R.id.rlly_add_user);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectMemberManage.setSelectedIDList(new ArrayList<String>());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent());
        StartTestSupport.idleMainLooper(1);
        assertFalse(UserTap.texts(members).contains("Li Lei"));
    }

    /** The row as the list binds it, with its click listeners. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
