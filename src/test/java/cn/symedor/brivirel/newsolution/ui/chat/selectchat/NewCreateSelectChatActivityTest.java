package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Intent;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A topic chat is created from the chosen members of a project and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class NewCreateSelectChatActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    private static OrgStrMemberItem member(String id, String name) {
        return GsonUtils.parseJson("{\"clientID\":\"" + id + "\",\"userName\":\"" + name + "\",\"isActive\":1}", OrgStrMemberItem.class);
    }

    private NewCreateSelectChatActivity createWithChosenMember() throws Exception {
        // As the topic chat list's "开聊" button opens it.
        ArrayList<OrgStrMemberItem> chosen = new ArrayList<>();
        chosen.add(member("100002", "Li Lei"));
        Intent intent = new Intent(UnionApplication.getContext(), NewCreateSelectChatActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g7");
        intent.putExtra("currentMemberBean", member("100001", "Wang Fang"));
        intent.putExtra("selectMemberList", chosen);
        NewCreateSelectChatActivity screen = Robolectric.buildActivity(NewCreateSelectChatActivity.class, intent).setup().get();
        UserTap.type(screen.findViewById(R.id.et_select_name), "Slab B crew");
        UserTap.tap(screen, R.id.tv_create);
        runMainLooperUntil(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void createsTheTopicChatAndOpensIt() throws Exception {
        backend.answer("subgroup/create", "{\"groupID\":\"sg9\"}");
        NewCreateSelectChatActivity screen = createWithChosenMember();

        JsonObject body = new JsonParser().parse(backend.lastRequest("subgroup/create").body).getAsJsonObject();
        assertEquals("Slab B crew", body.get("groupName").getAsString());
        assertEquals("g7", body.get("frokGroupID").getAsString());
        assertEquals("[\"100001\",\"100002\"]", body.get("memberList").toString());
        assertEquals(SelectPersonAty.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    public void aRefusedCreationIsToldAndTheScreenStays() throws Exception {
        backend.answerStatus("subgroup/create", 1, "refused");
        NewCreateSelectChatActivity screen = createWithChosenMember();

        assertEquals("创建选人聊失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
