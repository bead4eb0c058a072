package cn.symedor.brivirel.newsolution.ui.verificationcode;

import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.mysettings.MySettingsActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.Md5Utils;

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

/** From the settings, the logged-in user's SMS code and a new password change the password, then login again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class VerificationCodeActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ModifyPasswordActivity openModifyPassword() {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_update_password).performClick();
        Intent codeIntent = nextStarted();
        assertEquals(VerificationCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, codeIntent).setup().get();
        assertEquals(StartTestSupport.PHONE, ((EditText) code.findViewById(R.id.etPhoneNum)).getText().toString());
        code.findViewById(R.id.btn_obtain_ver_code).performClick();
        Intent modifyIntent = nextStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), modifyIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyPasswordActivity.class, modifyIntent).setup().get();
    }

    private void submit(ModifyPasswordActivity modify, String code, String password) {
        ((EditText) modify.findViewById(R.id.etVerificationcode)).setText(code);
        ((EditText) modify.findViewById(R.id.etPwd)).setText(password);
        modify.findViewById(R.id.btn_login).performClick();
    }

    @After
    public void clicksOn() {
        StartTestSupport.enableBoundClicks();
    }

    @Test
    public void codeAndNewPasswordChangeItAndLeadToLogin() throws Exception {
        ModifyPasswordActivity modify = openModifyPassword();
        runMainLooperUntil(() -> backend.lastRequest("setting/phonecode") != null);
        assertTrue(backend.lastRequest("setting/phonecode").body.contains(StartTestSupport.PHONE));

        submit(modify, "5791", "changed77");
        Intent login = StartTestSupport.awaitStartedActivity();
        String body = backend.lastRequest("client/forget").body;
        assertTrue(body, body.contains(StartTestSupport.PHONE) && body.contains("5791")
                && body.contains(Md5Utils.encode("changed77")));
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(StartTestSupport.PHONE, login.getStringExtra("phoneNum"));
        // The login screen it opens offers the new password.
        LoginUserActivity loginScreen = Robolectric.buildActivity(LoginUserActivity.class, login).setup().get();
        assertEquals("changed77", ((EditText) loginScreen.findViewById(R.id.etPwd)).getText().toString());
    }

    @Test
    public void shortPasswordOrRefusedChangeDoesNotGoOn() throws Exception {
        ModifyPasswordActivity modify = openModifyPassword();
        submit(modify, "5791", "abc");
        assertEquals(modify.getString(R.string.pwd_judge), ShadowToast.getTextOfLatestToast());

        backend.answerStatus("client/forget", 1014, "code wrong");
        submit(modify, "5791", "changed77");
        runMainLooperUntil(() -> "请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
