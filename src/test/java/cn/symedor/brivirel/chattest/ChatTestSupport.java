package cn.symedor.brivirel.chattest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.xzkv.XZKVStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user of the chat tests and the messages other users send to it. */
public final class ChatTestSupport {
    public static final String ME = "100001";
    public static final String IM_PASSWORD = "stub-im-100001";

    private ChatTestSupport() {
    }

    /** Signs the stand-in's user in as the login does: user bean, IM password, the user's database, the IM login. */
    public static void signIn(Context app) throws Exception {
        LoginUserBean bean = GsonUtils.parseJson("{\"token\":\"stub-token-100001\",\"client\":{\"clientID\":100001,"
                + "\"loginName\":\"13800000001\",\"userName\":\"Wang Fang\",\"huanxinPwd\":\"" + IM_PASSWORD + "\"}}",
                LoginUserBean.class);
        UserInstance.getInstance().setUserBean(bean);
        XZKVStore.getInstance().insertOrUpdate("huanxin_Pwd", IM_PASSWORD);
        MMUserBaseDB.getInstance().shutdown();
        MMUserBaseDB.getInstance().addCurrentClientAndContext(ME, app);
        MMUserBaseDB.getInstance().start();
        ConversationDBManage.clearSingleTon();
        EMClient.getInstance().login(ME, IM_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError("IM login failed: " + error);
            }
        });
    }

    public static void signOut() {
        EMClient.getInstance().logout(false, null);
        MMUserBaseDB.getInstance().shutdown();
    }

    /** The chat's "+" → 名片, tapped as a user does; returns what it starts. */
    public static Intent openCardPicker(Activity chat) {
        UserTap.tapText(chat, "+");
        // The menu shows once the keyboard has had time to close; the grid's item click once the press has shown.
        StartTestSupport.idleMainLooper(1);
        UserTap.tapText(chat, "名片");
        StartTestSupport.idleMainLooper(1);
        return shadowOf(chat).getNextStartedActivity();
    }

    /** The card picker that openCardPicker started: once its contacts have loaded, the named one is tapped. */
    public static SendPersonCartActivity pickCard(Intent picker, String name) throws Exception {
        SendPersonCartActivity cards = Robolectric.buildActivity(SendPersonCartActivity.class, picker).setup().get();
        RecyclerView contacts = cards.findViewById(R.id.rv_send_card);
        runMainLooperUntil(() -> contacts.getAdapter().getItemCount() > 0);
        UserTap.tapText(contacts, name);
        return cards;
    }

    /**
     * A message from another user as the IM server hands it over: the text body and the app's extension
     * (MessageExtBean as Base64 JSON in the "messageBody" attribute).
     */
    public static EMMessage incoming(String from, int businessType, int messageType, String contentJson, String showDetail) {
        JsonObject ext = new JsonObject();
        ext.addProperty("Version", 1);
        ext.addProperty("BusinessType", businessType);
        ext.addProperty("MessageType", messageType);
        ext.addProperty("FromID", from);
        ext.addProperty("FromName", "Li Lei");
        ext.addProperty("ToID", ME);
        ext.addProperty("Conversation", ME);
        ext.addProperty("MessageID", UUID.randomUUID().toString().replace("-", ""));
        ext.addProperty("LocalID", UUID.randomUUID().toString());
        ext.addProperty("Timestamp", System.currentTimeMillis());
        ext.addProperty("ClientType", 1);
        ext.addProperty("Title", "");
        ext.addProperty("IconImg", "");
        ext.add("Content", new JsonParser().parse(contentJson));
        ext.addProperty("ShowDetailStr", showDetail);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(showDetail));
        message.setAttribute("messageBody", Base64Utils.encode(ext.toString()));
        return message;
    }

    public static MessageExtBean extOf(EMMessage message) {
        return MessageExtBean.fetchMsgExtBean(message);
    }

    /**
     * Back from a chat opened over a live Messages tab: MainActivity comes forward (CLEAR_TOP) and the chat is paused,
     * stopped and destroyed (its pause reads the top task); the tab's rows are then drawn.
     */
    public static void backToMessages(ActivityController<? extends Activity> chat, Activity main, RecyclerView rows) {
        chat.get().onBackPressed();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        chat.pause().stop().destroy();
        StartTestSupport.idleMainLooper(1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
    }

    /**
     * Runs the main looper until the members cached for the group chat are the named ones. A chat refreshes them as it
     * opens; until its reply lands the cache may still hold the members an earlier test left there.
     */
    public static void awaitCachedMembers(String groupChat, String... names) throws Exception {
        runMainLooperUntil(() -> {
            GroupChatMemberList cached = XZSystemCache.getInstance().getSyncAllGroupChatMemberCacheMaybeNull(groupChat);
            List<String> cachedNames = new ArrayList<>();
            for (OrgStrMemberItem member : cached == null ? new ArrayList<OrgStrMemberItem>() : cached.getMemberList()) {
                cachedNames.add(member.getUserName());
            }
            return cachedNames.equals(Arrays.asList(names));
        });
    }

    /**
     * Closes a chat left open at a test's end: it is paused (its pause reads the top task, the chat itself here),
     * stopped and destroyed, so its fragment stops listening to the IM client, which outlives the test.
     */
    public static void close(ActivityController<? extends Activity> chat) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = chat.get().getComponentName();
        shadowOf((ActivityManager) chat.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        chat.pause().stop().destroy();
    }

    /** The first view of the type under view (with the text, where one is given); chat screens build theirs in code. */
    public static <T extends View> T findView(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
