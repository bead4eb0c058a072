package cn.symedor.brivirel.newsolution.service;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.VersionUpdate;
import cn.symedor.brivirel.newsolution.base.dialog.VersionUpdateDialog;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.google.gson.Gson;

import com.welvotor.mmlib.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version update: "update now" downloads the backend's APK, saved by version, and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    /** FileProvider keeps its roots in a static cache; each test has its own data directory. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
    }

    @Test
    public void updateNowStartsTheDownloadOfTheBackendsApk() {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend backend = backendFor(app);
        VersionUpdate.ResultObjectBean.VersionBean version = version41(app, 0);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        new VersionUpdateDialog().showVersionUpdateDialog(activity, version, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DownLoadService.class, started).create().get().onHandleIntent(started);
        assertNotNull(backend.lastRequest("download/app41.apk"));
        assertTrue(new File(app.getCacheDir(), "BriviRel_41.apk").exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !"application/vnd.android.package-archive".equals(install.getType())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("installer opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMessageDialogShowsOnlyTheButtonsAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        backendFor(app);
        VersionUpdate.ResultObjectBean.VersionBean version = version41(app, 1);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        new VersionUpdateDialog().showVersionUpdateDialog(activity, version, true);
        Dialog update = ShadowDialog.getLatestDialog();
        UserTap.onScreen(UserTap.findText(update.getWindow().getDecorView(), "立即更新"));
        assertNull("no third button", UserTap.findText(update.getWindow().getDecorView(), "Center"));
        UserTap.tapText(update.getWindow().getDecorView(), "下次再说");
        assertFalse(update.isShowing());

        MessageDialog notice = new MessageDialog(activity, null);
        notice.setMessage("fixes").setTitle("版本更新").setSingleButton("知道了").build();
        notice.show();
        UserTap.onScreen(UserTap.findText(notice.getWindow().getDecorView(), "知道了"));
        assertNull("no left button", UserTap.findText(notice.getWindow().getDecorView(), "Left"));
        assertNull("no right button", UserTap.findText(notice.getWindow().getDecorView(), "Right"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void decliningWithoutDoNotPromptKeepsTheNextOptionalUpdateOffered() {
        Application app = RuntimeEnvironment.getApplication();
        backendFor(app);
        VersionUpdate.ResultObjectBean.VersionBean version = version41(app, 1);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        new VersionUpdateDialog().showVersionUpdateDialog(activity, version, true);
        Dialog first = ShadowDialog.getLatestDialog();
        UserTap.tapText(first.getWindow().getDecorView(), "下次再说");

        new VersionUpdateDialog().showVersionUpdateDialog(activity, version, true);
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue("the next optional update is offered", next != first && next.isShowing());
    }

    /** Version 41 of the APK at the stand-in, as the backend's version answer gives it (isUpdate 1: optional). */
    private static VersionUpdate.ResultObjectBean.VersionBean version41(Application app, int isUpdate) {
        VersionUpdate.ResultObjectBean.VersionBean version = new Gson().fromJson("{\"inVersion\":\"41\",\"isUpdate\":" + isUpdate + ","
                + "\"content\":\"fixes\",\"keyTemp\":\"" + Constant.BASE_URL + "download/app41.apk\"}", VersionUpdate.ResultObjectBean.VersionBean.class);
        SettingPrefUtil.registerSharedPre(app);
        return version;
    }
}
