package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A registered phone gets an SMS code, sets a new password with it and is logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ForgetPasswordActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ForgetPasswordActivity askForCode() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.etPhoneNum)).setText(StartTestSupport.PHONE);
        forget.findViewById(R.id.btn_obtain_ver_code).performClick();
        return forget;
    }

    @Test
    public void codeAndNewPasswordResetAndLogIn() throws Exception {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());

        backend.answerStatus("client/exist", 1005, "registered");
        askForCode();
        Intent modifyIntent = StartTestSupport.awaitStartedActivity();
        assertEquals(ForgetModifyPasswordActivity.class.getName(), modifyIntent.getComponent().getClassName());

        ForgetModifyPasswordActivity modify = Robolectric.buildActivity(ForgetModifyPasswordActivity.class, modifyIntent).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("setting/phonecode") != null);
        assertTrue(backend.lastRequest("setting/phonecode").body.contains(StartTestSupport.PHONE));
        ((EditText) modify.findViewById(R.id.etVerificationcode)).setText("8642");
        ((EditText) modify.findViewById(R.id.etPwd)).setText("renewed99");
        modify.findViewById(R.id.btn_login).performClick();
        runMainLooperUntil(() -> backend.lastRequest("client/login") != null);
        String body = backend.lastRequest("client/forget").body;
        assertTrue(body, body.contains("8642") && body.contains(Md5Utils.encode("renewed99")));
        runMainLooperUntil(() -> {
            StartTestSupport.idleMainLooper(1);
            Intent next = nextStarted();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aNewCodeCanBeAskedForAfterLeavingTheScreenDuringTheCountdown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetModifyPasswordActivity.class)
                .putExtra("phoneNum", StartTestSupport.PHONE);
        ActivityController<ForgetModifyPasswordActivity> modify = Robolectric.buildActivity(ForgetModifyPasswordActivity.class, intent).setup();
        runMainLooperUntil(() -> backend.lastRequest("setting/phonecode") != null);
        TextView obtain = modify.get().findViewById(R.id.tv_obtainVerificationcode);
        assertFalse(obtain.isClickable());

        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = modify.get().getComponentName();
        shadowOf((ActivityManager) modify.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        modify.pause().stop().restart().start().resume();
        assertTrue(obtain.isClickable());
    }

    @Test
    public void unregisteredPhoneIsToldToRegister() throws Exception {
        askForCode();
        runMainLooperUntil(() -> "手机还未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
