package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MobileFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.xzkv.XZKVStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone file uploaded from "my files" goes through qiniu to the host the app's net setting
 * names (the backend stand-in), then is created in the cloud folder; a downloaded file opens in another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MyFileActivityTest {

    private static final String TOKEN = "stub-ak:stub-sign:eyJzY29wZSI6Im1jbG91ZCIsImRlYWRsaW5lIjo0MTAyNDQ0ODAwfQ==";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // FileProvider keeps its roots in a static cache; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        backend.answer("mclound/folder/list", "{\"folderInfo\":{\"folderID\":\"f-root\",\"folderName\":\"root\",\"path\":\"/root\"},"
                + "\"subFolderList\":[],\"fileList\":[]}");
        backend.answer("mclound/file/find", "{\"exitsFileList\":[],\"notExitsList\":[\"x\"]}");
        backend.answer("mclound/token", "{\"token\":\"" + TOKEN + "\"}");
        backend.answer("mclound/file/create", "{\"fileID\":\"file-9\",\"fileName\":\"pour-log\"}");
    }

    @Test
    public void uploadsAPhoneFileThroughTheStandIn() throws Exception {
        File log = tmp.newFile("pour-log.txt");
        Files.write(log.toPath(), "slab B poured 09:40".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(UnionApplication.getContext(), MyFileActivity.class).putExtra("clientID", "100001")
                .putExtra("rootFolderID", "f-root").putExtra("path", "/root").putExtra("folderType", 1).putExtra("titleText", "我的文件");
        MyFileActivity myFiles = Robolectric.buildActivity(MyFileActivity.class, intent).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("mclound/folder/list") != null);
        // My files has no search of its own: only the project and shared file screens show the button.
        assertFalse(myFiles.findViewById(R.id.iv_search).isShown());

        myFiles.findViewById(R.id.iv_upload).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tv_mobile_file).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(myFiles).getNextStartedActivityForResult();
        assertEquals(MobileFileActivity.class.getName(), picker.intent.getComponent().getClassName());
        MobileFileBean picked = new MobileFileBean();
        picked.setFilePath(log.getAbsolutePath());
        picked.setFileName(log.getName());
        picked.setFileSize(log.length());
        ArrayList<MobileFileBean> files = new ArrayList<>();
        files.add(picked);
        shadowOf(myFiles).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("mSelectFileList", files));

        runMainLooperUntil(() -> backend.lastRequest("mclound/file/create") != null);
        StubBackend.Call put = backend.lastRequest("");
        assertEquals("/", put.requestPath);
        assertTrue(put.body.contains("slab B poured 09:40") && put.body.contains(TOKEN));
        assertTrue(backend.lastRequest("mclound/file/create").body.contains("pour-log"));
    }

    /** A file changed on this day a year ago shows its date, not "today". */
    @Test
    public void aFileChangedOnThisDayAYearAgoShowsItsDate() throws Exception {
        Calendar changed = Calendar.getInstance();
        changed.add(Calendar.YEAR, -1);
        backend.answer("mclound/folder/list", "{\"folderInfo\":{\"folderID\":\"f-root\",\"folderName\":\"root\",\"path\":\"/root\"},"
                + "\"subFolderList\":[],\"fileList\":[{\"fileID\":\"file-1\",\"fileName\":\"pour-log\",\"suffix\":\"txt\",\"updateTime\":"
                + changed.getTimeInMillis() + "}]}");
        Intent intent = new Intent(UnionApplication.getContext(), MyFileActivity.class).putExtra("clientID", "100001")
                .putExtra("rootFolderID", "f-root").putExtra("path", "/root").putExtra("folderType", 1).putExtra("titleText", "我的文件");
        MyFileActivity myFiles = Robolectric.buildActivity(MyFileActivity.class, intent).setup().get();
        RecyclerView rows = myFiles.findViewById(R.id.rv_myfile);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView dateTime = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_file_date_time);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(changed.getTime()), dateTime.getText().toString());
    }

    /** A file of the folder already downloaded opens in another app as the app's content address. */
    @Test
    public void aDownloadedFileOpensInAnotherAppThroughTheAppsProvider() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "brivirel/Mcloudfile_download/pour-log.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        XZKVStore.getInstance().insertOrUpdate("fs-9", pdf.getAbsolutePath());
        Intent intent = new Intent(UnionApplication.getContext(), FileDetailActivity.class).putExtra("json",
                "{\"fileID\":\"file-9\",\"fileName\":\"pour-log\",\"suffix\":\"pdf\",\"fsMetaID\":\"fs-9\",\"folderID\":\"f-root\"}")
                .putExtra("type", "myfile").putExtra("folderType", 1).putExtra("clientID", "100001");
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.rlyt_maipan_other).performClick();
        assertEquals("content", shadowOf(detail).getNextStartedActivity().getData().getScheme());
    }
}
