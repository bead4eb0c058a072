package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectDepartmentActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite members and handle join requests: the applicants list, refusing and agreeing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class InviteMemberJoinActivityTest {

    private static final String APPLICANTS = "{\"currentPage\":1,\"pageSize\":10,\"totalCount\":2,\"totalPage\":1,\"timestamp\":1,"
            + "\"dataList\":[{\"applyID\":\"a1\",\"clientID\":\"100003\",\"userName\":\"Han Meimei\",\"loginName\":\"13800000003\",\"applyStatus\":0},"
            + "{\"applyID\":\"a2\",\"clientID\":\"100004\",\"userName\":\"Zhao Gang\",\"loginName\":\"13800000004\",\"applyStatus\":0}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/groupchat/apply/list", APPLICANTS);
    }

    @Test
    public void listsApplicantsAndHandlesThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteMemberJoinActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        InviteMemberJoinActivity invite = Robolectric.buildActivity(InviteMemberJoinActivity.class, intent).setup().get();
        invite.findViewById(R.id.rlyt_apply_member_item).performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        assertEquals(ApplyMemberListActivity.class.getName(), next.getComponent().getClassName());

        ApplyMemberListActivity screen = Robolectric.buildActivity(ApplyMemberListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_apply_member_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() >= 2);
        assertTrue(backend.lastRequest("organization/groupchat/apply/list").body.contains("\"groupID\":\"g0001\""));
        View first = UserTap.rvRow(list, 0);
        assertEquals("Han Meimei", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());

        UserTap.tap(first.findViewById(R.id.btn_refusal));
        runMainLooperUntil(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("organization/groupchat/apply/handle").body;
        assertTrue(body, body.contains("\"rejectList\":[\"a1\"]"));

        UserTap.tap(UserTap.rvRow(list, 1).findViewById(R.id.btn_agree));
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDepartmentActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("a2", choose.getStringExtra("applyID"));
    }
}
