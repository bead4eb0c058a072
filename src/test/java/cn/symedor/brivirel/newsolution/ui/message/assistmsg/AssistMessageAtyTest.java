package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.newsolution.ui.filesmessage.FilePreviewActivity;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the system assistant's inbox; an article opens in the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class AssistMessageAtyTest {
    private static final String ARTICLE = "file:///android_asset/safety-week.html";
    private static final String NOTICE = "{\"Version\":1,\"BusinessType\":3,\"MessageType\":16001,\"FromID\":\"10000\","
            + "\"FromName\":\"Assistant\",\"ToID\":\"100001\",\"Conversation\":\"sys-10000\",\"MessageID\":\"m9001\","
            + "\"LocalID\":\"l9001\",\"Timestamp\":1700000600000,\"ClientType\":1,\"Title\":\"System assistant\","
            + "\"IconImg\":\"\",\"isRead\":0,\"ShowDetailStr\":\"Site safety week\",\"Content\":{\"title\":\"Site safety week\","
            + "\"content\":\"Helmets on from the gate.\",\"img\":\"\",\"redirectURL\":\"" + ARTICLE + "\"}}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("message/conversation/get", "[" + NOTICE + "]");
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void showsTheNoticesAndOpensAnArticle() throws Exception {
        // As the conversation list opens the assistant's conversation (MessageJumpHelper, FromID 10000).
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), AssistMessageAty.class)
                .putExtra("conversation_id", "sys-10000");
        AssistMessageAty inbox = Robolectric.buildActivity(AssistMessageAty.class, opened).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rv_assist_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1 && backend.lastRequest("message/read") != null);
        assertTrue(backend.lastRequest("message/conversation/get").body.contains("sys-10000"));
        assertTrue(backend.lastRequest("message/read").body.contains("sys-10000"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Site safety week", ((TextView) row.itemView.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("Helmets on from the gate.", ((TextView) row.itemView.findViewById(R.id.tv_bottom)).getText().toString());

        row.itemView.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(ARTICLE, article.getStringExtra("url"));
    }
}
