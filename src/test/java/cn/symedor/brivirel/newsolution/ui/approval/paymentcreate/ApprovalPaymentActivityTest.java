package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.approval.list.MyRequestActivity;
import cn.symedor.brivirel.newsolution.ui.approval.select.ApproverSelectActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A payment approval is filled in, sent to an approver and lands in my requests; on a 360x640dp phone the
 * form scrolls, so the chosen approver does not push Submit off the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class ApprovalPaymentActivityTest {

    private StubBackend backend;
    private ApprovalPaymentActivity screen;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Intent intent = new Intent(UnionApplication.getContext(), ApprovalPaymentActivity.class);
        intent.putExtra("groupId", "g1");
        screen = Robolectric.buildActivity(ApprovalPaymentActivity.class, intent).setup().get();
    }

    @Test
    public void submitsThePaymentToTheChosenApprover() throws Exception {
        UserTap.type(screen.findViewById(R.id.edit_payment_reason), "Crane rental");
        UserTap.type(((InputCommonEditText) screen.findViewById(R.id.icedit_payment_money)).findViewById(R.id.edit_common), "1200");
        UserTap.type(((InputCommonEditText) screen.findViewById(R.id.icedit_payment_objects)).findViewById(R.id.edit_common), "Hangzhou Crane Co.");
        UserTap.tap(screen, R.id.layout_payment_type);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        shadowOf(types).performItemClick(1);
        UserTap.tap(screen, R.id.layout_payment_date);
        StartTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        UserTap.tap(screen, R.id.iv_approver_select);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApproverSelectActivity.class.getName(), picker.getComponent().getClassName());
        LoginUser.ResultObjectEntity.ClientEntity approver = new LoginUser.ResultObjectEntity.ClientEntity();
        approver.setClientId(100002);
        approver.setUserName("Li Lei");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECT_PERSON", approver));

        UserTap.tap(screen, R.id.btn_submit);
        runMainLooperUntil(() -> backend.lastRequest("appActions/addApplyDetail") != null);
        String body = backend.lastRequest("appActions/addApplyDetail").body;
        assertTrue(body, body.contains("applyType=3"));
        assertTrue(body, body.contains("auditClientId=100002"));
        assertTrue(body, body.contains("groupId=g1"));
        assertTrue(body, body.contains("Crane+rental") || body.contains("Crane%20rental"));
        assertTrue(body, body.contains("%E8%BD%AC%E8%B4%A6%E6%94%AF%E7%A5%A8"));
        runMainLooperUntil(() -> screen.isFinishing());
        assertEquals(MyRequestActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    /** The approver picker lists the group's cached members but the user, and the tapped one becomes the approver. */
    @Test
    public void theApproverIsPickedFromTheGroupsMembers() throws Exception {
        ACache.get(screen).put("groupID_g1", GsonUtils.parseJson("{\"groupMemList\":[{\"clientID\":\"100001\",\"userName\":\"Wang Fang\"},"
                + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\"}]}", GroupMemberListResultBean.ResultObjectBean.GroupBean.class));
        UserTap.tap(screen, R.id.iv_approver_select);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ApproverSelectActivity select = Robolectric.buildActivity(ApproverSelectActivity.class, picker).setup().get();
        ListView people = select.findViewById(R.id.lv_approver);
        assertEquals(1, people.getAdapter().getCount());
        shadowOf(people).performItemClick(0);

        shadowOf(screen).receiveResult(picker, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertNotNull(UserTap.texts(screen.getWindow().getDecorView()), UserTap.findText(screen.getWindow().getDecorView(), "Li Lei"));
    }

    @Test
    public void anEmptyReasonIsRefusedBeforeAnythingIsSent() {
        StartTestSupport.click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入付款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("appActions/addApplyDetail").size());
    }
}
