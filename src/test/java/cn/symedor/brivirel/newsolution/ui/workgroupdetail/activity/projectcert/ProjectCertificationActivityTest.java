package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.xzkv.XZKVStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Project certification: the three steps carry the certified data, a new licence picture is uploaded
 * through qiniu (the stand-in), and the request goes out with its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ProjectCertificationActivityTest {

    private static final String DRAFT_KEY = "cert_100001_g0001";
    private static final String CERT = "{\"constructionUnit\":\"Stub Construction Co.\",\"floorage\":\"12000\",\"projectCost\":\"3000\","
            + "\"startTime\":1765670400000,\"architect\":\"North Design\",\"structTypes\":\"frame\",\"developers\":\"River Homes\","
            + "\"supervision\":\"Safe Watch\",\"licenseImg\":[\"cert/licence-1.jpg\"]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/cert/info", CERT);
    }

    @After
    public void tearDown() {
        XZKVStore.getInstance().delete(DRAFT_KEY);
    }

    @Test
    public void editsAndSubmitsTheCertification() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectCertificationActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        ProjectCertificationActivity cert = Robolectric.buildActivity(ProjectCertificationActivity.class, intent).setup().get();
        cert.findViewById(R.id.tv_modify).performClick();

        ProjectCertificationOneActivity one = Robolectric.buildActivity(ProjectCertificationOneActivity.class,
                shadowOf(cert).getNextStartedActivity()).setup().get();
        EditText unit = one.findViewById(R.id.editConstructionUnit);
        runMainLooperUntil(() -> "Stub Construction Co.".equals(unit.getText().toString()));
        ((EditText) one.findViewById(R.id.editProjectCosts)).setText("");
        one.findViewById(R.id.tv_next_one).performClick();
        assertEquals("请输入工程造价", ShadowToast.getTextOfLatestToast());
        ((EditText) one.findViewById(R.id.editProjectCosts)).setText("3500");
        one.findViewById(R.id.tv_next_one).performClick();

        ProjectCertificationTwoActivity two = Robolectric.buildActivity(ProjectCertificationTwoActivity.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        assertEquals("North Design", ((TextView) two.findViewById(R.id.editDesignUnit)).getText().toString());
        two.findViewById(R.id.tv_next_two).performClick();

        ProjectCertificationThreeActivity three = Robolectric.buildActivity(ProjectCertificationThreeActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        StartTestSupport.acceptImageUploads(backend, "image/licence-2.jpg");
        StartTestSupport.click(three.findViewById(R.id.iv_pic));
        ChatTestSupport.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "从相册选择图片").performClick();
        File licence = tmp.newFile("licence.jpg");
        Files.write(licence.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(three).receiveResult(shadowOf(three).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(licence.getAbsolutePath()))));
        runMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's "加载中..." closes with its reply
        StartTestSupport.click(three.findViewById(R.id.tv_complete));
        runMainLooperUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("group/cert/apply").body;
        assertTrue(body, body.contains("\"projectCost\":\"3500\"") && body.contains("http://images.example/image/licence-2.jpg")
                && !body.contains("cert/licence-1.jpg") && body.contains("\"groupID\":\"g0001\""));
    }
}
