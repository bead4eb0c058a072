package cn.symedor.brivirel.newsolution.network.api;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SymeDorApiTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginReachesTheBackendAndTheReplyIsParsed() {
        backend.answer("appActions/login", "{\"client\":{\"clientID\":100001,\"userName\":\"Wang Fang\"}}");

        LoginUser user = new SymeDorApi(new OkHttpClient())
                .login("13800000001", "secret", "hx1", "jp1", "c1").toBlocking().first();

        assertEquals(0, user.getStatus());
        assertEquals("Wang Fang", user.getResultObject().getClient().getUserName());
        StubBackend.Call call = backend.lastRequest("appActions/login");
        assertEquals("/gouliaoweb-1.0/app/appActions/login", call.requestPath);
        assertTrue(call.body.contains("loginName=13800000001"));
    }
}
