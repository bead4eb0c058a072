package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.widget.EaseChatExtendMenu;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.business.actions.activity.SingleMessageActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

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

import java.util.List;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A contact's business card, picked from the contact list, is sent into a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class SendPersonCartActivityTest {
    private static final String OTHER = "100002";

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("organization/contact/list", "{\"contactList\":[{\"clientID\":\"100003\",\"userName\":\"Zhang Wei\"}]}");
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }


    @Test
    public void sendsThePickedCardIntoTheChat() throws Exception {
        Intent open = new Intent(UnionApplication.getContext(), SingleMessageActivity.class);
        open.putExtra("session", new XZSession(OTHER, XZ_MSG_BTYPE.Single));
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class, open).setup().get();
        StartTestSupport.idleMainLooper(1);

        // The chat's extend menu, opened with "+": "名片".
        findView(chat.getWindow().getDecorView(), TextView.class, "+").performClick();
        StartTestSupport.idleMainLooper(1);
        EaseChatExtendMenu menu = findView(chat.getWindow().getDecorView(), EaseChatExtendMenu.class, null);
        assertNotNull(menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("名片".equals(findView(item, TextView.class, null).getText().toString())) {
                menu.performItemClick(item, i, i);
            }
        }
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SendPersonCartActivity.class.getName(), picker.getComponent().getClassName());

        SendPersonCartActivity cards = Robolectric.buildActivity(SendPersonCartActivity.class, picker).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_send_card);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        View zhang = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.tv_user_name);
            if ("Zhang Wei".equals(name.getText().toString())) {
                zhang = row.itemView.findViewById(R.id.llyt_item);
            }
        }
        assertNotNull(zhang);
        zhang.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());

        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        StartTestSupport.idleMainLooper(1);

        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(OTHER).getAllMessages();
        EMMessage sent = messages.get(messages.size() - 1);
        JsonObject body = new JsonParser().parse(Base64Utils.decode(sent.getStringAttribute("messageBody"))).getAsJsonObject();
        assertEquals(XZ_MSG_TYPE.VISITING_CARD.getValue(), body.get("MessageType").getAsInt());
        assertEquals("100003", body.getAsJsonObject("Content").get("clientID").getAsString());
        assertEquals("Zhang Wei", body.getAsJsonObject("Content").get("nickName").getAsString());
    }

    @Test
    public void aContactListWithoutContactsStillListsTheUser() throws Exception {
        backend.answer("organization/contact/list", "{}");
        Intent open = new Intent(UnionApplication.getContext(), SendPersonCartActivity.class);
        SendPersonCartActivity cards = Robolectric.buildActivity(SendPersonCartActivity.class, open).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_send_card);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
