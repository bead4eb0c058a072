package cn.symedor.brivirel.easeui.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The receipt mark of a message sent to a group opens who has and has not read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ReadorUnreadShowAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("organization/groupchat/one", "{\"groupID\":\"gc7\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Tower B all\","
                + "\"groupAdminID\":\"100009\"}");
        backend.answer("organization/groupchat/member/list", "[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\",\"isActive\":1},"
                + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1},{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\",\"isActive\":1}]");
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    @Test
    public void theReceiptMarkListsTheMembersWhoHaveNotRead() throws Exception {
        Intent open = new Intent(UnionApplication.getContext(), GroupMessageActivity.class);
        open.putExtra("session", new XZSession("gc7", XZ_MSG_BTYPE.Group));
        GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class, open).setup().get();
        StartTestSupport.idleMainLooper(1);
        // The sent message's receipt record takes the members cached for gc7, which the chat refreshes as it opens.
        ChatTestSupport.awaitCachedMembers("gc7", "Wang Fang", "Li Lei", "Zhang Wei");
        View root = chat.getWindow().getDecorView();
        findView(root, EditText.class, null).setText("Crane inspection at ten");
        findView(root, TextView.class, "发送").performClick();
        StartTestSupport.idleMainLooper(1);

        View receipt = root.findViewById(R.id.team_ack_msg);
        assertNotNull(receipt);
        receipt.performClick();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadorUnreadShowAty.class.getName(), shown.getComponent().getClassName());

        ReadorUnreadShowAty screen = Robolectric.buildActivity(ReadorUnreadShowAty.class, shown).setup().get();
        TextView unread = screen.findViewById(R.id.tv_unread);
        runMainLooperUntil(() -> unread.getText().toString().startsWith("未读("));
        assertEquals("未读(2)", unread.getText().toString());
        assertEquals("已读(0)", ((TextView) screen.findViewById(R.id.tv_read)).getText().toString());
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_read_unread)).getAdapter().getCount());
    }
}
