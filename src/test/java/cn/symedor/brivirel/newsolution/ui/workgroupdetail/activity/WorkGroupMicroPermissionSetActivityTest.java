package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission.MicroPermissionDetailActivity;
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

/** Micro-app permissions: pending applications, the permitted members, editing one member's rights. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class WorkGroupMicroPermissionSetActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/admin/apply/num", "{\"unHandleNum\":2}");
        backend.answer("labour/permission/list", "[{\"recordID\":5,\"clientIDList\":[\"100002\"],\"manageScope\":1,"
                + "\"permissionList\":[1],\"deptList\":[],\"nameStr\":\"Li Lei\",\"depNameStr\":\"\"}]");
    }

    @Test
    public void editsAMembersMicroAppRights() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkGroupMicroPermissionSetActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        WorkGroupMicroPermissionSetActivity set = Robolectric.buildActivity(WorkGroupMicroPermissionSetActivity.class, intent).setup().get();
        TextView applications = set.findViewById(R.id.tv_permission_apply_new);
        runMainLooperUntil(() -> "2人新申请".equals(applications.getText().toString()));

        set.findViewById(R.id.rlyt_permission_set).performClick();
        MicroPermissionMemberListActivity members = Robolectric.buildActivity(MicroPermissionMemberListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        RecyclerView list = members.findViewById(R.id.rlv_micro_member);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.lastRequest("labour/permission/list").body.contains("\"groupID\":\"g0001\""));

        members.findViewById(R.id.tv_add_member).performClick();
        MicroPermissionDetailActivity blank = Robolectric.buildActivity(MicroPermissionDetailActivity.class,
                shadowOf(members).getNextStartedActivityForResult().intent).setup().get();
        UserTap.tap(blank, R.id.tv_save);
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.rlyt_item).performClick();
        MicroPermissionDetailActivity detail = Robolectric.buildActivity(MicroPermissionDetailActivity.class,
                shadowOf(members).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Li Lei", ((TextView) detail.findViewById(R.id.tv_member_right)).getText().toString());
        StartTestSupport.idleMainLooper(1);
        UserTap.tap(detail, R.id.tv_save);
        runMainLooperUntil(detail::isFinishing);
        String body = backend.lastRequest("labour/permission/update").body;
        assertTrue(body, body.contains("\"recordID\":5") && body.contains("\"100002\""));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** The row as the list binds it, with its click listeners. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
