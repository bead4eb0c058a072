package cn.symedor.brivirel.newsolution.ui.update.core;

import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The update download: what the backend serves lands on disk, a failed download leaves nothing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private StubBackend backend;
    private File target;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
        target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/BriviRel_2.0.apk");
        target.delete();
    }

    @Test
    public void downloadsFromTheBackend() throws Exception {
        DownloadManager.download(Constant.BASE_URL + "download/app.apk", target);

        assertTrue(backend.lastRequest("download/app.apk") != null);
        String saved = new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"status\":0"));
        assertFalse("not an APK", DownloadManager.checkAPKIsExists(RuntimeEnvironment.getApplication(), target.getAbsolutePath()));
    }

    @Test
    public void aFailedDownloadLeavesNoFile() {
        backend.answerHttpError("download/app.apk", 404);
        try {
            DownloadManager.download(Constant.BASE_URL + "download/app.apk", target);
            fail("no error");
        } catch (IOException expected) {
            assertFalse(target.exists());
        }
    }
}
