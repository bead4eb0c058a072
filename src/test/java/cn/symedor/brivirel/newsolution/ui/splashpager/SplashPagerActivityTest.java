package cn.symedor.brivirel.newsolution.ui.splashpager;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.guidepager.GuidePagerActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;

/** The launcher with a cached user goes straight to the main screen; without one, to the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class SplashPagerActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
    }

    @Test
    public void cachedUserLogsInAutomaticallyAndReachesMain() throws Exception {
        StartTestSupport.cacheLoggedInUser();
        Robolectric.buildActivity(SplashPagerActivity.class).setup();
        StartTestSupport.idleMainLooper(2);

        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStartedActivity());
        runMainLooperUntil(() -> backend.lastRequest("setting/system/info") != null);
        runMainLooperUntil(() -> "stub-upload-token".equals(SettingPrefUtil.getUploadImageToken()));
    }

    @Test
    public void firstRunShowsTheGuide() {
        SettingPrefUtil.setIsAutoLogin(false);
        Robolectric.buildActivity(SplashPagerActivity.class).setup();
        StartTestSupport.idleMainLooper(2);

        assertEquals(GuidePagerActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }
}
