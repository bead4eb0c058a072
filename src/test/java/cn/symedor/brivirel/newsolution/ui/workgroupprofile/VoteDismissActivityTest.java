package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.NewAssistMsgAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vote to dismiss a group: the dismissal message opens the vote, the vote is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class VoteDismissActivityTest {

    private static final String VOTE = "{\"status\":1,\"dismissStatus\":1,\"groupName\":\"North Bridge Repair\","
            + "\"dismissMsg\":\"Project finished\",\"allNum\":5,\"agree\":2,\"disAgree\":1,\"cancelApply\":0}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/dismiss/info", VOTE);
    }

    @Test
    public void theDismissalMessageOpensTheVoteAndAgreeIsSent() throws Exception {
        VoteDismissActivity vote = openFromTheMessage();
        vote.findViewById(R.id.btn_agree).performClick();
        runMainLooperUntil(vote::isFinishing);
        String body = backend.lastRequest("group/dismiss/agree").body;
        assertTrue(body, body.contains("\"dismissID\":\"d9\"") && body.contains("\"messageID\":\"msg9\""));
    }

    /** A refused vote (status != 0) shows the server's reason and keeps the screen open. */
    @Test
    public void aRefusedVoteShowsTheReason() throws Exception {
        backend.answerStatus("group/dismiss/reject", 1, "the vote has closed");
        VoteDismissActivity vote = openFromTheMessage();
        vote.findViewById(R.id.btn_against).performClick();
        runMainLooperUntil(() -> "the vote has closed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vote.isFinishing());
    }

    private VoteDismissActivity openFromTheMessage() throws Exception {
        Intent assistant = new Intent(RuntimeEnvironment.getApplication(), NewAssistMsgAty.class);
        assistant.putExtra("conversation_id", "sysassistant");
        NewAssistMsgAty messages = Robolectric.buildActivity(NewAssistMsgAty.class, assistant).setup().get();
        MessageConversationTempBean.ResultObjectBean message = GsonUtils.parseJson("{\"MessageType\":2006,\"MessageID\":\"msg9\","
                + "\"Content\":{\"groupID\":\"g0002\",\"dismissID\":\"d9\",\"requestID\":\"r9\"}}", MessageConversationTempBean.ResultObjectBean.class);
        MessageJumpHelper.getInstance(messages).jumpTo(message);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoteDismissActivity.class.getName(), opened.getComponent().getClassName());

        VoteDismissActivity vote = Robolectric.buildActivity(VoteDismissActivity.class, opened).setup().get();
        TextView reason = vote.findViewById(R.id.tv_dissolution_reason);
        runMainLooperUntil(() -> "Project finished".equals(reason.getText().toString()));
        assertTrue(backend.lastRequest("group/dismiss/info").body.contains("\"groupID\":\"g0002\""));
        assertEquals(View.VISIBLE, vote.findViewById(R.id.linear_agree).getVisibility());
        return vote;
    }
}
