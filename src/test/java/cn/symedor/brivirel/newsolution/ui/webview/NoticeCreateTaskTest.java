package cn.symedor.brivirel.newsolution.ui.webview;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.webview.bean.NoticeCreateRequestBean;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Publishing a notice from a web page: notice/create, off the main thread only. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCreateTaskTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backendFor(RuntimeEnvironment.getApplication());
    }

    private NoticeCreateTask task() {
        return new NoticeCreateTask("100001", "g1", "Safety day", "Helmets on", 1,
                new ArrayList<>(Arrays.asList("img/a.jpg")), new ArrayList<>(Arrays.asList("100002", "100003")));
    }

    @Test
    public void refusesTheMainThread() {
        try {
            task().getNoticeCreateResultObject();
            fail("ran on the main thread");
        } catch (XZMessageException e) {
            assertEquals(10000, e.getErrCode());
        }
    }

    @Test
    public void sendsTheNoticeAndReadsTheNewNoticeID() throws Exception {
        backend.answer("notice/create", "{\"noticeID\":\"n42\"}");
        final AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(task().getNoticeCreateResultObject());
                } catch (XZMessageException e) {
                    result.set(e);
                }
            }
        });
        worker.start();
        worker.join(10000);

        ReponseBean reply = (ReponseBean) result.get();
        assertEquals(0, reply.getStatus());
        assertEquals("n42", ((NoticeCreateRequestBean) reply.getResultObject()).getNoticeID());
        String body = backend.lastRequest("notice/create").body;
        assertTrue(body, body.contains("\"groupID\":\"g1\"") && body.contains("\"noticeTheme\":\"Safety day\"")
                && body.contains("\"isMustArrive\":1") && body.contains("\"clientIDS\":[\"100002\",\"100003\"]"));
    }
}
