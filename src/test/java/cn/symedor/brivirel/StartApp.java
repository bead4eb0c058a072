package cn.symedor.brivirel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.TipHelper;
import cn.symedor.brivirel.newsolution.ui.splashpager.SplashPagerActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the launcher under Robolectric against the backend stand-in and
 * its start data, walks splash, guide and login as a first-time user would, and prints each screen
 * it reaches up to the main screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class StartApp {

    private static void screen(Activity activity) {
        System.out.println("[StartApp] screen: " + activity.getClass().getSimpleName());
    }

    /** Starts the activity the last screen asked for, with its intent. */
    private static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            screen(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launcherToMainScreen() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        System.out.println("[StartApp] backend stand-in at " + backend.baseUrl() + " with " + StubBackend.START_DATA);
        SettingPrefUtil.setIsAutoLogin(false);

        screen(Robolectric.buildActivity(SplashPagerActivity.class).setup().get());
        StartTestSupport.idleMainLooper(2);
        Activity guide = follow();

        guide.findViewById(R.id.iv_login_in).performClick();
        Activity login = follow();
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(StartTestSupport.PHONE);
        ((EditText) login.findViewById(R.id.etPwd)).setText(StartTestSupport.PASSWORD);
        System.out.println("[StartApp] typed phone " + StartTestSupport.PHONE + " and a password, tapped login");
        login.findViewById(R.id.btn_login).performClick();
        runMainLooperUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        System.out.println("[StartApp] backend received: " + backend.lastRequest("client/login"));

        MainActivity main = (MainActivity) follow();
        ViewPager pager = main.findViewById(R.id.vp_main);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            System.out.println("[StartApp] tab " + tab + ": " + ((cn.symedor.brivirel.newsolution.ui.main.MainPagerAdapter) pager.getAdapter()).getItem(tab).getClass().getSimpleName());
        }
        runMainLooperUntil(() -> !TipHelper.getInstance().getMessageTipNum().isEmpty());
        System.out.println("[StartApp] messages badge: " + TipHelper.getInstance().getMessageTipNum());
        assertEquals(4, pager.getAdapter().getCount());
    }
}
