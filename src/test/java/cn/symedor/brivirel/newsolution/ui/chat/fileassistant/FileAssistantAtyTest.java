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
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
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

/**
 * A note typed in the file assistant (the chat with oneself) is sent to the message server as an assistant
 * message; so is a contact's card picked from its "+" → 名片.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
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

    /** As the chat list opens the file assistant's conversation. */
    private static FileAssistantAty openAssistant() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), FileAssistantAty.class);
        intent.putExtra("conversationID", "fa-100001");
        intent.putExtra("conversation_id", "fa-100001");
        FileAssistantAty screen = Robolectric.buildActivity(FileAssistantAty.class, intent).setup().get();
        StartTestSupport.idleMainLooper(1);
        return screen;
    }

    private static JsonObject lastSent(StubBackend backend) {
        String msgBody = new JsonParser().parse(backend.lastRequest("message/send").body).getAsJsonObject().get("msgBody").getAsString();
        return new JsonParser().parse(Base64Utils.decode(msgBody)).getAsJsonObject();
    }

    @Test
    public void sendsATypedNoteToTheAssistant() throws Exception {
        FileAssistantAty screen = openAssistant();

        View root = screen.getWindow().getDecorView();
        EditText input = findView(root, EditText.class, null);
        assertNotNull(input);
        input.setText("Rebar schedule rev 3");
        findView(root, TextView.class, "发送").performClick();
        runMainLooperUntil(() -> backend.lastRequest("message/send") != null);

        JsonObject ext = lastSent(backend);
        assertEquals(3, ext.get("BusinessType").getAsInt());
        assertEquals(1001, ext.get("MessageType").getAsInt());
        assertEquals("fa-100001", ext.get("Conversation").getAsString());
        assertEquals("Rebar schedule rev 3", ext.getAsJsonObject("Content").get("text").getAsString());
    }

    @Test
    public void sendsAPickedCardToTheAssistant() throws Exception {
        backend.answer("organization/contact/list", "{\"contactList\":[{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\"}]}");
        FileAssistantAty screen = openAssistant();
        int sendsBefore = backend.requests("message/send").size();
        Intent picker = ChatTestSupport.openCardPicker(screen);
        assertEquals(SendPersonCartActivity.class.getName(), picker.getComponent().getClassName());
        ChatTestSupport.pickCard(picker, "Zhang Wei");
        runMainLooperUntil(() -> backend.requests("message/send").size() > sendsBefore);

        JsonObject ext = lastSent(backend);
        assertEquals(8003, ext.get("MessageType").getAsInt());
        assertEquals("100003", ext.getAsJsonObject("Content").get("clientID").getAsString());
        assertEquals("Zhang Wei", ext.getAsJsonObject("Content").get("userName").getAsString());
    }
}
