package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A topic chat shows its messages as a user reads them: texts on their sides with their avatars, a picture, a
 * voice, a text that arrives while it is open, a construction plan under its own label, a plan the user shared, a
 * reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class SelectPersonAtyTest {
    private static final String OTHER = "100003";

    @Before
    public void setUp() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("subgroup/new/one", "{\"groupID\":\"sg8\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Slab B pour crew\","
                + "\"groupAdminID\":\"100009\"}");
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    @Test
    public void showsTextsOnTheirSidesAPictureAndAVoice() throws Exception {
        File picture = File.createTempFile("slab", ".png");
        // A 1x1 PNG.
        Files.write(picture.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        receive(new EMImageMessageBody(picture), XZ_MSG_TYPE.NORMAL_IMAGE, "{\"thumbnailWidth\":1,\"thumbnailHeight\":1}", "[图片]");
        receive(new EMVoiceMessageBody(File.createTempFile("voice", ".amr"), 4), XZ_MSG_TYPE.NORMAL_VOICE, "{\"voiceLenth\":4}", "[语音]");
        SelectPersonAty chat = openChat();
        ListView list = findView(chat.getWindow().getDecorView(), ListView.class, null);
        // A text that arrives while the chat is open shows at once.
        receive(null, XZ_MSG_TYPE.NORMAL_TEXT, "{\"text\":\"Pump is late\",\"atList\":\"\"}", "[文字]");
        runMainLooperUntil(() -> list.getCount() == 3);
        EditText input = findView(chat.getWindow().getDecorView(), EditText.class, null);
        UserTap.type(input, "Pour at nine");
        UserTap.tapText(chat, "发送");
        StartTestSupport.idleMainLooper(1);

        assertEquals(4, list.getCount());
        int width = list.getWidth();
        // Received: the avatar at the left edge, the bubble beside it; sent: the bubble, then the avatar at the right edge.
        View received = UserTap.lvRow(list, 2);
        assertEquals("Pump is late", ((TextView) received.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertTrue(left(avatarOf(received)) < width / 4 && left(received.findViewById(R.id.bubble)) > left(avatarOf(received)));
        View sent = UserTap.lvRow(list, 3);
        assertEquals("Pour at nine", ((TextView) sent.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertTrue(right(avatarOf(sent)) > width * 3 / 4 && right(sent.findViewById(R.id.bubble)) < right(avatarOf(sent)));

        ImageView thumbnail = UserTap.lvRow(list, 0).findViewById(R.id.image);
        runMainLooperUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        UserTap.onScreen(thumbnail);
        TextView length = UserTap.lvRow(list, 1).findViewById(R.id.tv_length);
        assertEquals("4\"", length.getText().toString());
        UserTap.onScreen(length);
    }

    /** A construction plan's row shows its own label, none of the other business labels of the shared row layout. */
    @Test
    public void aPlanRowShowsOnlyItsOwnLabel() throws Exception {
        receive(null, XZ_MSG_TYPE.CONSTRUCTION_PLAN_ITEM, "{\"title\":\"Slab B pour\",\"progress\":40}", "[计划]Slab B pour");
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 1);
        View row = UserTap.lvRow(list, 0);
        UserTap.onScreen(row.findViewById(R.id.consplan));
        for (int other : new int[]{R.id.quality, R.id.notice, R.id.conslog, R.id.progresss}) {
            assertFalse(UserTap.texts(row), row.findViewById(other).isShown());
        }
    }

    /** A plan item (9501), a plan share (9503) and a plan reminder (9504) show their own words; the chat keeps working. */
    @Test
    public void planItemShareAndReminderShowTheirWords() throws Exception {
        String item = "{\"planID\":\"p5\",\"groupID\":\"g7\",\"locationName\":\"Slab B\",\"itemName\":\"Pour\",\"progress\":40,"
                + "\"itemStartTime\":1700000000000,\"itemEndTime\":1700600000000,\"noticeStr\":\"Li Lei\",\"type\":2}";
        receive(null, XZ_MSG_TYPE.CONSTRUCTION_PLAN_ITEM, item, "[计划]Slab B Pour");
        receive(null, XZ_MSG_TYPE.CONSTRUCTION_PLAN_FORWARD, item, "[转发]Slab B Pour");
        receive(null, XZ_MSG_TYPE.CONSTRUCTIONPLAN_PLAN, "{\"title\":\"施工计划\",\"content\":\"Slab B pour starts at nine\","
                + "\"modelType\":5,\"planID\":\"p5\",\"groupID\":\"g7\",\"pushTime\":1700000000000}", "[计划]Slab B pour starts at nine");
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 3);
        String itemRow = UserTap.texts(UserTap.lvRow(list, 0));
        assertTrue(itemRow, itemRow.contains("施工位置:Slab B") && itemRow.contains("分部分项:Pour") && itemRow.contains("进度:40%"));
        String shareRow = UserTap.texts(UserTap.lvRow(list, 1));
        assertTrue(shareRow, shareRow.contains("施工计划：Slab BPour") && shareRow.contains("负责人:Li Lei"));
        UserTap.onScreen(UserTap.findText(UserTap.lvRow(list, 2), "Slab B pour starts at nine"));
    }

    /** A construction plan the user shared into the topic chat shows as its sent row; once sent, no failure mark. */
    @Test
    public void aSentPlanRowShows() throws Exception {
        ForwardBean topic = new ForwardBean();
        topic.forwardToId = "sg8";
        topic.forwardingToType = 2;
        MessageForwardHelper.getInstance().shareMessage("{\"type\":2,\"locationName\":\"Slab B\",\"subItemName\":\"Pour\"}", topic);
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 1);
        View row = UserTap.lvRow(list, 0);
        UserTap.onScreen(row.findViewById(R.id.consplan));
        assertFalse(row.findViewById(R.id.msg_status).isShown());
    }

    /** A plan the user shares with a note shows as its sent row, followed by the note. */
    @Test
    public void aPlanSharedWithANoteShowsTheNote() throws Exception {
        ForwardBean topic = new ForwardBean();
        topic.forwardToId = "sg8";
        topic.forwardingToType = 2;
        topic.forwardingLeaveMsg = "Please check the pour";
        MessageForwardHelper.getInstance().shareMessage("{\"type\":2,\"locationName\":\"Slab B\",\"subItemName\":\"Pour\"}", topic);
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 2);
        UserTap.onScreen(UserTap.lvRow(list, 0).findViewById(R.id.consplan));
        TextView note = UserTap.lvRow(list, 1).findViewById(R.id.tv_chatcontent);
        assertEquals("Please check the pour", note.getText().toString());
        UserTap.onScreen(note);
    }

    /** A plan post that came without a detail string, forwarded into the topic chat, shows there as a sent row. */
    @Test
    public void aPlanWithoutADetailStringIsForwarded() throws Exception {
        ForwardBean topic = new ForwardBean();
        topic.forwardToId = "sg8";
        topic.forwardingToType = 2;
        EMMessage plan = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.CONSTRUCTION_PLAN_POST.getValue(),
                "{\"title\":\"Slab B pour\",\"planID\":\"p5\",\"groupID\":\"g7\"}", null);
        MessageForwardHelper.getInstance().forwardMessage(plan, null, topic);
        runMainLooperUntil(() -> EMClient.getInstance().chatManager().getConversation("sg8") != null
                && EMClient.getInstance().chatManager().getConversation("sg8").getAllMsgCount() == 1);
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 1);
        UserTap.onScreen(UserTap.lvRow(list, 0).findViewById(R.id.consplan));
    }

    /** A reply another member sends shows its words. */
    @Test
    public void aReceivedReplyShows() throws Exception {
        receive(null, XZ_MSG_TYPE.NORMAL_REPLY, "{\"replyMessageType\":1001,\"replyShowTitle\":\"Pour at nine\","
                + "\"replyTextStr\":\"Pump is late\",\"replySendID\":\"100001\",\"replyReceiveID\":\"100001\"}", "Pump is late");
        ListView list = findView(openChat().getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 1);
        TextView words = UserTap.lvRow(list, 0).findViewById(R.id.tv_reply_txt_content);
        assertEquals("Pump is late", words.getText().toString());
        UserTap.onScreen(words);
    }

    /** A reply to another member's text goes out, and closes the reply box, though the server gives no details of that member. */
    @Test
    public void aReplyToAMemberTheServerHasNoDetailsOfIsSent() throws Exception {
        receive(null, XZ_MSG_TYPE.NORMAL_TEXT, "{\"text\":\"Pump is late\",\"atList\":\"\"}", "[文字]");
        SelectPersonAty chat = openChat();
        ListView list = findView(chat.getWindow().getDecorView(), ListView.class, null);
        runMainLooperUntil(() -> list.getCount() == 1);
        SelectPersonFrt frt = chat.getSelectPersonFrt();
        frt.onMessageBubbleReplyClick(EMClient.getInstance().chatManager().getConversation("sg8").getLastMessage());
        frt.sendReplyMsg("On my way");

        runMainLooperUntil(() -> EMClient.getInstance().chatManager().getConversation("sg8").getAllMsgCount() == 2);
        EMMessage reply = EMClient.getInstance().chatManager().getConversation("sg8").getLastMessage();
        assertEquals(XZ_MSG_TYPE.NORMAL_REPLY.getValue(), ChatTestSupport.extOf(reply).getMessageType());
        assertTrue(reply.getStringAttribute("messageBody"), ChatTestSupport.extOf(reply).getContent().toString().contains("On my way"));
    }

    /** Opens the topic chat as the topic chat list does, once it shows the topic's name. */
    private static SelectPersonAty openChat() throws Exception {
        Intent open = new Intent(UnionApplication.getContext(), SelectPersonAty.class);
        open.putExtra("current_id", ChatTestSupport.ME);
        open.putExtra("conversation_id", "sg8");
        open.putExtra("conversation_name", "Slab B crew");
        open.putExtra("groupID", "g7");
        SelectPersonAty chat = Robolectric.buildActivity(SelectPersonAty.class, open).setup().get();
        TextView title = chat.findViewById(R.id.tv_title);
        runMainLooperUntil(() -> "Slab B pour crew".equals(title.getText().toString()));
        return chat;
    }

    /** A message another member sends to the topic chat, as the IM server hands it over. */
    private static void receive(EMMessageBody file, XZ_MSG_TYPE type, String content, String showDetail) throws Exception {
        EMMessage ext = ChatTestSupport.incoming(OTHER, 2, type.getValue(), content, showDetail);
        EMMessage message = ext;
        if (file != null) {
            message = EMMessage.createReceiveMessage(file instanceof EMImageMessageBody ? EMMessage.Type.IMAGE : EMMessage.Type.VOICE);
            message.setFrom(OTHER);
            message.addBody(file);
            message.setAttribute("messageBody", ext.getStringAttribute("messageBody"));
        }
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setTo("sg8");
        EMClient.getInstance().chatManager().deliverIncoming(message);
    }

    /** The row's avatar, shown with a picture. */
    private static View avatarOf(View row) throws Exception {
        ImageView avatar = row.findViewById(R.id.iv_userhead);
        runMainLooperUntil(() -> avatar.getDrawable() != null);
        UserTap.onScreen(avatar);
        return avatar;
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    private static int right(View v) {
        return left(v) + v.getWidth();
    }
}
