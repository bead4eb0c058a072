package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.app.Dialog;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.start.StartTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Logging out clears the session and leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class LogoutTest {

    @Before
    public void setUp() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @Test
    public void logoutLeadsBackToLogin() throws Exception {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();

        runMainLooperUntil(() -> {
            StartTestSupport.idleMainLooper(1);
            return !SettingPrefUtil.getIsAutoLogin();
        });
        assertEquals(LoginUserActivity.class.getName(), StartTestSupport.nextStartedActivity());
        assertNull(UserInstance.getInstance().getUserBean());
        assertFalse(SettingPrefUtil.getIsAutoLogin());
    }
}
