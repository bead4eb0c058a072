package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.contact.selectchat.CreateSelectChatActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My groups: the all-member chats of the user's groups, sorted, searchable; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class MyGroupChatActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/group/list", "["
                + "{\"groupID\":\"ag0002\",\"groupName\":\"North Bridge Repair\",\"groupNumber\":12,\"type\":0,\"groupImg\":[\"\"]},"
                + "{\"groupID\":\"sc0009\",\"groupName\":\"Lunch\",\"groupNumber\":3,\"type\":1,\"groupImg\":[\"\"]},"
                + "{\"groupID\":\"ag0001\",\"groupName\":\"Alder Street Tower\",\"groupNumber\":40,\"type\":0,\"groupImg\":[\"\"]}]");
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsSearchesAndOpensGroupChats() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        StartTestSupport.idleMainLooper(1);
        main.findViewById(R.id.llyt_my_group_chat).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGroupChatActivity.class.getName(), opened.getComponent().getClassName());
        MyGroupChatActivity screen = Robolectric.buildActivity(MyGroupChatActivity.class, opened).setup().get();
        runMainLooperUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.rlv_group_chat);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        assertTrue(backend.lastRequest("organization/group/list").body.contains("100001"));
        RecyclerView list = screen.findViewById(R.id.rlv_group_chat);
        // Select-people chats (type 1) are left out; the rest are sorted by name.
        assertEquals("Alder Street Tower", name(list, 0));
        assertEquals("North Bridge Repair", name(list, 1));

        ((EditText) screen.findViewById(R.id.et_group_chat_search)).setText("Bridge");
        RecyclerView found = screen.findViewById(R.id.rlv_group_chat);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("North Bridge Repair", name(found, 0));

        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(String.valueOf(chat.getExtras().get("session")).contains("ag0002"));
    }

    @Test
    public void picksContactsForAGroupChatAndConfirms() throws Exception {
        backend.answer("organization/contact/one", "{\"contactsID\":\"9\",\"userName\":\"Li Lei\",\"isContact\":1}");
        backend.answer("contacter/query", "{\"contacterList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\"},"
                + "{\"clientID\":\"100003\",\"userName\":\"Zhao Gang\"}],\"groupList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewContactDetailAty.class)
                .putExtra("clientID", "100001").putExtra("friendID", "100002");
        NewContactDetailAty detail = Robolectric.buildActivity(NewContactDetailAty.class, intent).setup().get();
        runMainLooperUntil(() -> detail.findViewById(R.id.llyt_is_contacts).isShown());
        UserTap.tap(detail, R.id.rlyt_initiateGroupChat);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectContactsGroupActivity pick = Robolectric.buildActivity(SelectContactsGroupActivity.class, opened).setup().get();
        ExpandableListView list = pick.findViewById(R.id.elv_project_contacts);
        runMainLooperUntil(() -> list.getExpandableListAdapter() != null);

        // Row 0 is the "existing group chats" header; row 1 is the first contact.
        UserTap.tap(UserTap.lvRow(list, 1).findViewById(R.id.rlyt_project_department));
        UserTap.tap(pick, R.id.tv_ok);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateSelectChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) chat.getSerializableExtra("mCheckList")).size());
    }
}
