package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.jsbridge.XZJSBridgeWebViewAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.ConstantManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work tab shows the user's project and its plan grid; a plan card opens that plan's H5 module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class LittleWorkGroupFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // a fresh start: MessageService has not yet set the current user
        ConstantManager.getInstance().setCurrentID(null);
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    @Test
    public void showsTheProjectAndOpensItsPlans() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2, false);
        runMainLooperUntil(() -> {
            TextView slogan = main.findViewById(R.id.tv_description);
            return slogan != null && "Safety first".equals(slogan.getText().toString());
        });
        assertTrue(backend.requests("group/new/list").get(0).body.contains("\"clientID\":\"100001\""));
        runMainLooperUntil(() -> backend.lastRequest("organization/group/personalization/get") != null);
        assertTrue(backend.lastRequest("organization/group/personalization/get").body.contains("g0001"));
        while (StartTestSupport.nextStartedActivity() != null) {
            // drop what the tabs started on their own
        }

        UserTap.tap(main, R.id.cardView_week);
        Intent plan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XZJSBridgeWebViewAty.class.getName(), plan.getComponent().getClassName());
        assertEquals("g0001", plan.getStringExtra("groupID"));
        assertEquals("1", String.valueOf(plan.getExtras().get("planType")));

        // The user administers the project (adminLevel 20): the avatar opens the project's detail.
        UserTap.tap(main, R.id.riv_avatar);
        assertEquals(WorkGroupDetailActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    public void withoutAProjectOnlyCreateShows() throws Exception {
        backend.answer("group/new/list", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2, false);
        runMainLooperUntil(() -> main.findViewById(R.id.tv_create) != null && main.findViewById(R.id.tv_create).isShown());
        assertFalse(main.findViewById(R.id.riv_avatar).isShown() || main.findViewById(R.id.tv_description).isShown());
    }
}
