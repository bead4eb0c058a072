package cn.symedor.brivirel.newsolution.ui.chat.group;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A text typed in a work group's whole-group chat goes to the group with the app's message model; a
 * contact's card picked from its "+" → 名片 shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class GroupChatAtyTest {

    @Before
    public void setUp() throws Exception {
        StartTestSupport.startBackend().answer("organization/contact/list",
                "{\"contactList\":[{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\"}]}");
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    /** As the work tab opens a work group's chat. */
    private static ActivityController<GroupChatAty> openChat() {
        Intent intent = new Intent(UnionApplication.getContext(), GroupChatAty.class);
        intent.putExtra("current_id", ChatTestSupport.ME);
        intent.putExtra("chatType", 1);
        intent.putExtra("conversation_id", "group-all-7");
        intent.putExtra("groupID", "g7");
        ActivityController<GroupChatAty> screen = Robolectric.buildActivity(GroupChatAty.class, intent).setup();
        StartTestSupport.idleMainLooper(1);
        return screen;
    }

    @Test
    public void sendsATextToTheGroup() throws Exception {
        GroupChatAty screen = openChat().get();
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

    /** A reply to another member's text goes out, though the server gives no details of that member. */
    @Test
    public void aReplyToAMemberTheServerHasNoDetailsOfIsSent() throws Exception {
        EMMessage text = ChatTestSupport.incoming("100004", 1, 1001, "{\"text\":\"Pump is late\",\"atList\":\"\"}", "[文字]");
        text.setChatType(EMMessage.ChatType.GroupChat);
        text.setTo("group-all-7");
        EMClient.getInstance().chatManager().deliverIncoming(text);
        GroupChatAty chat = openChat().get();
        GroupChatFrt frt = (GroupChatFrt) chat.getSupportFragmentManager().getFragments().get(0);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("group-all-7");
        frt.onMessageBubbleReplyClick(conversation.getLastMessage());
        frt.sendReplyMsg("On my way");

        runMainLooperUntil(() -> conversation.getAllMsgCount() == 2);
        EMMessage reply = conversation.getLastMessage();
        assertEquals(1007, ChatTestSupport.extOf(reply).getMessageType());
        assertTrue(ChatTestSupport.extOf(reply).getContent().toString().contains("On my way"));
    }

    @Test
    public void showsAPickedCard() throws Exception {
        ActivityController<GroupChatAty> screen = openChat();
        GroupChatAty chat = screen.get();
        Intent picker = ChatTestSupport.openCardPicker(chat);
        assertEquals(SendPersonCartActivity.class.getName(), picker.getComponent().getClassName());
        // The picker covers the chat (its pause reads the top task).
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = chat.getComponentName();
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        screen.pause();
        ChatTestSupport.pickCard(picker, "Zhang Wei");
        screen.resume();
        StartTestSupport.idleMainLooper(1);

        ListView list = findView(chat.getWindow().getDecorView(), ListView.class, null);
        View row = UserTap.lvRow(list, list.getCount() - 1);
        TextView name = row.findViewById(R.id.tv_card_name);
        assertEquals("Zhang Wei", name.getText().toString());
        UserTap.onScreen(name);
        assertEquals("ID：MM100003", ((TextView) row.findViewById(R.id.tv_client_id)).getText().toString());
    }
}
