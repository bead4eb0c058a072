package cn.symedor.brivirel.newsolution.ui.phonemodify.main;

import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.mysettings.MySettingsActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.AgainLogInActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.CanReceiveActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.PhoneCanReceiveNumModifyActivity;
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
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old number's SMS code, then the new number and its code change the bound phone; login again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class ModifyMobileMainActivityTest {

    private static final String NEW_PHONE = "13900000077";

    private StubBackend backend;

    @Before
    public void setUp() {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    private Intent nextStarted(Class<?> expected) throws Exception {
        Intent intent = StartTestSupport.awaitStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Settings, "can receive", the old number's code checked: the screen for the new number. */
    private PhoneCanReceiveNumModifyActivity openNewNumberScreen() throws Exception {
        Robolectric.buildActivity(MySettingsActivity.class).setup().get().findViewById(R.id.item_update_mobile).performClick();
        ModifyMobileMainActivity main = Robolectric.buildActivity(ModifyMobileMainActivity.class, nextStarted(ModifyMobileMainActivity.class)).setup().get();
        main.findViewById(R.id.btn_can_receive).performClick();
        CanReceiveActivity old = Robolectric.buildActivity(CanReceiveActivity.class, nextStarted(CanReceiveActivity.class)).setup().get();
        UserTap.tapText(old, "获取验证码");
        runMainLooperUntil(() -> backend.lastRequest("setting/phonecode") != null);
        assertTrue(backend.lastRequest("setting/phonecode").body.contains(StartTestSupport.PHONE));
        ((EditText) old.findViewById(R.id.etVerificationcode)).setText("1111");
        old.findViewById(R.id.btn_next).performClick();
        Intent newNumber = nextStarted(PhoneCanReceiveNumModifyActivity.class);
        assertTrue(backend.lastRequest("setting/phonecode/check").body.contains("1111"));
        PhoneCanReceiveNumModifyActivity modify = Robolectric.buildActivity(PhoneCanReceiveNumModifyActivity.class, newNumber).setup().get();
        ((EditText) modify.findViewById(R.id.etPhoneNum)).setText(NEW_PHONE);
        UserTap.tapText(modify, "获取验证码");
        runMainLooperUntil(() -> backend.requests("setting/phonecode").size() == 2);
        // The code's answer reaches the screen as a toast, the second after the old number's; none is left for the next test.
        runMainLooperUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(backend.lastRequest("client/exist").body.contains(NEW_PHONE));
        ((EditText) modify.findViewById(R.id.etVerificationcode)).setText("2222");
        modify.findViewById(R.id.btn_next).performClick();
        return modify;
    }

    @After
    public void clicksOn() {
        StartTestSupport.enableBoundClicks();
    }

    @Test
    public void newNumberIsBoundAndLoginFollows() throws Exception {
        openNewNumberScreen();
        Intent again = nextStarted(AgainLogInActivity.class);
        String body = backend.lastRequest("client/phone/change").body;
        assertTrue(body, body.contains("100001") && body.contains(StartTestSupport.PHONE)
                && body.contains(NEW_PHONE) && body.contains("2222"));
        Robolectric.buildActivity(AgainLogInActivity.class, again).setup().get().findViewById(R.id.btn_go_login).performClick();
        assertEquals(NEW_PHONE, nextStarted(LoginUserActivity.class).getStringExtra("phoneNum"));
    }

    @Test
    public void numberBoundElsewhereIsRefused() throws Exception {
        backend.answerStatus("client/phone/change", 19001, "bound");
        openNewNumberScreen();
        runMainLooperUntil(() -> ShadowToast.showedToast("手机号已经被绑定"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
