package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.jsbridge.XZJSBridgeWebViewAty;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.AddMemberActivity;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.welvotor.mmlib.constant.RouteTableConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group levels: the level screen opens the H5 level pages; an action beyond the group's level is refused with an upgrade offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class GroupLevelManageActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        GroupLevelManage.clearSingleTon();
    }

    @After
    public void tearDown() {
        GroupLevelManage.clearSingleTon();
        XZUserDataStatisticsManage.clearSingleTon();
    }

    @Test
    public void opensTheLevelPages() {
        Application app = RuntimeEnvironment.getApplication();
        UIRouter.getInstance().openUri(app, RouteTableConstant.getJumpGroupLevelManageActivity("g0001"), null);
        Intent route = shadowOf(app).getNextStartedActivity();
        GroupLevelManageActivity screen = Robolectric.buildActivity(GroupLevelManageActivity.class, route).setup().get();
        screen.findViewById(R.id.rlyt_level_manager).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(XZJSBridgeWebViewAty.class.getName(), page.getComponent().getClassName());
        assertEquals("g0001", page.getStringExtra("groupID"));
    }

    /** The server's level check (verifier_pre pass 0) stops adding a member and offers the upgrade page; the level calls carry a leading slash, so their paths start with one. */
    @Test
    public void addingAMemberBeyondTheLevelOffersTheUpgrade() throws Exception {
        backend.answer("/resource/path/pull", "[{\"viewPath\":[\"/addGroupMember\"],\"resourcePath\":\"group.member.add\"}]");
        backend.answer("/resource/path/verifier_pre", "{\"pass\":0,\"alert\":\"Upgrade to add more members\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        runMainLooperUntil(() -> GroupLevelManage.getInstance().getRuleList().length() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        intent.putExtra("branchID", "g0001");
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Sun Qiang");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13800000009");
        add.findViewById(R.id.tv_finish).performClick();
        runMainLooperUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg) != null);
        assertTrue(backend.lastRequest("/resource/path/verifier_pre").body.contains("group.member.add"));
        assertNull(backend.lastRequest("organization/group/member/add"));

        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.btn_neg).performClick();
        Intent page = shadowOf(add).getNextStartedActivity();
        assertEquals(XZJSBridgeWebViewAty.class.getName(), page.getComponent().getClassName());
        assertEquals("g0001", page.getStringExtra("groupID"));
    }
}
