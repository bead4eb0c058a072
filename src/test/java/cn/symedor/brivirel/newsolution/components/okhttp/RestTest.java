package cn.symedor.brivirel.newsolution.components.okhttp;

import cn.symedor.brivirel.common.beans.ServiceInfoResultBean;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RestTest {

    private StubBackend backend;
    private final Map<String, Object> result = new HashMap<>();

    private final HttpRequestCallback callback = new HttpRequestCallback() {
        @Override
        public void onResultSuccess(Object data, String act) {
            result.put("data", data);
        }

        @Override
        public void onFailed(int code, String msg, String act) {
            result.put("code", code);
            result.put("msg", msg);
        }
    };

    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return !result.isEmpty();
        }
    };

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    private void postMuteInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("clientID", "100001");
        params.put("assistantID", "a01");
        Rest.API.post("sysassistant/mute/info", params, ServiceInfoResultBean.class, "info", callback);
    }

    @Test
    public void postReachesTheBackendAndTheReplyIsParsed() throws Exception {
        backend.answer("sysassistant/mute/info", "{\"assistanName\":\"Notices\",\"isMute\":1}");

        postMuteInfo();
        runMainLooperUntil(answered);

        ServiceInfoResultBean bean = (ServiceInfoResultBean) result.get("data");
        assertEquals("Notices", bean.getResultObject().getAssistanName());
        assertEquals(1, bean.getResultObject().getIsMute());
        StubBackend.Call call = backend.lastRequest("sysassistant/mute/info");
        assertEquals("/gouliaoweb-1.0/app/sysassistant/mute/info", call.requestPath);
        assertTrue(call.body.contains("\"assistantID\":\"a01\""));
    }

    @Test
    public void statusOtherThanZeroGoesToOnFailed() throws Exception {
        backend.answerStatus("sysassistant/mute/info", 401, "token out");

        postMuteInfo();
        runMainLooperUntil(answered);

        assertNull(result.get("data"));
        assertEquals(401, result.get("code"));
        assertEquals("token out", result.get("msg"));
    }
}
