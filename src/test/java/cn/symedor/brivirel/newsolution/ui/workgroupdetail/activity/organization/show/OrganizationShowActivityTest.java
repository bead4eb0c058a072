package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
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

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation of a project: its departments and members; a department opens its own level, a member the contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class OrganizationShowActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/dep/info", "{\"depID\":\"d0\",\"depName\":\"Riverside Tower Project\","
                + "\"subDepList\":[{\"depID\":\"d1\",\"depName\":\"Engineering\",\"hasSubDep\":0,\"memberNum\":4}],"
                + "\"memberList\":[{\"clientID\":\"100003\",\"userName\":\"Han Meimei\",\"position\":\"Site engineer\",\"adminLevel\":0}]}");
        backend.answer("organization/group/one", "{\"groupID\":\"g0001\",\"groupName\":\"Riverside Tower Project\",\"adminLevel\":20,\"authStatus\":\"3\"}");
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static OrganizationShowActivity open() {
        Intent intent = new Intent(UnionApplication.getContext(), OrganizationShowActivity.class);
        intent.putExtra("currentClientID", "100001");
        intent.putExtra("projectDepartmentID", "g0001");
        ArrayList<String> path = new ArrayList<>();
        path.add("Riverside Tower Project");
        intent.putExtra("branchAllNameList", path);
        return Robolectric.buildActivity(OrganizationShowActivity.class, intent).setup().get();
    }

    @Test
    public void browsesDepartmentsAndMembers() throws Exception {
        OrganizationShowActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_orgstr_data);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.lastRequest("organization/dep/info").body.contains("\"depID\":\"g0001\""));

        View department = row(list, 0);
        assertEquals("Engineering(4)", ((TextView) department.findViewById(R.id.tv_branch_name)).getText().toString());
        View member = row(list, 1);
        assertEquals("Han Meimei", ((TextView) member.findViewById(R.id.tv_user_name)).getText().toString());

        department.findViewById(R.id.rl_branchs_item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrganizationShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("branchID"));

        member.findViewById(R.id.rl_member_item).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("100003", next.getStringExtra("friendID"));
    }

    @Test
    public void aRefusedDepartmentClosesTheScreen() throws Exception {
        backend.answerStatus("organization/dep/info", 13002, "group does not exist");
        OrganizationShowActivity screen = open();
        runMainLooperUntil(screen::isFinishing);
    }
}
