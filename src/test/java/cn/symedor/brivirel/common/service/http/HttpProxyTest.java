package cn.symedor.brivirel.common.service.http;

import android.content.Context;
import android.content.ContextWrapper;

import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpProxyTest {

    /** Stands for the calling screen: the proxy answers through its refresh method. */
    static class LoginScreen extends ContextWrapper {
        LoginUser user;
        String message;

        LoginScreen(Context base) {
            super(base);
        }

        protected void getData(LoginUser user) {
            this.user = user;
        }

        protected void baseShowMessage(String message) {
            this.message = message;
        }
    }

    private StubBackend backend;
    private LoginScreen screen;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
        screen = new LoginScreen(RuntimeEnvironment.getApplication());
    }

    private void login() throws Exception {
        ProxyUtils.getHttpProxy().login(screen, "13800000001", "secret");
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.user != null || screen.message != null;
            }
        });
    }

    @Test
    public void loginIsAFormPostAndTheReplyReachesTheRefreshMethod() throws Exception {
        backend.answer("appActions/login", "{\"client\":{\"clientID\":100001,\"userName\":\"Wang Fang\"}}");

        login();

        assertEquals("Wang Fang", screen.user.getResultObject().getClient().getUserName());
        StubBackend.Call call = backend.lastRequest("appActions/login");
        assertEquals("/gouliaoweb-1.0/app/appActions/login", call.requestPath);
        assertTrue(call.body.contains("loginName=13800000001"));
        assertTrue(call.body.contains("password=secret"));
    }

    @Test
    public void statusOtherThanZeroReachesTheRefreshMethodInItsOwnType() throws Exception {
        backend.answerStatus("appActions/login", 401, "token out");

        login();

        assertNull(screen.message);
        assertEquals(401, screen.user.getStatus());
        assertEquals("token out", screen.user.getInfo());
    }

    @Test
    public void aServerErrorReachesTheMessageMethod() throws Exception {
        backend.answerHttpError("appActions/login", 500);

        login();

        assertNull(screen.user);
        assertEquals("请求失败,请稍后再试", screen.message);
    }
}
