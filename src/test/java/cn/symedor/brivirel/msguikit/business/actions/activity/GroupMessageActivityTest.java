package cn.symedor.brivirel.msguikit.business.actions.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.MyGroupChatActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;

/** A group chat opened by the group's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class GroupMessageActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("organization/groupchat/one", "{\"groupID\":\"gc7\",\"forkGroupID\":\"g7\",\"groupChatName\":\"Tower B all\"}");
    }

    @After
    public void tearDown() {
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    /** Opened by the group's id with a screen to go back to, the chat shows that group, and back brings up that screen. */
    @Test
    public void aGroupChatOpenedByItsIdShowsTheGroupAndGoesBackToTheGivenScreen() throws Exception {
        GroupMessageActivity.start(RuntimeEnvironment.getApplication(), "gc7", null, MyGroupChatActivity.class, null);
        Intent open = StartTestSupport.awaitStartedActivity();
        ActivityController<GroupMessageActivity> screen = Robolectric.buildActivity(GroupMessageActivity.class, open).setup();
        GroupMessageActivity chat = screen.get();
        TextView title = chat.findViewById(R.id.tv_title);
        runMainLooperUntil(() -> "Tower B all".contentEquals(title.getText()));

        // Back first brings up MainActivity and then, last, the given screen.
        chat.onBackPressed();
        assertEquals(MyGroupChatActivity.class.getName(), StartTestSupport.nextStartedActivity());
        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStartedActivity());
        ChatTestSupport.close(screen);
    }
}
