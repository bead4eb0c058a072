package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.app.Dialog;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.start.StartTestSupport;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.welvotor.mmlib.mmutils.cache.XZBaseCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Logging out clears the session and leads back to the login screen; a logout that fails says so and keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class LogoutTest {

    /** The chat client with no network: its logout fails. */
    @Implements(EMClient.class)
    public static class OfflineChat {
        @Implementation
        protected void logout(boolean unbindToken, EMCallBack callback) {
            callback.onError(2, "network unavailable");
        }
    }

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

    @Test
    @Config(instrumentedPackages = "com.hyphenate.chat", shadows = OfflineChat.class)
    public void aFailedLogoutSaysSoAndKeepsTheSession() {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        XZBaseCache cache = XZBaseCache.getInstance();
        settings.findViewById(R.id.item_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        StartTestSupport.idleMainLooper(1);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("退出登录失败,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(StartTestSupport.nextStartedActivity());
        assertNotNull(UserInstance.getInstance().getUserBean());
        // The signed-in user's caches are still the ones in use.
        assertSame(cache, XZBaseCache.getInstance());
    }
}
