package cn.symedor.brivirel.newsolution.network.contacterapi;

import cn.symedor.brivirel.common.beans.MessageLatestBean;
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
public class SymeDorZuesApiTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void latestListGoesToTheMessageServerAndTheReplyIsParsed() {
        backend.answer("message/latestlist", "[{\"unreadNum\":2,\"msg\":{\"fromName\":\"Li Lei\"}}]");

        MessageLatestBean bean = new SymeDorZuesApi(new OkHttpClient())
                .latestList(100001, 0, 100, "").toBlocking().first();

        assertEquals(2, bean.getResultObject().get(0).getUnreadNum());
        assertEquals("Li Lei", bean.getResultObject().get(0).getMsg().getFromName());
        StubBackend.Call call = backend.lastRequest("message/latestlist");
        assertEquals("/zues/message/latestlist", call.requestPath);
        assertTrue(call.body, call.body.contains("\"clientID\":\"100001\""));
    }
}
