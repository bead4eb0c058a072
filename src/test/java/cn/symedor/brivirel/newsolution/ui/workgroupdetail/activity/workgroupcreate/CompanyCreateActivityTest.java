package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.content.Intent;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertTrue;

/** Editing a company: the stored details fill the form, and saving sends them to group/update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class CompanyCreateActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/group/one", "{\"groupID\":\"g0005\",\"groupName\":\"River Builders Ltd\",\"province\":\"Jiangsu\","
                + "\"city\":\"Nanjing\",\"district\":\"Gulou\",\"address\":\"1 River Road\",\"industryType\":2,\"scaleType\":3,"
                + "\"contactName\":\"Li Lei\",\"contactPhone\":\"13800000002\",\"authStatus\":\"3\"}");
        backend.answer("group/list/basic", "[{\"basicType\":0,\"basicInfoList\":[{\"basicID\":2,\"dataInfo\":\"Building\"}]},"
                + "{\"basicType\":1,\"basicInfoList\":[{\"basicID\":3,\"dataInfo\":\"50-100\"}]}]");
        backend.answer("group/update", "{}");
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static CompanyCreateActivity editCompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCreateActivity.class);
        intent.putExtra("operateType", 1);
        intent.putExtra("groupID", "g0005");
        CompanyCreateActivity screen = Robolectric.buildActivity(CompanyCreateActivity.class, intent).setup().get();
        TextView industry = screen.findViewById(R.id.tv_industry);
        runMainLooperUntil(() -> "Building".equals(industry.getText().toString()));
        return screen;
    }

    /** Saving without picking the address again keeps the stored one. */
    @Test
    public void savingKeepsTheStoredAddress() throws Exception {
        CompanyCreateActivity screen = editCompany();
        UserTap.tap(screen, R.id.btn_submit);
        runMainLooperUntil(screen::isFinishing);
        String body = backend.lastRequest("group/update").body;
        assertTrue(body, body.contains("\"province\":\"Jiangsu\"") && body.contains("\"city\":\"Nanjing\"")
                && body.contains("\"district\":\"Gulou\"") && body.contains("\"address\":\"1 River Road\""));
    }

    /** The detail address the user types in is the one sent. */
    @Test
    public void sendsTheTypedDetailAddress() throws Exception {
        CompanyCreateActivity screen = editCompany();
        UserTap.type(screen.findViewById(R.id.edit_address_detail), "2 River Road, Block B");
        UserTap.tap(screen, R.id.btn_submit);
        runMainLooperUntil(screen::isFinishing);
        String body = backend.lastRequest("group/update").body;
        assertTrue(body, body.contains("\"address\":\"2 River Road, Block B\""));
    }
}
