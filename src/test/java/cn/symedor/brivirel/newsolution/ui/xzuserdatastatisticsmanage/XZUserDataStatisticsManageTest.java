package cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsModel;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mysettings.MySettingsActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;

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
import static org.junit.Assert.assertTrue;

/**
 * User-behaviour statistics: events recorded in a session are stored at logout and uploaded in a batch at the
 * next start. The user's database is opened as the login does (ChatTestSupport.signIn); no project code opens it yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class XZUserDataStatisticsManageTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        XZUserDataStatisticsManage.clearSingleTon();
        ChatTestSupport.signOut();
    }

    @Test
    public void eventsAreUploadedInABatchAtTheNextStart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        XZDataStatisticsModel event = GsonUtils.parseJson("{\"handlePath\":\"CreateMustArriveActivity/send\",\"handleFlag\":0,"
                + "\"startTime\":1765700000000,\"clientID\":\"100001\",\"groupID\":\"g0001\",\"agentType\":1}", XZDataStatisticsModel.class);
        XZUserDataStatisticsManage.getInstance().saveUserData(event);

        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        runMainLooperUntil(() -> {
            StartTestSupport.idleMainLooper(1);
            return !SettingPrefUtil.getIsAutoLogin();
        });

        StartTestSupport.cacheLoggedInUser();
        Robolectric.buildActivity(MainActivity.class).setup();
        runMainLooperUntil(() -> backend.lastRequest("client/handle/upload") != null);
        String body = backend.lastRequest("client/handle/upload").body;
        assertTrue(body, body.contains("\"saveList\":[") && body.contains("CreateMustArriveActivity/send"));
    }
}
