package cn.symedor.brivirel.msguikit.business.actions.activity;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMsgVoiceHelper;
import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.brivirel.gintonic.utils.ActivityStack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A text typed or a voice recorded in a one-to-one chat goes to the other user with the app's message model, and the
 * Messages tab's row then reads the user's name; voice and reply messages show; a card picked from "+" → 名片 opens its contact;
 * the other user's recall shows in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class SingleMessageActivityTest {
    private static final String OTHER = "100002";

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        // FileProvider keeps its roots in a static cache; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    private ActivityController<SingleMessageActivity> chat() {
        // As NimUIKitImpl.startChatting opens a one-to-one chat.
        Intent intent = new Intent(UnionApplication.getContext(), SingleMessageActivity.class);
        intent.putExtra("session", new XZSession(OTHER, XZ_MSG_BTYPE.Single));
        ActivityController<SingleMessageActivity> chat = Robolectric.buildActivity(SingleMessageActivity.class, intent).setup();
        StartTestSupport.idleMainLooper(1);
        return chat;
    }

    private SingleMessageActivity openChat() {
        return chat().get();
    }

    /** After the send and back, the contact's Messages-tab row reads the contact's name, not the number. */
    @Test
    public void sendsATextToTheOtherUser() throws Exception {
        // The chat's opening asks the server for the contact (SingleMessageActivity.onResume), which fills XZSystemCache;
        // its title reading the name shows the answer is in.
        backend.answer("organization/contact/one", "{\"clientID\":\"" + OTHER + "\",\"userName\":\"Li Lei\",\"remark\":\"\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() == 3);
        ActivityController<SingleMessageActivity> chat = chat();
        SingleMessageActivity screen = chat.get();
        runMainLooperUntil(() -> "Li Lei".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));
        View root = screen.getWindow().getDecorView();
        EditText input = findView(root, EditText.class, null);
        assertNotNull(input);
        input.setText("See you at the site gate");
        TextView send = findView(root, TextView.class, "发送");
        assertNotNull(send);
        send.performClick();
        StartTestSupport.idleMainLooper(1);

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(OTHER);
        assertNotNull(conversation);
        List<EMMessage> messages = conversation.getAllMessages();
        EMMessage sent = messages.get(messages.size() - 1);
        assertEquals(EMMessage.ChatType.Chat, sent.getChatType());
        assertEquals(OTHER, sent.getTo());
        JsonObject body = new JsonParser().parse(Base64Utils.decode(sent.getStringAttribute("messageBody"))).getAsJsonObject();
        assertEquals(1001, body.get("MessageType").getAsInt());
        assertEquals("See you at the site gate", body.getAsJsonObject("Content").get("text").getAsString());

        ChatTestSupport.backToMessages(chat, main, rows);
        assertNotNull(UserTap.texts(rows), UserTap.findText(rows, "Li Lei"));
        assertNull(UserTap.texts(rows), UserTap.findText(rows, OTHER));
        // The row's long-press menu is titled as the row reads; the press is taken, so no click opens the chat.
        assertTrue(rows.findContainingItemView(UserTap.findText(rows, "Li Lei")).performLongClick());
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(UserTap.texts(menu), UserTap.findText(menu, "Li Lei"));
    }

    /** A text from a contact with a picture shows in the open chat, and the row's avatar loads the picture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTextFromAContactWithAPictureShows() throws Exception {
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        backend.answerFile("img/li-lei.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        backend.answer("organization/contact/one", "{\"clientID\":\"" + OTHER + "\",\"userName\":\"Li Lei\",\"remark\":\"\","
                + "\"img\":\"" + backend.baseUrl() + "/img/li-lei.png\"}");
        SingleMessageActivity screen = openChat();
        runMainLooperUntil(() -> "Li Lei".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));

        RecyclerView messages = findView(screen.getWindow().getDecorView(), RecyclerView.class, null);
        EMClient.getInstance().chatManager().deliverIncoming(
                ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"At the gate\"}", "At the gate"));
        runMainLooperUntil(() -> messages.getAdapter().getItemCount() > 0);
        View row = UserTap.rvRow(messages, messages.getAdapter().getItemCount() - 1);
        assertNotNull(UserTap.texts(row), UserTap.findText(row, "At the gate"));
        runMainLooperUntil(() -> backend.lastRequest("img/li-lei.png") != null);
    }

    /**
     * Going back from the chat before the sender's details reach the row's avatar; their arrival then throws
     * nothing (it threw "You cannot start a load for a destroyed activity" from Glide.with on the main thread).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goingBackBeforeTheSendersDetailsArriveThrowsNothing() throws Exception {
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The server answers the sender's details only once the chat is closed.
        CountDownLatch closed = new CountDownLatch(1);
        backend.answer("organization/contact/one", "{\"clientID\":\"" + OTHER + "\",\"userName\":\"Li Lei\",\"remark\":\"\","
                + "\"img\":\"" + backend.baseUrl() + "/img/li-lei.png\"}").holdAnswers("organization/contact/one", closed);
        EMClient.getInstance().chatManager().deliverIncoming(
                ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"At the gate\"}", "At the gate"));
        ActivityController<SingleMessageActivity> chat = chat();
        RecyclerView messages = findView(chat.get().getWindow().getDecorView(), RecyclerView.class, null);
        assertNotNull(UserTap.findText(UserTap.rvRow(messages, messages.getAdapter().getItemCount() - 1), "At the gate"));
        ChatTestSupport.backToMessages(chat, main, rows);

        // The user cache answers its lookups in turn: one asked now is answered after the row's.
        boolean[] answered = {false};
        XZSystemCache.getInstance().getAsyncUserCache(OTHER, true, new XZSysCacheHandler<UserDetailItem>() {
            @Override
            public void onResult(UserDetailItem user) {
                answered[0] = true;
            }
        });
        closed.countDown();
        runMainLooperUntil(() -> answered[0]);
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = StartTestSupport.awaitStartedActivity();
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class, open).setup().get();
        StartTestSupport.idleMainLooper(1);
        StartTestSupport.acceptImageUploads(backend, "voice-key");

        View root = chat.getWindow().getDecorView();
        findView(root, TextView.class, "语音").performClick();
        TextView talk = findView(root, TextView.class, "按住 说话");
        long pressedAt = System.currentTimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recorder writes its file, named by the time of the press, while the button is held; Robolectric's writes none.
        for (long t = pressedAt; t <= System.currentTimeMillis(); t++) {
            Files.write(new File(chat.getCacheDir(), "voice" + t + ".amr").toPath(), "#!AMR\n".getBytes());
        }
        StartTestSupport.idleMainLooper(2);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        runMainLooperUntil(() -> EMClient.getInstance().chatManager().getConversation(OTHER) != null
                && EMClient.getInstance().chatManager().getConversation(OTHER).getLastMessage().getType() == EMMessage.Type.VOICE);
        assertTrue(backend.lastRequest("").body.contains(StartTestSupport.UPLOAD_TOKEN));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(OTHER).getLastMessage();
        JsonObject body = new JsonParser().parse(Base64Utils.decode(sent.getStringAttribute("messageBody"))).getAsJsonObject();
        assertEquals(1002, body.get("MessageType").getAsInt());
        assertEquals(2, body.getAsJsonObject("Content").get("voiceLenth").getAsInt());
    }

    @Test
    public void showsAVoiceAndAReplyMessage() throws Exception {
        EMMessage voice = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        voice.setFrom(OTHER);
        voice.addBody(new EMVoiceMessageBody(File.createTempFile("voice", ".amr"), 3));
        voice.setAttribute("messageBody", ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_VOICE.getValue(),
                "{\"voiceLenth\":3}", "[语音]").getStringAttribute("messageBody"));
        EMClient.getInstance().chatManager().deliverIncoming(voice);
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_REPLY.getValue(),
                "{\"replyMessageType\":1001,\"replyTextStr\":\"On my way\",\"replyShowTitle\":\"Where are you?\","
                        + "\"replySendID\":\"100002\",\"replyReceiveID\":\"100001\",\"replyReceiveName\":\"Wang Fang\","
                        + "\"replyAtIDList\":[]}", "On my way"));

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        int last = messages.getAdapter().getItemCount() - 1;
        View voiceRow = messages.findViewHolderForAdapterPosition(last - 1).itemView;
        assertEquals("3\"", ((TextView) voiceRow.findViewById(R.id.message_item_audio_duration)).getText().toString());
        View replyRow = messages.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("On my way", ((TextView) replyRow.findViewById(R.id.tv_reply_txt_content)).getText().toString());
        assertEquals("Where are you?", ((TextView) replyRow.findViewById(R.id.tv_reply_receiver_name)).getText().toString());
    }

    /** A row that showed a picture reply, drawn again for a reply to a gif that is not on this phone, shows no picture. */
    @Test
    public void aGifReplyWithoutItsFileShowsNoEarlierPicture() throws Exception {
        EMClient.getInstance().chatManager().deliverIncoming(reply(1003,
                "{\\\"remoteUrl\\\":\\\"" + backend.baseUrl() + "/img/plan.png\\\",\\\"thumbnailWidth\\\":200,\\\"thumbnailHeight\\\":100}"));
        EMClient.getInstance().chatManager().deliverIncoming(reply(1006,
                "{\\\"emojiPackageName\\\":\\\"nopkg\\\",\\\"emojiName\\\":\\\"smile\\\",\\\"spellingName\\\":\\\"smile\\\"}"));

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        int last = messages.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(last - 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_pic).getVisibility());
        // The row is drawn again for the gif reply, as when scrolling reuses it.
        ((RecyclerView.Adapter) messages.getAdapter()).bindViewHolder(row, last);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_pic).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.sdv_gif).getVisibility());
    }

    private static EMMessage reply(int replyType, String replyContent) {
        return ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_REPLY.getValue(),
                "{\"replyMessageType\":" + replyType + ",\"replyContent\":\"" + replyContent + "\",\"replyTextStr\":\"Look\","
                        + "\"replyShowTitle\":\"[图片]\",\"replySendID\":\"100002\",\"replyReceiveID\":\"100001\","
                        + "\"replyReceiveName\":\"Wang Fang\",\"replyAtIDList\":[]}", "Look");
    }

    /** A row that showed a help card, drawn again for a red packet share without content, shows no earlier content. */
    @Test
    public void aRedPacketShareWithoutContentShowsNoEarlierCardText() throws Exception {
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.HELP_SYSTEM.getValue(),
                "{\"title\":\"How to sign in\",\"content\":\"Open the attendance page\"}", "How to sign in"));
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.RED_PACKETS_SHARE.getValue(),
                "{\"title\":\"Site bonus\"}", "Site bonus"));

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        int last = messages.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(last - 1);
        assertEquals("Open the attendance page", ((TextView) row.itemView.findViewById(R.id.tv_card_content)).getText().toString());
        // The row is drawn again for the red packet share, as when scrolling reuses it.
        ((RecyclerView.Adapter) messages.getAdapter()).bindViewHolder(row, last);
        assertEquals("Site bonus", ((TextView) row.itemView.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_card_content)).getText().toString());
    }

    /** A forwarded plan item card shows its time span from the start date to the end date. */
    @Test
    public void aForwardedPlanItemShowsItsStartThenEndDate() throws Exception {
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.CONSTRUCTION_PLAN_FORWARD.getValue(),
                "{\"locationName\":\"Block A\",\"itemName\":\"Formwork\",\"progress\":40,\"noticeStr\":\"Li Lei\","
                        + "\"itemStartTime\":1578225600000,\"itemEndTime\":1583064000000}", "[施工计划]Block A"));

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        View row = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView;
        assertEquals("时间:2020/01/05-2020/03/01", ((TextView) row.findViewById(R.id.tv_card_subcontent)).getText().toString());
    }

    /** A voice the user stopped plays again when tapped again. */
    @Test
    public void aStoppedVoicePlaysAgainWhenTappedAgain() throws Exception {
        File clip = File.createTempFile("voice", ".amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The players act as on a device: a call in a state that does not allow it throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        EMMessage voice = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        voice.setFrom(OTHER);
        voice.addBody(new EMVoiceMessageBody(clip, 3));
        voice.setAttribute("messageBody", ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_VOICE.getValue(),
                "{\"voiceLenth\":3}", "[语音]").getStringAttribute("messageBody"));
        EMClient.getInstance().chatManager().deliverIncoming(voice);

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        View bubble = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.message_item_content);
        bubble.performClick(); // plays
        StartTestSupport.idleMainLooper(1);
        bubble.performClick(); // stops
        assertFalse(XZMsgVoiceHelper.isPlaying);
        bubble.performClick(); // plays again
        StartTestSupport.idleMainLooper(1);
        assertTrue(XZMsgVoiceHelper.isPlaying);
        bubble.performClick(); // stops
    }

    /** A tapped video already on the phone goes to the player as the app's content address, readable by the player. */
    @Test
    public void aDownloadedVideoGoesToThePlayerThroughTheAppsProvider() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "video_1.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        EMMessage video = EMMessage.createReceiveMessage(EMMessage.Type.VIDEO);
        video.setFrom(OTHER);
        video.addBody(EMMessage.createVideoSendMessage(clip.getAbsolutePath(), "", 7, OTHER).getBody());
        video.setAttribute("messageBody", ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_VIDEO.getValue(),
                "{\"length\":7}", "[视频]").getStringAttribute("messageBody"));
        EMClient.getInstance().chatManager().deliverIncoming(video);

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.message_item_content).performClick();
        Intent play = StartTestSupport.awaitStartedActivity();
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** A stored message without the app's extension (a plain IM text) is dropped when the chat loads; the chat opens. */
    @Test
    public void aStoredMessageWithoutTheAppsExtensionIsDroppedWhenTheChatOpens() throws Exception {
        EMMessage plain = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        plain.setFrom(OTHER);
        plain.addBody(new EMTextMessageBody("Hello"));
        EMClient.getInstance().chatManager().deliverIncoming(plain);
        EMClient.getInstance().chatManager().deliverIncoming(ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(),
                "{\"text\":\"Gate B is open\"}", "Gate B is open"));

        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertNull(EMClient.getInstance().chatManager().getConversation(OTHER).getMessage(plain.getMsgId(), false));
    }

    /** A one-to-one chat opened while MainActivity is not on the stack (the app was started into another screen) opens. */
    @Test
    public void aChatOpensWithoutTheMainScreen() throws Exception {
        ActivityStack.getInstance().finishAllActivity();
        SingleMessageActivity first = openChat();
        XZSessionHelper.startSingleSession(first, "100003");
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(SingleMessageActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("100003", ((XZSession) started.getSerializableExtra("session")).getSessionId());
    }

    /** A one-to-one chat opened by the other user's id shows that user. */
    @Test
    public void aChatOpenedByTheUsersIdShowsTheUser() throws Exception {
        backend.answer("organization/contact/one", "{\"clientID\":\"" + OTHER + "\",\"userName\":\"Li Lei\",\"remark\":\"\"}");
        SingleMessageActivity.start(RuntimeEnvironment.getApplication(), OTHER, null, null);
        Intent open = StartTestSupport.awaitStartedActivity();
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class, open).setup().get();
        runMainLooperUntil(() -> "Li Lei".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()));
    }

    /** "+" → 名片 → a contact: the card sent into the chat opens that contact's detail when its name is tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPickedCardsNameOpensTheContact() throws Exception {
        backend.answer("organization/contact/list", "{\"contactList\":[{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\"}]}");
        SingleMessageActivity chat = openChat();
        RecyclerView messages = findView(chat.getWindow().getDecorView(), RecyclerView.class, null);
        int rowsBefore = messages.getAdapter().getItemCount();
        Intent picker = ChatTestSupport.openCardPicker(chat);
        SendPersonCartActivity cards = ChatTestSupport.pickCard(picker, "Zhang Wei");
        shadowOf(chat).receiveResult(picker, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        runMainLooperUntil(() -> messages.getAdapter().getItemCount() > rowsBefore);

        View row = UserTap.rvRow(messages, messages.getAdapter().getItemCount() - 1);
        UserTap.tap(row.findViewById(R.id.tv_card_name));
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("100003", started.getStringExtra("friendID"));
    }

    /** The contact recalls a text the open chat shows: a CMD message as ReCallMsgHandle.recallMsgWithMsgModel builds it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theContactsRecallShowsInTheOpenChat() throws Exception {
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        EMMessage text = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_TEXT.getValue(), "{\"text\":\"Wrong floor\"}", "Wrong floor");
        EMClient.getInstance().chatManager().deliverIncoming(text);
        RecyclerView messages = findView(openChat().getWindow().getDecorView(), RecyclerView.class, null);
        int last = messages.getAdapter().getItemCount() - 1;
        assertNotNull(UserTap.findText(UserTap.rvRow(messages, last), "Wrong floor"));

        EMMessage recall = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        recall.setFrom(OTHER);
        recall.setReceipt(ChatTestSupport.ME);
        recall.addBody(new EMCmdMessageBody("撤回的消息ID:" + text.getMsgId()));
        recall.setAttribute("messageBody", ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_RECALL.getValue(),
                "{\"conversationID\":\"" + OTHER + "\",\"clientID\":\"" + OTHER + "\",\"messageID\":\"" + text.getMsgId()
                        + "\",\"recallUserName\":\"Li Lei\"}", "").getStringAttribute("messageBody"));
        EMClient.getInstance().chatManager().deliverIncoming(recall);

        View row = UserTap.rvRow(messages, last);
        assertNotNull(UserTap.texts(row), UserTap.findText(row, "\"Li Lei\"撤回了一条消息"));
    }
}
