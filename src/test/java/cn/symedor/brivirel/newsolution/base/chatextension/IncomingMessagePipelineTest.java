package cn.symedor.brivirel.newsolution.base.chatextension;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.messagemanger.IXZConvMsgHandlerCallBack;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.start.StartTestSupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A message from another user, handed over by the IM server, reaches the app's receive pipeline and the Messages tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class IncomingMessagePipelineTest {
    private static final String OTHER = "100002";

    private UnionApplication app;

    @Before
    public void setUp() throws Exception {
        app = (UnionApplication) RuntimeEnvironment.getApplication();
        StartTestSupport.startBackend();
        ChatTestSupport.signIn(app);
        DemoHelper.getInstance().init(app);
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    @Test
    public void anIncomingTextReachesTheOpenChatTheConversationStoreAndTheNotification() throws Exception {
        final List<XZMessage> shownInChat = new ArrayList<>();
        Activity chatScreen = Robolectric.buildActivity(Activity.class).create().get();
        XZConversationMsgHandler.getInstance().registerConversation(chatScreen, OTHER, XZ_MSG_BTYPE.Single);
        XZConversationMsgHandler.getInstance().setConvMsgHandlerCallBack(new IXZConvMsgHandlerCallBack() {
            @Override
            public void didReceiveNewMsg(ArrayList<XZMessage> msgList) {
                shownInChat.addAll(msgList);
            }

            @Override
            public void didReceiveMessagesRead(ArrayList<XZMessage> msgList) {
            }
        });

        EMMessage message = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"hello\"}", "hello");
        EMClient.getInstance().chatManager().deliverIncoming(message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shownInChat.size());
        assertEquals(message.getMsgId(), shownInChat.get(0).getEmMsgBean().getMsgId());
        ConversationItem stored = ConversationDBManage.getInstance().getOneConversation(OTHER);
        assertNotNull("the conversation store holds the chat", stored);
        assertEquals(XZ_MSG_TYPE.NORMAL_TEXT.getValue(), stored.getMsgModel().getMessageType());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /** A one-to-one conversation is unread (0) while its last message is not acknowledged as read, and read (1) once it is. */
    @Test
    public void aConversationIsUnreadUntilItsLastMessageIsAcknowledgedRead() throws Exception {
        EMMessage message = ChatTestSupport.incoming("100009", 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"hello\"}", "hello");
        EMClient.getInstance().chatManager().deliverIncoming(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ConversationDBManage.getInstance().getOneConversation("100009").getIsRead());

        EMClient.getInstance().chatManager().ackMessageRead("100009", message.getMsgId());
        assertEquals(1, ConversationItem.makeConversionItemFormMessage(ChatTestSupport.extOf(message), false).getIsRead());
    }

    @Test
    public void twoNewSendersLeaveTwoNewRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        runMainLooperUntil(() -> adapter.getItemCount() == 3);

        for (String sender : new String[]{"100005", "100006"}) {
            EMMessage message = ChatTestSupport.incoming(sender, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"hello\"}", "hello");
            EMClient.getInstance().chatManager().deliverIncoming(message);
            runMainLooperUntil(() -> adapter.getDataList().stream().anyMatch(row -> sender.equals(row.getConversationID())));
        }
        assertEquals(5, adapter.getItemCount());
    }

    /** "You were removed" in a listed group chat takes the group's row away. */
    @Test
    public void aRemovalFromAListedGroupChatTakesItsRowAway() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        runMainLooperUntil(() -> adapter.getItemCount() == 3);

        EMMessage removal = ChatTestSupport.incoming("100003", 1, XZ_MSG_TYPE.GROUP_REMOVE.getValue(), "{\"groupID\":\"ag0001\"}", "你已被[Han Meimei]移出[选人聊]");
        JsonObject ext = new JsonParser().parse(Base64Utils.decode(removal.getStringAttribute("messageBody"))).getAsJsonObject();
        ext.addProperty("Conversation", "ag0001");
        removal.setAttribute("messageBody", Base64Utils.encode(ext.toString()));
        EMClient.getInstance().chatManager().deliverIncoming(removal);
        StartTestSupport.idleMainLooper(1);
        assertFalse(adapter.getDataList().stream().anyMatch(row -> "ag0001".equals(row.getConversationID())));
    }

    @Test
    public void aSafetyNoticeForTheCheckerReachesTheConversationStoreWithItsTag() throws Exception {
        EMMessage message = ChatTestSupport.incoming("100007", 0, XZ_MSG_TYPE.SAFETY_SEND_TO_CHECKER_RECTFY_MSG.getValue(), "{\"quaType\":1,\"qualityTitle\":\"Scaffold\"}", "整改通知");
        EMClient.getInstance().chatManager().deliverIncoming(message);
        shadowOf(Looper.getMainLooper()).idle();

        ConversationItem stored = ConversationDBManage.getInstance().getOneConversation("100007");
        assertNotNull("the conversation store holds the notice", stored);
        assertEquals("[安全]整改通知", stored.getLastestMessage());
    }

    @Test
    public void aSafetyNoticeWithoutADetailStringReachesTheConversationStore() throws Exception {
        EMMessage message = ChatTestSupport.incoming("100008", 0, XZ_MSG_TYPE.SAFETY_SEND_TO_CHECKER_RECTFY_MSG.getValue(), "{\"quaType\":1,\"qualityTitle\":\"Scaffold\"}", null);
        EMClient.getInstance().chatManager().deliverIncoming(message);
        shadowOf(Looper.getMainLooper()).idle();

        ConversationItem stored = ConversationDBManage.getInstance().getOneConversation("100008");
        assertNotNull("the conversation store holds the notice", stored);
        assertEquals("[安全]", stored.getLastestMessage());
    }
}
