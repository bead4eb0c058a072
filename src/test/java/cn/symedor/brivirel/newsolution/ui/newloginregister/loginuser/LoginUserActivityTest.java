package cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser;

import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone and password log in with the stand-in's user; bad input gets the code's own message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class LoginUserActivityTest {

    private StubBackend backend;
    private LoginUserActivity login;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
    }

    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void phoneAndPasswordReachTheMainScreen() throws Exception {
        assertFalse(ShadowToast.showedToast("失败")); // the notify sound is in the assets
        logIn(StartTestSupport.PHONE, StartTestSupport.PASSWORD);
        runMainLooperUntil(() -> backend.lastRequest("client/login") != null
                && UserInstance.getInstance().getUserBean() != null);

        String body = backend.lastRequest("client/login").body;
        assertTrue(body, body.contains(StartTestSupport.PHONE));
        assertTrue(body, body.contains(Md5Utils.encode(StartTestSupport.PASSWORD)));
        assertEquals(100001, UserInstance.getInstance().getNowLoginClientID());
        assertEquals(MainActivity.class.getName(), StartTestSupport.awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordGetsTheServersAnswer() throws Exception {
        backend.answerStatus("client/login", 10002, "password wrong");
        logIn(StartTestSupport.PHONE, "wrong-password");
        runMainLooperUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StartTestSupport.nextStartedActivity());
    }

    @Test
    public void emptyPhoneAndShortPasswordAreRefusedBeforeAnyRequest() {
        logIn("", StartTestSupport.PASSWORD);
        StartTestSupport.idleMainLooper(1);
        assertEquals(login.getString(R.string.phonenum_judge), ShadowToast.getTextOfLatestToast());

        logIn(StartTestSupport.PHONE, "");
        StartTestSupport.idleMainLooper(1);
        assertEquals(login.getString(R.string.pwd_judge), ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("client/login"));
    }
}
