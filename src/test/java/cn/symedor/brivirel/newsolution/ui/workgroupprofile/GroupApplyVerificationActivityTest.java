package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertTrue;

/** The join requests a project's admin checks: each row names the user who asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class GroupApplyVerificationActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @Test
    public void aRequestRowNamesTheUserWhoAsked() throws Exception {
        backend.answer("group/apply/adminlevel/list", "{\"applyList\":[{\"applyID\":\"a1\",\"clientID\":\"100003\","
                + "\"groupID\":\"g0001\",\"content\":\"Site engineer\",\"status\":1}]}");
        backend.answer("organization/contact/one", "{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\",\"remark\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupApplyVerificationActivity.class);
        intent.putExtra("verifyType", 1);
        intent.putExtra("groupID", "g0001");
        intent.putExtra("clientID", "100001");
        GroupApplyVerificationActivity screen = Robolectric.buildActivity(GroupApplyVerificationActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rlv_verification);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() == 1);

        runMainLooperUntil(() -> UserTap.findText(rows, "Zhang Wei") != null);
        String asked = backend.lastRequest("organization/contact/one").body;
        assertTrue(asked, asked.contains("\"friendID\":\"100003\""));
    }
}
