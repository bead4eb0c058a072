package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Intent;
import android.widget.ListView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertTrue;

/** The system messages of one conversation are listed and reported read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class SystemMessageAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("message/conversation/get", "[{\"BusinessType\":3,\"MessageType\":16001,\"FromID\":\"10000\","
                + "\"Conversation\":\"sys-10000\",\"MessageID\":\"m9001\",\"Timestamp\":1700000600000,\"isRead\":0,"
                + "\"Content\":{\"content\":\"Your account was signed in on a new phone.\"}}]");
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void theListedMessagesAreReportedRead() throws Exception {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), SystemMessageAty.class)
                .putExtra("conversation_id", "sys-10000");
        SystemMessageAty inbox = Robolectric.buildActivity(SystemMessageAty.class, opened).setup().get();
        ListView list = inbox.findViewById(R.id.xlv_listView);
        runMainLooperUntil(() -> list.getAdapter().getCount() == 1 && backend.lastRequest("message/read") != null);
        String read = backend.lastRequest("message/read").body;
        assertTrue(read, read.contains("sys-10000") && read.contains("m9001"));
    }
}
