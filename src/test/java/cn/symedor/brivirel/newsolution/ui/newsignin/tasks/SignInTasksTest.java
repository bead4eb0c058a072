package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The field sign-in's backend calls: a footprint is sent to signin/signed, the day's footprints are read back. */
@RunWith(RobolectricTestRunner.class)
public class SignInTasksTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSignInSendsThePlaceThePhotosAndTheNote() throws Exception {
        final SignInSaveDataTask task = new SignInSaveDataTask("1001", "g-7", 1765700000000L,
                Arrays.asList("http://img/1.jpg"), "site visit", "West Lake", "1 Lakeside Rd", 120.15507, 30.274085, "robolectric");
        ReponseBean reply = offMainThread(new Callable<ReponseBean>() {
            @Override
            public ReponseBean call() throws Exception {
                return task.getResultObject();
            }
        });
        assertEquals(0, reply.getStatus());
        JsonObject body = new JsonParser().parse(backend.lastRequest("signin/signed").body).getAsJsonObject();
        assertEquals("g-7", body.get("groupID").getAsString());
        assertEquals(30.274085, body.get("latitude").getAsDouble(), 0);
        assertEquals(120.15507, body.get("longitude").getAsDouble(), 0);
        assertEquals("site visit", body.get("remark").getAsString());
        assertEquals("http://img/1.jpg", body.get("imgs").getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void theDaysFootprintsAreReadIntoSignInListBeans() throws Exception {
        backend.answer("signin/footprint", "[{\"signInID\":\"s1\",\"clientID\":\"1001\",\"address\":\"West Lake\","
                + "\"signInTime\":1765700000000,\"imgs\":[\"http://img/1.jpg\"]}]");
        final SignInFootprintTask task = new SignInFootprintTask("1001", "g-7", "2025", "12", "14");
        ReponseBean reply = offMainThread(new Callable<ReponseBean>() {
            @Override
            public ReponseBean call() throws Exception {
                return task.getSignInFootprintResultObject();
            }
        });
        @SuppressWarnings("unchecked")
        List<SignInListBean> list = (List<SignInListBean>) reply.getResultObject();
        assertEquals(1, list.size());
        assertEquals("West Lake", list.get(0).getAddress());
        assertEquals(1765700000000L, list.get(0).getSignInTime());
        JsonObject body = new JsonParser().parse(backend.lastRequest("signin/footprint").body).getAsJsonObject();
        assertEquals("14", body.get("day").getAsString());
    }

    @Test
    public void onTheMainThreadTheTaskRefuses() {
        try {
            new SignInSaveDataTask("1001", "g-7", 0L, null, "", "", "", 0, 0, "").getResultObject();
            fail("expected XZMessageException");
        } catch (XZMessageException e) {
            assertEquals(10000, e.getErrCode());
        }
        assertEquals(0, backend.requests("signin/signed").size());
    }

    private static ReponseBean offMainThread(Callable<ReponseBean> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }
}
