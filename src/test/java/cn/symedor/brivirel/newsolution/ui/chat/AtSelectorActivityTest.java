package cn.symedor.brivirel.newsolution.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatFrt;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;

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
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "@" typed in a chat opens the member picker; the picked member is put into the message box and sent as mentioned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class AtSelectorActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("organization/groupchat/one", "{\"groupID\":\"gc7\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Tower B all\","
                + "\"groupAdminID\":\"100009\",\"adminAtOnly\":0}");
        backend.answer("organization/groupchat/member/list", "[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\",\"isActive\":1},"
                + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1}]");
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    /** After the send and back, the group's Messages-tab row reads the group chat's name, which the chat asked for. */
    @Test
    public void thePickedMemberIsMentionedInTheInput() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() == 3);
        Intent open = new Intent(UnionApplication.getContext(), GroupMessageActivity.class);
        open.putExtra("session", new XZSession("gc7", XZ_MSG_BTYPE.Group));
        ActivityController<GroupMessageActivity> screen = Robolectric.buildActivity(GroupMessageActivity.class, open).setup();
        GroupMessageActivity chat = screen.get();
        TextView title = chat.findViewById(R.id.tv_title);
        runMainLooperUntil(() -> "Tower B all".contentEquals(title.getText()));
        // The picker lists the members cached for gc7, which the chat refreshes as it opens.
        ChatTestSupport.awaitCachedMembers("gc7", "Wang Fang", "Li Lei");
        EditText input = findView(chat.getWindow().getDecorView(), EditText.class, null);
        input.getText().insert(input.getSelectionStart(), "@");

        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AtSelectorActivity.class.getName(), picker.getComponent().getClassName());
        AtSelectorActivity selector = Robolectric.buildActivity(AtSelectorActivity.class, picker).setup().get();
        ListView members = selector.findViewById(R.id.lv_listview);
        runMainLooperUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        assertEquals(1, members.getAdapter().getCount());
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        StartTestSupport.idleMainLooper(1);
        assertTrue(input.getText().toString(), input.getText().toString().startsWith("@Li Lei"));

        input.getText().append("bring the drawings");
        findView(chat.getWindow().getDecorView(), TextView.class, "发送").performClick();
        StartTestSupport.idleMainLooper(1);
        String sent = EMClient.getInstance().chatManager().getConversation("gc7").getLastMessage().getStringAttribute("messageBody");
        JsonObject content = new JsonParser().parse(Base64Utils.decode(sent)).getAsJsonObject().getAsJsonObject("Content");
        assertEquals("100002", content.get("atList").getAsString());
        assertEquals(1, content.get("atType").getAsInt());

        ChatTestSupport.backToMessages(screen, main, rows);
        assertNotNull(UserTap.texts(rows), UserTap.findText(rows, "Tower B all"));
    }

    @Test
    public void theWholeGroupChatSendsThePickedMemberOrEveryoneAsMentioned() throws Exception {
        // As the full Work tab's whole-group entry opens it.
        GroupChatAty chat = openWholeGroupChat();
        TextView title = chat.findViewById(R.id.tv_title);
        runMainLooperUntil(() -> "Tower B all".contentEquals(title.getText()));

        AtSelectorActivity selector = openPicker(chat);
        ListView members = selector.findViewById(R.id.lv_listview);
        runMainLooperUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        JsonObject content = sendPick(chat, "gc7", selector, "@Li Lei ").getAsJsonObject("Content");
        assertEquals("100002", content.get("atList").getAsString());
        assertEquals(1, content.get("atType").getAsInt());

        selector = openPicker(chat);
        selector.findViewById(R.id.rl_atall).performClick();
        assertEquals(2, sendPick(chat, "gc7", selector, "@所有人 ").getAsJsonObject("Content").get("atType").getAsInt());
    }

    /** Members mentioned by a long press on their avatars: each sent text mentions only its own member. */
    @Test
    public void aMentionedMemberIsNotMentionedAgainInTheNextText() throws Exception {
        GroupChatAty chat = openWholeGroupChat();
        GroupChatFrt frt = (GroupChatFrt) chat.getSupportFragmentManager().getFragments().get(0);
        EditText input = findView(chat.getWindow().getDecorView(), EditText.class, null);

        // What a long press on a member's avatar does once the member's name is known.
        frt.inputAtUsername("100002", "Li Lei", true);
        input.getText().append("bring the drawings");
        UserTap.tapText(chat, "发送");
        StartTestSupport.idleMainLooper(1);
        frt.inputAtUsername("100003", "Han Meimei", true);
        input.getText().append("check the rebar");
        UserTap.tapText(chat, "发送");
        StartTestSupport.idleMainLooper(1);

        String sent = EMClient.getInstance().chatManager().getConversation("gc7").getLastMessage().getStringAttribute("messageBody");
        assertEquals("100003", new JsonParser().parse(Base64Utils.decode(sent)).getAsJsonObject().getAsJsonObject("Content").get("atList").getAsString());
    }

    @Test
    public void aTopicChatSendsThePickedMemberOrEveryoneAsMentioned() throws Exception {
        backend.answer("subgroup/member/list", "[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\",\"isActive\":1},"
                + "{\"clientID\":\"100003\",\"userName\":\"Han Meimei\",\"isActive\":1}]");
        backend.answer("subgroup/new/one", "{\"groupID\":\"sg9\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Slab B crew\"}");
        // As the topic chat list opens a topic chat.
        Intent open = new Intent(UnionApplication.getContext(), SelectPersonAty.class);
        open.putExtra("current_id", ChatTestSupport.ME);
        open.putExtra("conversation_id", "sg9");
        open.putExtra("conversation_name", "Slab B");
        open.putExtra("groupID", "g7");
        SelectPersonAty chat = Robolectric.buildActivity(SelectPersonAty.class, open).setup().get();
        TextView title = chat.findViewById(R.id.tv_title);
        runMainLooperUntil(() -> "Slab B crew".contentEquals(title.getText()));

        AtSelectorActivity selector = openPicker(chat);
        ListView members = selector.findViewById(R.id.lv_listview);
        runMainLooperUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        assertEquals(1, members.getAdapter().getCount());
        assertTrue(backend.lastRequest("subgroup/member/list").body.contains("sg9"));
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        JsonObject sent = sendPick(chat, "sg9", selector, "@Han Meimei ");
        JsonObject content = sent.getAsJsonObject("Content");
        assertEquals("100003", content.get("atList").getAsString());
        assertEquals(1, content.get("atType").getAsInt());
        // As a plain text: the receivers' conversation list shows the chat and what was sent.
        assertEquals("Slab B crew", sent.get("Title").getAsString());
        assertEquals("[文字]", sent.get("ShowDetailStr").getAsString());

        selector = openPicker(chat);
        selector.findViewById(R.id.rl_atall).performClick();
        assertEquals(2, sendPick(chat, "sg9", selector, "@所有人 ").getAsJsonObject("Content").get("atType").getAsInt());
    }

    /** A group where only its owner may remind everyone: a member is not offered the row, the owner is. */
    @Test
    public void onlyTheOwnerIsOfferedToRemindEveryoneWhereTheGroupSaysSo() throws Exception {
        String group = "{\"groupID\":\"gc7\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Tower B all\",\"adminAtOnly\":1,\"groupAdminID\":";
        backend.answer("organization/groupchat/one", group + "\"100009\"}");
        // The group's rule comes in its own reply, which may land after the members are listed.
        View memberRow = openPickerOf("gc7").findViewById(R.id.rl_atall);
        runMainLooperUntil(() -> memberRow.getVisibility() == View.GONE);
        backend.answer("organization/groupchat/one", group + "\"" + ChatTestSupport.ME + "\"}");
        View ownerRow = openPickerOf("gc7").findViewById(R.id.rl_atall);
        runMainLooperUntil(() -> ChatTestSupport.ME.equals(
                XZSystemCache.getInstance().getSyncAllGroupChatCacheMaybeNull("gc7").getGroupAdminID()));
        StartTestSupport.idleMainLooper(1);
        assertEquals(View.VISIBLE, ownerRow.getVisibility());
    }

    /** Opened offline, the picker lists no members; tapping 多选 leaves it as it is. */
    @Test
    public void offlineTheMultiSelectTapLeavesThePickerAsItIs() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) UnionApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
            AtSelectorActivity.start(chat, "gc7", true);
            AtSelectorActivity selector = Robolectric.buildActivity(AtSelectorActivity.class,
                    shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
            TextView more = selector.findViewById(R.id.tv_more);
            UserTap.tap(more);
            assertFalse(more.isSelected());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** The picker as a whole group chat opens it, once its members are listed. */
    private static AtSelectorActivity openPickerOf(String groupChat) throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AtSelectorActivity.start(chat, groupChat, true);
        AtSelectorActivity selector = Robolectric.buildActivity(AtSelectorActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ListView members = selector.findViewById(R.id.lv_listview);
        runMainLooperUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        StartTestSupport.idleMainLooper(1);
        return selector;
    }

    /** "@" typed into the empty input opens the member picker. */
    private static AtSelectorActivity openPicker(Activity chat) {
        EditText input = findView(chat.getWindow().getDecorView(), EditText.class, null);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        input.getText().insert(0, "@");
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AtSelectorActivity.class, picker).setup().get();
    }

    /** The pick comes back, shows in the input and is sent with a few words: the sent text's app message. */
    private static JsonObject sendPick(Activity chat, String conversation, AtSelectorActivity selector, String shown) throws Exception {
        shadowOf(chat).receiveResult(selector.getIntent(), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        StartTestSupport.idleMainLooper(1);
        EditText input = findView(chat.getWindow().getDecorView(), EditText.class, null);
        assertEquals(shown, input.getText().toString());
        input.getText().append("pour at nine");
        UserTap.tapText(chat, "发送");
        StartTestSupport.idleMainLooper(1);
        String sent = EMClient.getInstance().chatManager().getConversation(conversation).getLastMessage().getStringAttribute("messageBody");
        return new JsonParser().parse(Base64Utils.decode(sent)).getAsJsonObject();
    }

    /** The whole group's chat of g7, opened with the extras the Work tab's whole-group entry gives. */
    private static GroupChatAty openWholeGroupChat() {
        Intent open = new Intent(UnionApplication.getContext(), GroupChatAty.class);
        open.putExtra("current_id", ChatTestSupport.ME);
        open.putExtra("chatType", 1);
        open.putExtra("conversation_id", "gc7");
        open.putExtra("groupID", "g7");
        return Robolectric.buildActivity(GroupChatAty.class, open).setup().get();
    }
}
