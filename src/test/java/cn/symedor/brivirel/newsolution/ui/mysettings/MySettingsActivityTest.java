package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainPagerAdapter;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the Mine tab the settings open (do-not-disturb 22:00-08:00 is saved), three taps on the version row unlock the H5 versions, and "version update" finds a newer APK, downloads it from the backend and installs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class MySettingsActivityTest {

    private static final String APK = "application/vnd.android.package-archive";

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
    }

    /** The Mine tab after its start requests, with what the main screen started on its own taken. */
    private View mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(3);
        StartTestSupport.idleMainLooper(1);
        runMainLooperUntil(() -> backend.lastRequest("setting/system/info") != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skip
        }
        return ((MainPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    private Intent nextInstaller() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null && !APK.equals(intent.getType())) {
            // skip
        }
        return intent;
    }

    @After
    public void clicksOn() {
        StartTestSupport.enableBoundClicks();
    }

    @Test
    public void newerVersionIsDownloadedFromTheBackendAndInstalled() throws Exception {
        View mine = mineTab();
        mine.findViewById(R.id.item_else_setting).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MySettingsActivity.class.getName(), settings.getComponent().getClassName());
        StartTestSupport.idleMainLooper(1);
        UserTap.tap(Robolectric.buildActivity(MySettingsActivity.class, settings).setup().get(), R.id.item_not_disturb_model);
        NotDisturbActivity quiet = Robolectric.buildActivity(NotDisturbActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        UserTap.tap(quiet.findViewById(R.id.iv_switch).findViewById(R.id.tglBtn_right));
        runMainLooperUntil(() -> backend.lastRequest("contacter/client/update/setting") != null);
        String quietBody = backend.lastRequest("contacter/client/update/setting").body;
        assertTrue(quietBody, quietBody.contains("\"isMute\":1") && quietBody.contains("1320") && quietBody.contains("480"));
        UserTap.tap(quiet, R.id.rlyt_end_time);
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        end.updateTime(7, 30);
        UserTap.tap(end.getButton(DialogInterface.BUTTON_POSITIVE));
        runMainLooperUntil(() -> backend.lastRequest("contacter/client/update/setting").body.contains("450"));
        UserTap.tap(quiet, R.id.rlyt_start_time);
        assertTrue(ShadowDialog.getLatestDialog() != end && ShadowDialog.getLatestDialog().isShowing());

        backend.answer("setting/system/info", "{\"versionInfo\":{\"qiniuUploadToken\":\"t\",\"version\":{\"innerVersion\":41,"
                + "\"showVersion\":\"4.1\",\"downloadURL\":\"" + Constant.BASE_URL + "download/app41.apk\"}}}");
        int checks = backend.requests("setting/system/info").size();
        mine.findViewById(R.id.item_version_update).performClick();
        runMainLooperUntil(() -> backend.requests("setting/system/info").size() > checks && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        Intent[] install = new Intent[1];
        runMainLooperUntil(() -> (install[0] = nextInstaller()) != null);
        assertTrue(backend.lastRequest("download/app41.apk") != null);
        assertTrue(new File(app.getCacheDir(), "apk/BriviRel_4.1.apk").exists());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    }

    @Test
    public void threeTapsOnTheVersionRowUnlockTheH5Versions() {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        for (int tap = 0; tap < 3; tap++) {
            StartTestSupport.click(settings.findViewById(R.id.btn_js));
        }
        assertEquals("您可以查看JS版本信息了", ShadowToast.getTextOfLatestToast());
        StartTestSupport.click(settings.findViewById(R.id.btn_look_js_version));
        assertEquals(JsVersionActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    public void currentVersionNeedsNoDownload() throws Exception {
        View mine = mineTab();
        int checks = backend.requests("setting/system/info").size();
        mine.findViewById(R.id.item_version_update).performClick();
        runMainLooperUntil(() -> "最新版本，无需更新".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("setting/system/info").size() > checks);
        assertNull(nextInstaller());
    }
}
