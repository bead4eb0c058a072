package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** One building's progress; with none yet, a progress admin is offered to add it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class WorksProgrammeAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("progress/list", "[]");
        backend.answer("group/admin/info", "{\"permission\":{\"progress\":1}}");
    }

    /** The user leaves while the admin check is pending: its late answer shows nothing over the closed screen. */
    @Test
    public void anAdminCheckAnsweredAfterTheScreenClosedOffersNothing() throws Exception {
        CountDownLatch slowServer = new CountDownLatch(1);
        backend.holdAnswers("group/admin/info", slowServer);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorksProgrammeAty.class)
                .putExtra("clientId", "100001").putExtra("groupId", "g1").putExtra("buildingID", "b1").putExtra("buildName", "1号楼");
        ActivityController<WorksProgrammeAty> screen = Robolectric.buildActivity(WorksProgrammeAty.class, open).setup();
        runMainLooperUntil(() -> backend.lastRequest("group/admin/info") != null);
        screen.get().onBackPressed();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = screen.get().getComponentName();
        shadowOf((ActivityManager) screen.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        screen.pause().stop().destroy();
        slowServer.countDown();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            StartTestSupport.idleMainLooper(0);
            Thread.sleep(10);
        }
        assertNull("no add dialog over the closed screen", ShadowDialog.getLatestDialog());
    }
}
