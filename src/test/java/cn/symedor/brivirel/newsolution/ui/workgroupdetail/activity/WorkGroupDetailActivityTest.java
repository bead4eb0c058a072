package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project's detail shows its data; from its settings a member leaves the project (group/quit). */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class WorkGroupDetailActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // Leaving drops the project's conversations from the user's database, opened at sign-in.
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ChatTestSupport.signOut();
        UserInstance.cleanLoginClientInfo();
    }

    private Intent moreSettings(int adminLevel) throws Exception {
        backend.answer("organization/group/one", "{\"groupID\":\"g0002\",\"groupMsgId\":\"80002\",\"allChatGroupID\":\"ag0002\",\"groupName\":\"North Bridge Repair\","
                + "\"groupNumber\":12,\"companyType\":0,\"adminLevel\":" + adminLevel + ",\"authStatus\":\"3\",\"unActiveNum\":2}");
        Intent intent = new Intent(UnionApplication.getContext(), WorkGroupDetailActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0002");
        WorkGroupDetailActivity detail = Robolectric.buildActivity(WorkGroupDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_group_name);
        runMainLooperUntil(() -> "North Bridge Repair".equals(name.getText().toString()));
        assertTrue(backend.lastRequest("organization/group/one").body.contains("g0002"));
        assertEquals("已认证", ((TextView) detail.findViewById(R.id.tv_is_legalize)).getText().toString());
        assertEquals("2人未激活", ((TextView) detail.findViewById(R.id.tv_no_activation_num)).getText().toString());

        detail.findViewById(R.id.rlyt_work_group_more_set).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkGroupMoreSetActivity.class.getName(), more.getComponent().getClassName());
        return more;
    }

    @Test
    public void aMemberLeavesTheProject() throws Exception {
        WorkGroupMoreSetActivity settings = Robolectric.buildActivity(WorkGroupMoreSetActivity.class, moreSettings(0)).setup().get();
        settings.findViewById(R.id.btn_quit_workgroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        runMainLooperUntil(() -> backend.lastRequest("group/quit") != null);
        assertTrue(backend.lastRequest("group/quit").body.contains("g0002"));
        runMainLooperUntil(settings::isFinishing);
        assertEquals("退出团队成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainAdministratorCannotLeave() throws Exception {
        WorkGroupMoreSetActivity settings = Robolectric.buildActivity(WorkGroupMoreSetActivity.class, moreSettings(20)).setup().get();
        settings.findViewById(R.id.btn_quit_workgroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        StartTestSupport.idleMainLooper(1);
        assertNull(backend.lastRequest("group/quit"));
        assertTrue(!settings.isFinishing());
    }

    /** A watermark switch tapped while the chat settings still load does not reset them: every update keeps the phone numbers private. */
    @Test
    public void aSwitchTappedWhileTheChatSettingsLoadKeepsThePhoneNumbersPrivate() throws Exception {
        CountDownLatch slowServer = new CountDownLatch(1);
        backend.answer("organization/groupchat/info", "{\"groupWaterMark\":0,\"subGroupWaterMark\":0,\"hiddenPhoneNum\":1}")
                .answer("organization/groupchat/set", "{}")
                .holdAnswers("organization/groupchat/info", slowServer);
        Intent intent = new Intent(UnionApplication.getContext(), GroupChatSetActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0002");
        GroupChatSetActivity chatSet = Robolectric.buildActivity(GroupChatSetActivity.class, intent).setup().get();
        chatSet.findViewById(R.id.btn_switch_watermark_full_chat).performClick();
        slowServer.countDown();
        TextView lookType = chatSet.findViewById(R.id.tv_look_type);
        runMainLooperUntil(() -> "私密模式".equals(lookType.getText().toString()));
        ((CheckBox) chatSet.findViewById(R.id.btn_switch_watermark_select_chat)).performClick();
        runMainLooperUntil(() -> backend.lastRequest("organization/groupchat/set") != null
                && backend.lastRequest("organization/groupchat/set").body.contains("\"subGroupWaterMark\":1"));
        for (StubBackend.Call update : backend.requests("organization/groupchat/set")) {
            assertTrue(update.body, update.body.contains("\"hiddenPhoneNum\":1"));
        }
    }
}
