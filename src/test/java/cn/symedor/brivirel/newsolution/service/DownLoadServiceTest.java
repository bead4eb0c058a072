package cn.symedor.brivirel.newsolution.service;

import android.app.Application;
import android.content.Intent;

import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version update's download: fetched from the backend, saved by version, handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    @Test
    public void downloadsTheNewVersionAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend backend = backendFor(app);
        File saveDir = new File(app.getCacheDir(), "update");
        Intent intent = new Intent(app, DownLoadService.class);
        intent.putExtra("extra_download_url", Constant.BASE_URL + "download/app.apk");
        intent.putExtra("extra_download_save_path", saveDir.getAbsolutePath() + File.separator);
        intent.putExtra("extra_download_version", "40");

        Robolectric.buildIntentService(DownLoadService.class, intent).create().get().onHandleIntent(intent);

        assertNotNull(backend.lastRequest("download/app.apk"));
        assertTrue(new File(saveDir, "BriviRel_40.apk").exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
