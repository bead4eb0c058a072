package cn.symedor.brivirel.newsolution.ui.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainPagerAdapter;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.updatesingledata.UpdateSingleDataActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the user and opens the profile, where a new name is saved to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MineFragmentTest {

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void forgetUser() {
        StartTestSupport.enableBoundClicks();
        UserInstance.cleanLoginClientInfo();
    }

    /** The profile screen as the Mine tab opens it. */
    private CompleteInfoActivity openProfileFromMineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(3);
        StartTestSupport.idleMainLooper(1);
        View mine = ((MainPagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals("Wang Fang", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        runMainLooperUntil(() -> backend.lastRequest("setting/system/info") != null && backend.lastRequest("qrcode/isBind/wx") != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        mine.findViewById(R.id.tv_complete_info).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), profile.getComponent().getClassName());
        return Robolectric.buildActivity(CompleteInfoActivity.class, profile).setup().get();
    }

    /** Name row, the single-field editor, and its result handed back to the profile. */
    private void rename(CompleteInfoActivity profile, String name) {
        profile.findViewById(R.id.item_nick_name).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        UpdateSingleDataActivity editor = Robolectric.buildActivity(UpdateSingleDataActivity.class, edit).setup().get();
        assertEquals("Wang Fang", ((EditText) editor.findViewById(R.id.et_single_data)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_single_data)).setText(name);
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void newNameIsSavedAndShown() throws Exception {
        CompleteInfoActivity profile = openProfileFromMineTab();
        TextView name = profile.findViewById(R.id.tv_nick_name);
        assertEquals("Wang Fang", name.getText().toString());
        rename(profile, "Zhou Min");
        runMainLooperUntil(() -> "Zhou Min".equals(name.getText().toString()));
        String body = backend.lastRequest("client/update").body;
        assertTrue(body, body.contains("Zhou Min") && body.contains("100001"));
        assertEquals("Zhou Min", UserInstance.getInstance().getNowUserName());
    }

    @Test
    public void refusedUpdateKeepsTheOldName() throws Exception {
        backend.answerStatus("client/update", 1, "refused");
        CompleteInfoActivity profile = openProfileFromMineTab();
        rename(profile, "Zhou Min");
        runMainLooperUntil(() -> "请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wang Fang", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("Wang Fang", UserInstance.getInstance().getNowUserName());
    }

    @Test
    public void systemInfoWithoutVersionInfoLeavesTheMineTabWorking() throws Exception {
        backend.answer("setting/system/info", "{\"currentTime\":1700000600000}");
        CompleteInfoActivity profile = openProfileFromMineTab();
        // the system info's reply has had time to arrive and be handled
        long settled = System.currentTimeMillis() + 1000;
        runMainLooperUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("Wang Fang", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
