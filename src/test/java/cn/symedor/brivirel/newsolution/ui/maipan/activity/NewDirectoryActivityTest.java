package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new folder made from "my files" is created in the cloud under the current path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class NewDirectoryActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mclound/folder/create", "{\"folderID\":\"f-2\",\"folderName\":\"Photos\",\"path\":\"/root/Photos\","
                + "\"rootFolderID\":\"f-root\",\"updateTime\":1765700000000}");
    }

    @Test
    public void createsTheFolderUnderTheCurrentPath() throws Exception {
        NewDirectoryActivity screen = openFromMyFiles();
        ((EditText) screen.findViewById(R.id.et_dirnewname)).setText("Photos");
        screen.findViewById(R.id.tv_save).performClick();
        runMainLooperUntil(() -> backend.lastRequest("mclound/folder/create") != null && screen.isFinishing());
        String body = backend.lastRequest("mclound/folder/create").body;
        assertTrue(body, body.contains("/root/Photos") && body.contains("f-root"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("Json").contains("f-2"));
    }

    @Test
    public void refusesANameWithIllegalCharacters() throws Exception {
        NewDirectoryActivity screen = openFromMyFiles();
        ((EditText) screen.findViewById(R.id.et_dirnewname)).setText("a/b");
        screen.findViewById(R.id.tv_save).performClick();
        StartTestSupport.idleMainLooper(1);
        assertEquals("文件名中包含非法字符", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("mclound/folder/create"));
    }

    private static NewDirectoryActivity openFromMyFiles() {
        Intent intent = new Intent(UnionApplication.getContext(), MyFileActivity.class).putExtra("clientID", "100001")
                .putExtra("rootFolderID", "f-root").putExtra("path", "/root").putExtra("folderType", 1).putExtra("titleText", "我的文件");
        MyFileActivity myFiles = Robolectric.buildActivity(MyFileActivity.class, intent).setup().get();
        myFiles.findViewById(R.id.tv_new_dir).performClick();
        Intent opened = shadowOf(myFiles).getNextStartedActivity();
        assertEquals(NewDirectoryActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(NewDirectoryActivity.class, opened).setup().get();
    }
}
