package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new phone number gets an SMS code and registers with it and a password, then goes to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class RegisterUserActivityTest {

    private static final String NEW_PHONE = "13900000009";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newPhoneRegistersAndGoesToLogin() throws Exception {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login.findViewById(R.id.tv_register_brivirel).performClick();
        assertEquals(RegisterUserActivity.class.getName(), nextStarted().getComponent().getClassName());

        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etPhoneNum)).setText(NEW_PHONE);
        register.findViewById(R.id.btn_next).performClick();
        Intent detailIntent = StartTestSupport.awaitStartedActivity();
        assertTrue(backend.lastRequest("client/exist").body.contains(NEW_PHONE));
        assertEquals(RegisterUserDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        RegisterUserDetailActivity detail = Robolectric.buildActivity(RegisterUserDetailActivity.class, detailIntent).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("setting/phonecode") != null);
        assertTrue(backend.lastRequest("setting/phonecode").body.contains(NEW_PHONE));
        ((EditText) detail.findViewById(R.id.etVerificationcode)).setText("2468");
        ((EditText) detail.findViewById(R.id.etPwd)).setText("newpass1");
        detail.findViewById(R.id.btn_complete_register).performClick();
        Intent loginIntent = StartTestSupport.awaitStartedActivity();
        String body = backend.lastRequest("client/register").body;
        assertTrue(body, body.contains("2468") && body.contains(Md5Utils.encode("newpass1")));
        assertEquals(LoginUserActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals(NEW_PHONE, loginIntent.getStringExtra("phoneNum"));
    }

    @Test
    public void shortOrWrongCodeDoesNotGoOn() throws Exception {
        backend.answerStatus("client/register", 1014, "code wrong");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUserDetailActivity.class).putExtra("phoneNum", NEW_PHONE);
        RegisterUserDetailActivity detail = Robolectric.buildActivity(RegisterUserDetailActivity.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.etVerificationcode)).setText("12");
        ((EditText) detail.findViewById(R.id.etPwd)).setText("newpass1");
        detail.findViewById(R.id.btn_complete_register).performClick();
        assertEquals(detail.getString(R.string.verification_code_judge), ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.etVerificationcode)).setText("1357");
        detail.findViewById(R.id.btn_complete_register).performClick();
        // The code reply asked for on opening may show its toast after this one.
        runMainLooperUntil(() -> ShadowToast.showedToast("验证码输入错误，请重新输入"));
        assertNull(nextStarted());
    }

    @Test
    public void aTabletWithWifiOffIsAskedToCheckTheNetwork() {
        // A Wi-Fi-only tablet: no mobile network at all, and its Wi-Fi is off.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUserDetailActivity.class).putExtra("phoneNum", NEW_PHONE);
        Robolectric.buildActivity(RegisterUserDetailActivity.class, intent).setup();
        // An earlier test's code reply may still land now and show its own toast after this one.
        assertTrue(ShadowToast.showedToast("请检查网络是否通畅！"));
        assertNull(backend.lastRequest("setting/phonecode"));
    }
}
