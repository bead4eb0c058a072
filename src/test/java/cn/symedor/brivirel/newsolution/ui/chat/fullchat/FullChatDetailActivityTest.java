package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The details of a project's whole-group chat are shown and pinning it is sent to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class FullChatDetailActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/groupchat/one", "{\"groupID\":\"gc7\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Tower B all\","
                + "\"groupName\":\"Tower B\",\"groupAdminID\":\"100001\",\"isTop\":0,\"isMute\":0}");
        backend.answer("organization/groupchat/member/list", "[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\",\"isActive\":1},"
                + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1}]");
        backend.answer("organization/groupchat/update", "{}");
    }

    @Test
    public void showsTheChatAndPinsIt() throws Exception {
        // As the group chat's title button opens it.
        Intent intent = new Intent(UnionApplication.getContext(), FullChatDetailActivity.class);
        intent.putExtra("conversationID", "gc7");
        intent.putExtra("projectDepartmentID", "g7");
        FullChatDetailActivity screen = Robolectric.buildActivity(FullChatDetailActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_full_chat_name);
        runMainLooperUntil(() -> "Tower B all".equals(name.getText().toString()));
        assertEquals("2人", ((TextView) screen.findViewById(R.id.tv_full_chat_member_num)).getText().toString());

        screen.findViewById(R.id.cb_top_full_chat).performClick();
        runMainLooperUntil(() -> backend.lastRequest("organization/groupchat/update") != null);
        JsonObject body = new JsonParser().parse(backend.lastRequest("organization/groupchat/update").body).getAsJsonObject();
        assertEquals("gc7", body.get("groupID").getAsString());
        assertEquals(1, body.get("isTop").getAsInt());
    }

    /** A member of the chat has no name: typing in the member list's search box still finds a named member. */
    @Test
    public void searchesTheMembersWhenOneHasNoName() throws Exception {
        backend.answer("organization/groupchat/member/list", "[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\",\"isActive\":1},"
                + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1},{\"clientID\":\"100003\",\"isActive\":1}]");
        Intent intent = new Intent(UnionApplication.getContext(), FullChatDetailActivity.class);
        intent.putExtra("conversationID", "gc7");
        intent.putExtra("projectDepartmentID", "g7");
        FullChatDetailActivity detail = Robolectric.buildActivity(FullChatDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_full_chat_name);
        runMainLooperUntil(() -> "Tower B all".equals(name.getText().toString()));
        StartTestSupport.click(detail.findViewById(R.id.rlyt_full_chat_member));

        ChatMemberActivity members = Robolectric.buildActivity(ChatMemberActivity.class, StartTestSupport.awaitStartedActivity()).setup().get();
        RecyclerView list = members.findViewById(R.id.rlv_full_chat_member);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 3);
        UserTap.type(members.findViewById(R.id.et_group_chat_search), "Li");
        assertEquals(1, list.getAdapter().getItemCount());
        String row = UserTap.texts(UserTap.rvRow(list, 0));
        assertTrue(row, row.contains("Li Lei"));
    }
}
