package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchChooseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BranchChooseManagerActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BranchSettingsActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.EditeMemberInfoActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.VersionUIConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage departments and members: the department tree, adding a department. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class OrganizationOperateActivityTest {

    private static final String BRANCH = "{\"depID\":\"g0001\",\"depName\":\"Riverside Tower Project\","
            + "\"subDepList\":[{\"depID\":\"d1\",\"depName\":\"Engineering\",\"memberNum\":2}],"
            + "\"memberList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"loginName\":\"13800000002\"}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/dep/info", BRANCH);
    }

    @Test
    public void showsTheBranchAndAddsADepartment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizationOperateActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("projectDepartmentName", "Riverside Tower Project");
        intent.putExtra("adminLevel", 20);
        intent.putExtra("companyType", 1);
        intent.putExtra("branchAllNameList", new ArrayList<>(Arrays.asList("Riverside Tower Project")));
        OrganizationOperateActivity screen = Robolectric.buildActivity(OrganizationOperateActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_orgstr_data);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.lastRequest("organization/dep/info").body.contains("\"groupID\":\"g0001\""));

        screen.findViewById(R.id.tv_add_branch).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddBranchActivity.class.getName(), next.getComponent().getClassName());

        AddBranchActivity add = Robolectric.buildActivity(AddBranchActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.et_branch_new)).setText("Formwork");
        add.findViewById(R.id.tv_finish).performClick();
        runMainLooperUntil(add::isFinishing);
        String body = backend.lastRequest("organization/dep/add").body;
        assertTrue(body, body.contains("Formwork") && body.contains("g0001"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The department chooser's extras for project g0001, in multi mode, opened straight on the project's departments. */
    private static Intent branchChooserIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchBranchChooseActivity.class);
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("companyType", 1);
        intent.putExtra("selectMode", 1);
        intent.putExtra("isFirst", false);
        return intent;
    }

    /** Opens the department chooser on project g0001, as the cases below need it. */
    private static BatchBranchChooseActivity openBranchChooser() {
        return Robolectric.buildActivity(BatchBranchChooseActivity.class, branchChooserIntent()).setup().get();
    }

    /** Moving picked members to a department: the project's departments (row 0: select all); the user ticks one and taps Sure. */
    @Test
    public void choosesTheDepartmentToMoveTo() throws Exception {
        StringBuilder deps = new StringBuilder();
        for (String d : new String[] {"Engineering", "Safety", "Quality", "Finance", "Stores"}) {
            deps.append(deps.length() == 0 ? "" : ",").append("{\"depID\":\"").append(d).append("\",\"depName\":\"").append(d).append("\"}");
        }
        backend.answer("organization/dep/info", "{\"depID\":\"g0001\",\"depName\":\"Riverside Tower Project\",\"subDepList\":[" + deps + "]}");
        BatchBranchChooseActivity choose = openBranchChooser();
        RecyclerView list = choose.findViewById(R.id.rv_branchs_choose);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 6);
        UserTap.tap(UserTap.rvRow(list, 2).findViewById(R.id.tv_branch_name));
        UserTap.tap(choose, R.id.btn_sure);
        assertTrue(choose.isFinishing());
        assertTrue(((java.util.Map<?, ?>) shadowOf(choose).getResultIntent().getSerializableExtra("data")).containsKey("Safety"));
    }

    /** Opening a lower level: the shown list changes only when the main thread takes the reply, not on the thread that fetched it. */
    @Test
    public void aLowerLevelReplacesTheShownListOnTheMainThread() throws Exception {
        backend.answer("organization/dep/info", "{\"depID\":\"g0001\",\"depName\":\"Riverside Tower Project\",\"subDepList\":["
                + "{\"depID\":\"d1\",\"depName\":\"Engineering\",\"hasSubDep\":1},{\"depID\":\"d2\",\"depName\":\"Safety\"}]}");
        BatchBranchChooseActivity choose = openBranchChooser();
        RecyclerView list = choose.findViewById(R.id.rv_branchs_choose);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 3);
        CountDownLatch release = new CountDownLatch(1);
        backend.answer("organization/dep/info", "{\"depID\":\"d1\",\"depName\":\"Engineering\",\"subDepList\":[{\"depID\":\"d11\",\"depName\":\"Rebar\"}]}")
                .holdAnswers("organization/dep/info", release);
        UserTap.tap(UserTap.rvRow(list, 1).findViewById(R.id.tv_next_branch));
        release.countDown();
        long end = System.currentTimeMillis() + 30000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    /** Opened straight on a labour department, a department picked there comes back on the labour line. */
    @Test
    public void aDepartmentPickedOnTheOpenedLabourLevelComesBackAsLabour() throws Exception {
        Intent intent = branchChooserIntent();
        intent.putExtra("branchID", "d1");
        intent.putExtra("isLabour", 1);
        BatchBranchChooseActivity choose = Robolectric.buildActivity(BatchBranchChooseActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_branchs_choose);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
        UserTap.tap(UserTap.rvRow(list, 1).findViewById(R.id.tv_branch_name));
        UserTap.tap(choose, R.id.btn_sure);
        assertEquals(1, shadowOf(choose).getResultIntent().getIntExtra("labour", -1));
    }

    /** Moving members that include an admin: the labour entry is refused, then the project entry opens the project line with the preselection kept. */
    @Test
    public void aRefusedLabourEntryLeavesTheProjectEntryAndPreselectionAsTheyWere() throws Exception {
        boolean useLabour = VersionUIConfig.isUseLabour;
        VersionUIConfig.isUseLabour = true;
        try {
            SubDepListBean safety = new SubDepListBean();
            safety.setDepID("d2");
            safety.setDepName("Safety");
            HashMap<String, SubDepListBean> preselected = new HashMap<>();
            preselected.put("d2", safety);
            Intent intent = branchChooserIntent();
            intent.removeExtra("isFirst");
            intent.putExtra("companyType", 0);
            intent.putExtra("isLabour", -1);
            intent.putExtra("isChooseLabour", 0);
            intent.putExtra("isMoveMemberHasAdmin", true);
            intent.putExtra("chooseDepMap", preselected);
            BatchBranchChooseActivity choose = Robolectric.buildActivity(BatchBranchChooseActivity.class, intent).setup().get();
            RecyclerView list = choose.findViewById(R.id.rv_branchs_choose);
            UserTap.tap(UserTap.rvRow(list, 1).findViewById(R.id.tv_next_branch));
            UserTap.tap(UserTap.rvRow(list, 0).findViewById(R.id.tv_next_branch));
            assertEquals(1, ShadowToast.shownToastCount());
            runMainLooperUntil(() -> backend.lastRequest("organization/dep/info") != null);
            assertTrue(backend.lastRequest("organization/dep/info").body.contains("\"labour\":0"));
            assertEquals("1个部门", ((TextView) choose.findViewById(R.id.tv_select_num)).getText().toString());
        } finally {
            VersionUIConfig.isUseLabour = useLabour;
        }
    }

    /** The server's duplicate-name code keeps the screen open with the code's message. */
    @Test
    public void aDuplicateNameIsRefused() throws Exception {
        backend.answerStatus("organization/dep/add", 21007, "repeated");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBranchActivity.class);
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("parentBranchID", "g0001");
        AddBranchActivity add = Robolectric.buildActivity(AddBranchActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_branch_new)).setText("Engineering");
        add.findViewById(R.id.tv_finish).performClick();
        runMainLooperUntil(() -> "该部门已存在，请勿重复添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    /** A member edit that the server refuses leaves the edit page open and says so, rather than closing as if saved. */
    @Test
    public void aRefusedMemberEditKeepsTheEditPageOpen() throws Exception {
        backend.answer("organization/client/dep/list", "[{\"depID\":\"d1\",\"depName\":\"Rebar\"}]");
        backend.answerStatus("organization/group/member/edit", 1, "failed");
        OrgStrMemberItem member = new OrgStrMemberItem();
        member.setClientID("100002");
        member.setUserName("Li Lei");
        member.setPhoneNum("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditeMemberInfoActivity.class);
        intent.putExtra("memberItem", member);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("branchAllNameList", new ArrayList<>(Arrays.asList("Riverside Tower Project")));
        EditeMemberInfoActivity edit = Robolectric.buildActivity(EditeMemberInfoActivity.class, intent).setup().get();
        runMainLooperUntil(() -> "Rebar".equals(((TextView) edit.findViewById(R.id.tv_branch_names)).getText().toString()));
        UserTap.tap(edit, R.id.tv_finish);
        runMainLooperUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("organization/group/member/edit").body.contains("13800000002"));
        assertFalse(edit.isFinishing());
    }

    /** In a department without members, the manager picker opened from its settings closes on finish with no managers picked. */
    @Test
    public void theManagerPickerOfADepartmentWithoutMembersClosesOnFinish() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchSettingsActivity.class);
        intent.putExtra("branchID", "d1");
        intent.putExtra("branchName", "Engineering");
        intent.putExtra("branchMemberList", new ArrayList<OrgStrMemberItem>());
        BranchSettingsActivity settings = Robolectric.buildActivity(BranchSettingsActivity.class, intent).setup().get();
        UserTap.tap(settings, R.id.rl_branch_settings_manager);
        BranchChooseManagerActivity pick = Robolectric.buildActivity(BranchChooseManagerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        UserTap.tap(pick, R.id.tv_finish);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    }
}
