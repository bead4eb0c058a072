package cn.symedor.brivirel.newsolution.ui.chat.single;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.newsolution.ui.chat.message.SendBusinessCardMsg;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A text sent in the chat a contact's "send message" opens shows in the chat with its words; a card sent there opens its contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class PrivateChatAtyTest {
    private ActivityController<PrivateChatAty> openedChat;

    @Before
    public void setUp() throws Exception {
        StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The chat's fragment listens to the IM client, which outlives the test, until the chat is paused: left open,
        // it would lay out a later test's messages for its conversation as its own.
        if (openedChat != null) {
            ChatTestSupport.close(openedChat);
        }
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    /** A contact of the contact list, and its "send message"; before it, the card (if any) is sent into that chat. */
    private PrivateChatAty openChat(boolean sendCard) throws Exception {
        Intent contact = new Intent(UnionApplication.getContext(), ContactDetailActivity.class);
        contact.putExtra("contactd", "9");
        contact.putExtra("clientId", 100002);
        contact.putExtra("is_friend", true);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, contact).setup().get();
        StartTestSupport.idleMainLooper(1);
        if (sendCard) {
            SendBusinessCardMsg.getInstance(detail).setChatType(0).setReceipt("100002").setContent("发送了[Zhao Min]的名片")
                    .setClientId(100003).setNickName("Zhao Min").setAvatarImg("").setClientCode("MM100003").sendTextMessage();
        }
        UserTap.tap(detail, R.id.btn_send_message);
        Intent open = shadowOf(detail).getNextStartedActivity();
        openedChat = Robolectric.buildActivity(PrivateChatAty.class, open).setup();
        StartTestSupport.idleMainLooper(1);
        return openedChat.get();
    }

    @Test
    public void showsASentText() throws Exception {
        PrivateChatAty chat = openChat(false);
        UserTap.type(findView(chat.getWindow().getDecorView(), EditText.class, null), "Gate code is 4411");
        UserTap.tapText(chat, "发送");
        StartTestSupport.idleMainLooper(1);

        ListView list = findView(chat.getWindow().getDecorView(), ListView.class, null);
        TextView text = UserTap.lvRow(list, list.getCount() - 1).findViewById(R.id.tv_chatcontent);
        assertEquals("Gate code is 4411", text.getText().toString());
        UserTap.onScreen(text);
    }

    /** A device comment forwarded into the chat shows with its title, and a tap on it throws nothing. */
    @Test
    public void aForwardedDeviceCommentShowsAndTakesATap() throws Exception {
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming("100002", 0, 9401,
                "{\"groupID\":\"g7\",\"deviceID\":\"d1\",\"title\":\"Crane 3\",\"commentDetails\":\"Oil leak fixed\"}",
                "[转发][设备管理]Crane 3"));
        PrivateChatAty chat = openChat(false);

        ListView list = findView(chat.getWindow().getDecorView(), ListView.class, null);
        View row = UserTap.lvRow(list, list.getCount() - 1);
        assertEquals("[设备管理]Crane 3", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        UserTap.tap(row.findViewById(R.id.bubble));
        StartTestSupport.idleMainLooper(1);
    }

    /** A card sent into the chat opens that contact's detail when its name is tapped. */
    @Test
    public void aSentCardsNameOpensTheContact() throws Exception {
        PrivateChatAty chat = openChat(true);
        UserTap.tap(UserTap.findText(chat.getWindow().getDecorView(), "Zhao Min"));

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("100003", started.getStringExtra("friendID"));
    }

    /** A second contact opened while the first stays open: the first's "send message" still opens its own chat. */
    @Test
    public void theFirstOfTwoOpenContactsOpensItsOwnChat() throws Exception {
        Intent first = new Intent(UnionApplication.getContext(), ContactDetailActivity.class)
                .putExtra("contactd", "9").putExtra("clientId", 100002).putExtra("is_friend", true);
        ContactDetailActivity firstDetail = Robolectric.buildActivity(ContactDetailActivity.class, first).setup().get();
        Intent second = new Intent(UnionApplication.getContext(), ContactDetailActivity.class)
                .putExtra("contactd", "10").putExtra("clientId", 100003).putExtra("is_friend", true);
        Robolectric.buildActivity(ContactDetailActivity.class, second).setup();
        StartTestSupport.idleMainLooper(1);

        UserTap.tap(firstDetail, R.id.btn_send_message);
        assertEquals("100002", shadowOf(firstDetail).getNextStartedActivity().getStringExtra("conversation_id"));
    }
}
