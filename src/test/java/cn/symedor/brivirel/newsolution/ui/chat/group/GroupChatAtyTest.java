package cn.symedor.brivirel.newsolution.ui.chat.group;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.start.StartTestSupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 15: a text typed in a work group's whole-group chat goes to the group with the app's message model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class GroupChatAtyTest {

    @Before
    public void setUp() throws Exception {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        EMClient.getInstance().login(ChatTestSupport.ME, ChatTestSupport.IM_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void sendsATextToTheGroup() throws Exception {
        // As the work tab opens a work group's chat.
        Intent intent = new Intent(UnionApplication.getContext(), GroupChatAty.class);
        intent.putExtra("current_id", ChatTestSupport.ME);
        intent.putExtra("chatType", 1);
        intent.putExtra("conversation_id", "group-all-7");
        intent.putExtra("groupID", "g7");
        GroupChatAty screen = Robolectric.buildActivity(GroupChatAty.class, intent).setup().get();
        StartTestSupport.idleMainLooper(1);
        assertEquals("group-all-7", screen.getConversationID());

        View root = screen.getWindow().getDecorView();
        EditText input = findView(root, EditText.class, null);
        assertNotNull(input);
        input.setText("Concrete arrives at nine");
        TextView send = findView(root, TextView.class, "发送");
        assertNotNull(send);
        send.performClick();
        StartTestSupport.idleMainLooper(1);

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("group-all-7");
        List<EMMessage> messages = conversation.getAllMessages();
        EMMessage sent = messages.get(messages.size() - 1);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        JsonObject body = new JsonParser().parse(Base64Utils.decode(sent.getStringAttribute("messageBody"))).getAsJsonObject();
        assertEquals(1001, body.get("MessageType").getAsInt());
        assertEquals(1, body.get("BusinessType").getAsInt());
        assertEquals("Concrete arrives at nine", body.getAsJsonObject("Content").get("text").getAsString());
    }
}
