package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** Job 21: a note typed in the file assistant (the chat with oneself) is sent to the message server as an assistant message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class FileAssistantAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The open chat's statics that the screen set (its own close would clear them).
        EaseChatFragment.busnissType = 0;
        EaseChatFragment.currentTochatID = null;
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    @Test
    public void sendsATypedNoteToTheAssistant() throws Exception {
        // As the chat list opens the file assistant's conversation.
        Intent intent = new Intent(UnionApplication.getContext(), FileAssistantAty.class);
        intent.putExtra("conversationID", "fa-100001");
        intent.putExtra("conversation_id", "fa-100001");
        FileAssistantAty screen = Robolectric.buildActivity(FileAssistantAty.class, intent).setup().get();
        StartTestSupport.idleMainLooper(1);

        View root = screen.getWindow().getDecorView();
        EditText input = findView(root, EditText.class, null);
        assertNotNull(input);
        input.setText("Rebar schedule rev 3");
        findView(root, TextView.class, "发送").performClick();
        runMainLooperUntil(() -> backend.lastRequest("message/send") != null);

        String msgBody = new JsonParser().parse(backend.lastRequest("message/send").body).getAsJsonObject().get("msgBody").getAsString();
        JsonObject ext = new JsonParser().parse(Base64Utils.decode(msgBody)).getAsJsonObject();
        assertEquals(3, ext.get("BusinessType").getAsInt());
        assertEquals(1001, ext.get("MessageType").getAsInt());
        assertEquals("fa-100001", ext.get("Conversation").getAsString());
        assertEquals("Rebar schedule rev 3", ext.getAsJsonObject("Content").get("text").getAsString());
    }
}
