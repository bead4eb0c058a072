package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.approval.list.WaitApprovalMainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An approval waiting for me is shown with its payment and approved with a remark; each sees only the buttons of their part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ApprovalDetailActivityTest {

    private StubBackend backend;
    private ApprovalDetailActivity screen;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("appActions/viewApplyDetail", "{\"apply\":{\"applyClientId\":\"100002\",\"auditsList\":["
                + "{\"auditStatus\":\"0\",\"client\":{\"clientId\":100001,\"userName\":\"Me\"}}]},\"clientList\":[],"
                + "\"detailList\":[{\"sumStr\":\"{\\\"reason\\\":\\\"Crane rental\\\",\\\"amount\\\":\\\"1200\\\"}\"}]}");
    }

    @Test
    public void approvesWithARemark() throws Exception {
        open(ApprovalDetailActivity.LAYOUT_PAYMENT_TYPE, ApprovalDetailActivity.SOURCE_WAIT_TYPE, R.id.btn_agree);
        assertTrue(backend.lastRequest("appActions/viewApplyDetail").body.contains("applyId=77"));
        assertEquals("Crane rental", ((TextView) screen.findViewById(R.id.tv_payment_reason)).getText().toString());

        approve("Agreed");
        runMainLooperUntil(() -> backend.lastRequest("appActions/setApplyStatus") != null);
        String body = backend.lastRequest("appActions/setApplyStatus").body;
        assertTrue(body, body.contains("applyId=77"));
        assertTrue(body, body.contains("auditStatus=1"));
        assertTrue(body, body.contains("auditsattStatus=Agreed"));
        runMainLooperUntil(() -> screen.isFinishing());
        assertEquals(WaitApprovalMainActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    public void anApprovalChangedElsewhereAsksForARefresh() throws Exception {
        backend.answerStatus("appActions/setApplyStatus", 1, "changed");
        open(ApprovalDetailActivity.LAYOUT_PAYMENT_TYPE, ApprovalDetailActivity.SOURCE_WAIT_TYPE, R.id.btn_agree);
        approve("Agreed");
        runMainLooperUntil(() -> "审批状态已更改，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("appActions/setApplyStatus").body.contains("auditStatus=1"));
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPurchaseShowsEveryoneCopiedAndEveryPhoto() throws Exception {
        StringBuilder copied = new StringBuilder();
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            copied.append(i > 1 ? "," : "").append("{\"clientId\":10001").append(i).append(",\"userName\":\"Copied ").append(i).append("\"}");
            photos.append(i > 1 ? "," : "").append("{\"img\":\"photo").append(i).append(".jpg\"}");
        }
        backend.answer("appActions/viewApplyDetail", "{\"apply\":{\"applyClientId\":\"100002\",\"applyInfo\":{\"imgList\":[" + photos + "]},"
                + "\"auditsList\":[{\"auditStatus\":\"0\",\"client\":{\"clientId\":100001,\"userName\":\"Me\"}}]},"
                + "\"clientList\":[" + copied + "],\"detailList\":[]}");
        open(ApprovalDetailActivity.LAYOUT_PURCHASE_TYPE, ApprovalDetailActivity.SOURCE_WAIT_TYPE, R.id.btn_agree);
        GridView people = screen.findViewById(R.id.gv_carbon_copy);
        GridView pictures = screen.findViewById(R.id.gv_detail);
        runMainLooperUntil(() -> people.getCount() == 6 && pictures.getCount() == 6);
        UserTap.onScreen(people.getChildAt(5));
        assertEquals("Copied 6", ((TextView) people.getChildAt(5).findViewById(R.id.tv_approver)).getText().toString());
        UserTap.tap(pictures.getChildAt(5));
        StartTestSupport.idleMainLooper(1);
        assertEquals(5, shadowOf(screen).getNextStartedActivity().getIntExtra("pos", -1));
    }

    /** A purchase whose first material has no specifications: the second material's specification is listed under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPurchaseListsEachSpecificationUnderItsMaterial() throws Exception {
        backend.answer("appActions/viewApplyDetail", "{\"apply\":{\"applyClientId\":\"100002\",\"applyInfo\":{\"imgList\":[]},\"auditsList\":["
                + "{\"auditStatus\":\"0\",\"client\":{\"clientId\":100001,\"userName\":\"Me\"}}]},\"clientList\":[],"
                + "\"detailList\":[{\"materialName\":\"Cement\",\"sumStr\":\"\"},{\"materialName\":\"Rebar\","
                + "\"sumStr\":\"[{\\\"guiGeXianghao\\\":\\\"HRB400 12mm\\\",\\\"amount\\\":\\\"5\\\",\\\"unit\\\":\\\"t\\\"}]\"}]}");
        open(ApprovalDetailActivity.LAYOUT_PURCHASE_TYPE, ApprovalDetailActivity.SOURCE_WAIT_TYPE, R.id.btn_agree);
        ExpandableListView materials = screen.findViewById(R.id.exp_material_list);
        runMainLooperUntil(() -> materials.getCount() == 3);
        assertEquals("Rebar", ((TextView) UserTap.lvRow(materials, 1).findViewById(R.id.tv_material_name)).getText().toString());
        assertEquals("HRB400 12mm", ((TextView) UserTap.lvRow(materials, 2).findViewById(R.id.tv_material_specification)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void approverRequesterAndCopiedSeeOnlyTheirButtons() throws Exception {
        assertEquals("Agree Disagree ", buttonsShown(ApprovalDetailActivity.SOURCE_WAIT_TYPE));
        assertEquals("Revoked ", buttonsShown(ApprovalDetailActivity.SOURCE_MY_REQUEST));
        assertEquals("", buttonsShown(ApprovalDetailActivity.SOURCE_CARBON_COPY_TYPE));
    }

    private String buttonsShown(int source) throws Exception {
        open(ApprovalDetailActivity.LAYOUT_PAYMENT_TYPE, source, R.id.rv_locus);
        runMainLooperUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_locus)).getAdapter() != null);
        String shown = "";
        for (int id : new int[]{R.id.btn_agree, R.id.btn_disagree, R.id.btn_revoked}) {
            shown += screen.findViewById(id).isShown() ? ((TextView) screen.findViewById(id)).getText() + " " : "";
        }
        return shown;
    }

    private void open(int layout, int source, int button) throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), ApprovalDetailActivity.class);
        intent.putExtra("applyId", "77");
        intent.putExtra("groupId", "g1");
        intent.putExtra(ApprovalDetailActivity.EXTRA_OPERATE_TYPE, layout);
        intent.putExtra(ApprovalDetailActivity.EXTRA_OPERATE_SOURCE, source);
        screen = Robolectric.buildActivity(ApprovalDetailActivity.class, intent).setup().get();
        runMainLooperUntil(() -> screen.findViewById(button).getVisibility() == View.VISIBLE);
    }

    private void approve(String remark) {
        StartTestSupport.click(screen.findViewById(R.id.btn_agree));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_approval_suggestion)).setText(remark);
        StartTestSupport.click(dialog.findViewById(R.id.btn_final));
    }
}
