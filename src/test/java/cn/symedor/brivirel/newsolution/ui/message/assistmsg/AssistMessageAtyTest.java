package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.newsolution.ui.filesmessage.FilePreviewActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.message.MembersApplyAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.brivirel.gintonic.utils.ActivityStack;

import java.lang.reflect.Field;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system assistant's inbox; an article opens in the preview; the verification inbox offers Consent / Refuse on a
 * pending application only. */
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

    @Test
    public void aFullPageWithAnUnknownMessageShowsAnOperationCardAndLetsOlderPagesLoad() throws Exception {
        String operation = "{\"BusinessType\":3,\"MessageType\":17100,\"FromID\":\"10000\",\"Conversation\":\"sys-10000\","
                + "\"MessageID\":\"m9002\",\"Timestamp\":1700000700000,\"Title\":\"System assistant\",\"isRead\":0,"
                + "\"Content\":{\"fromType\":\"10000\",\"pushType\":1,\"mainTitle\":\"Crane inspection due\","
                + "\"mainContent\":\"Book it before Friday.\"}}";
        String unknown = operation.replace("17100", "99999").replace("m9002", "m9003");
        StringBuilder fullPage = new StringBuilder("[" + operation + "," + unknown);
        for (int i = 0; i < 10; i++) {
            fullPage.append(",").append(NOTICE);
        }
        backend.answer("message/conversation/get", fullPage.append("]").toString());
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), AssistMessageAty.class)
                .putExtra("conversation_id", "sys-10000");
        AssistMessageAty inbox = Robolectric.buildActivity(AssistMessageAty.class, opened).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rv_assist_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 11);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        assertNotNull(UserTap.findText(list, "Crane inspection due"));

        // the user pulls the list down for older messages
        SwipeRefreshLayout pull = inbox.findViewById(R.id.swipe_layout);
        Field onPull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        onPull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) onPull.get(pull)).onRefresh();
        runMainLooperUntil(() -> backend.requests("message/conversation/get").size() == 2);
        assertTrue(backend.lastRequest("message/conversation/get").body.contains("\"page\":1"));
    }

    private static String application(String id, String name, int status) {
        return "{\"BusinessType\":3,\"MessageType\":9003,\"FromID\":\"9999\",\"FromName\":\"" + name + "\",\"ToID\":\"100001\","
                + "\"Conversation\":\"verify-9999\",\"MessageID\":\"" + id + "\",\"Timestamp\":1700000700000,\"Title\":\"验证消息\","
                + "\"isRead\":0,\"Content\":{\"requestID\":\"req-" + id + "\",\"clientID\":\"100001\",\"friendID\":\"100005\","
                + "\"content\":\"" + name + " asks to be your contact\",\"status\":" + status + "}}";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void verificationInboxOffersConsentAndRefuseOnThePendingApplicationOnly() throws Exception {
        backend.answer("message/latestlist", "[{\"conversation\":\"verify-9999\",\"unreadNum\":1,\"msg\":"
                + application("v1", "Zhao Liu", 1) + "}]");
        backend.answer("message/conversation/get", "[" + application("v1", "Zhao Liu", 1) + "," + application("v2", "Sun Qi", 2) + "]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView conversations = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> UserTap.findText(conversations, "验证消息") != null);
        UserTap.tapText(conversations, "验证消息");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MembersApplyAty.class.getName(), opened.getComponent().getClassName());

        MembersApplyAty inbox = Robolectric.buildActivity(MembersApplyAty.class, opened).setup().get();
        ListView list = inbox.findViewById(R.id.xlv_listView);
        runMainLooperUntil(() -> UserTap.findText(list, "已同意申请") != null);
        View pending = UserTap.lvRow(list, 0);
        UserTap.onScreen(UserTap.findText(pending, "Zhao Liu"));
        UserTap.onScreen(pending.findViewById(R.id.tv_refuse));
        View agreed = UserTap.lvRow(list, 1);
        UserTap.onScreen(UserTap.findText(agreed, "已同意申请"));
        assertNull("an agreed application offers no Consent", UserTap.findText(agreed, "Consent"));
        assertNull("an agreed application offers no Refuse", UserTap.findText(agreed, "Refuse"));

        UserTap.tap(UserTap.lvRow(list, 0).findViewById(R.id.tv_consent));
        // the agreement's reply reloads the applications
        runMainLooperUntil(() -> backend.requests("message/conversation/get").size() == 2);
        assertTrue(backend.lastRequest("appActions/contactAgree").body.contains("req-v1"));
    }
}
