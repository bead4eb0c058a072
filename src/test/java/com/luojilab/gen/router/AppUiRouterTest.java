package com.luojilab.gen.router;

import android.app.Application;
import android.content.Intent;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.message.InviteMemberAddGroupAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.CreateMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.GroupLevelManageActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.SubManagerSetListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.EditSubManagerActicity;
import cn.symedor.brivirel.newsolution.ui.workgroupprofile.VoteDismissActivity;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.XZRouterManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routing: BriviRel://app/ URIs and server-defined page names open their screens with their parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class AppUiRouterTest {

    /** Where XZRouterManage caches the server's table. */
    private static final File TABLE = new File("/data/data/cn.symedor.brivirel/mmRouter/mmRouterTable.json");

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        forgetTable();
    }

    @After
    public void forgetTable() {
        TABLE.delete();
        XZRouterManage.clearSingleTon();
        XZUserDataStatisticsManage.clearSingleTon();
    }

    @Test
    public void uriBuildersOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UIRouter.getInstance().openUri(app, RouteTableConstant.getJumpVoteDismissActivity("g0001", "m1", "d1", "r1"), null));
        Intent vote = shadowOf(app).getNextStartedActivity();
        assertEquals(VoteDismissActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("d1", vote.getStringExtra("dismissID"));

        assertTrue(UIRouter.getInstance().openUri(app, RouteTableConstant.getJumpSubManagerSetListActivity("g0001", 20, 1), null));
        Intent subManagers = shadowOf(app).getNextStartedActivity();
        assertEquals(SubManagerSetListActivity.class.getName(), subManagers.getComponent().getClassName());
        assertEquals(20, subManagers.getIntExtra("adminLevel", 0));

        String[][] routes = {
                {RouteTableConstant.getJumpCreateMustArriveUri(1, "", false), CreateMustArriveActivity.class.getName()},
                {RouteTableConstant.getJumpInviteMemberAddGroupAty("g0001"), InviteMemberAddGroupAty.class.getName()},
                {RouteTableConstant.getJumpEditSubManagerAty("g0001", 7, 0), EditSubManagerActicity.class.getName()}};
        for (String[] route : routes) {
            assertTrue(route[0], UIRouter.getInstance().openUri(app, route[0], null));
            assertEquals(route[1], StartTestSupport.nextStartedActivity());
        }
    }

    @Test
    public void aServerPageNameOpensItsScreen() throws Exception {
        backend.answer("system/dialect", "[{\"pageName\":\"groupLevel\",\"className\":\"GroupLevelManageActivity\","
                + "\"classPath\":\"GroupLevelManageActivity\",\"paramMap\":{\"gid\":\"groupID\"}}]");
        Robolectric.buildActivity(MainActivity.class).setup();
        runMainLooperUntil(() -> backend.lastRequest("system/dialect") != null);
        // The table arrives asynchronously; until then openPageName has no table to read.
        runMainLooperUntil(() -> {
            try {
                XZRouterManage.getInstance().openPageName("groupLevel", Collections.singletonMap("gid", "g0001"));
                return true;
            } catch (NullPointerException noTableYet) {
                return false;
            }
        });
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupLevelManageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g0001", opened.getStringExtra("groupID"));
    }
}
