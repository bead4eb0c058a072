package com.welvotor.mmlib.mmutils.anewhttp;

import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XZHttpBuildersTest {

    public static class Person {
        String name;
        int age;
    }

    private StubBackend backend;
    private final AtomicReference<ReponseBean> reply = new AtomicReference<>();
    private final Map<String, Boolean> success = new HashMap<>();
    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return reply.get() != null;
        }
    };

    private JSONResponseHandler handler(Type type) {
        return new JSONResponseHandler(type) {
            @Override
            public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                success.put("ok", isSuccess);
                reply.set(reponseBean);
            }
        };
    }

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void postSendsTheJsonBodyAndParsesTheReply() throws Exception {
        backend.answer("client/info", "{\"name\":\"Ann\",\"age\":31}");
        Map<String, String> body = new HashMap<>();
        body.put("clientID", "100001");

        new XZPostBuilder().addRequestURL("client/info").addJsonData(body)
                .asyncRequest(handler(JSONResponseHandler.makeSubEntityType(Person.class)));
        runMainLooperUntil(answered);

        assertTrue(success.get("ok"));
        Person person = (Person) reply.get().getResultObject();
        assertEquals("Ann", person.name);
        assertEquals(31, person.age);
        StubBackend.Call call = backend.lastRequest("client/info");
        assertEquals("/gouliaoweb-1.0/app/client/info", call.requestPath);
        assertTrue(call.body, call.body.contains("\"clientID\":\"100001\""));
    }

    @Test
    public void getIsAnsweredAndParsed() throws Exception {
        backend.answer("group/one", "{\"name\":\"Site A\",\"age\":2}");
        Map<String, String> query = new HashMap<>();
        query.put("groupID", "g1");

        new XZGetBuilder().addRequestURL("group/one").addJsonData(query)
                .asyncRequest(handler(JSONResponseHandler.makeSubEntityType(Person.class)));
        runMainLooperUntil(answered);

        assertEquals(0, reply.get().getStatus());
        assertEquals("Site A", ((Person) reply.get().getResultObject()).name);
        assertEquals("GET", backend.lastRequest("group/one").method);
    }

    @Test
    public void envelopeStatusOtherThanZeroIsNoSuccess() throws Exception {
        backend.answerStatus("client/info", 401, "token out");

        new XZPostBuilder().addRequestURL("client/info").addJsonData(new HashMap<String, String>())
                .asyncRequest(handler(JSONResponseHandler.makeSubEntityType(Person.class)));
        runMainLooperUntil(answered);

        assertFalse(success.get("ok"));
        assertEquals(401, reply.get().getStatus());
        assertEquals("token out", reply.get().getInfo());
    }

    @Test
    public void syncHttp401BecomesTokenExpired() throws Exception {
        backend.answerHttpError("client/info", 401);
        final AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(new XZPostBuilder().addRequestURL("client/info").addJsonData(new HashMap<String, String>())
                            .syncRequest(JSONResponseHandler.makeSubEntityType(Person.class)));
                } catch (Exception e) {
                    result.set(e);
                }
            }
        });
        worker.start();
        worker.join(10000);

        ReponseBean bean = (ReponseBean) result.get();
        assertEquals(401, bean.getStatus());
        assertEquals("token expired", bean.getInfo());
    }
}
