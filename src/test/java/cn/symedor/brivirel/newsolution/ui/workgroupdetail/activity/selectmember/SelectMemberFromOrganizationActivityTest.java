package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.AddPermissionAty;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared member picker: a caller opens it, the user ticks a member, the caller gets the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class SelectMemberFromOrganizationActivityTest {

    private static final String DEPARTMENT = "{\"depID\":\"g0001\",\"depName\":\"Riverside Tower Project\",\"subDepList\":[],"
            + "\"memberList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1},"
            + "{\"clientID\":\"100003\",\"userName\":\"Han Meimei\",\"isActive\":1}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/dep/info", DEPARTMENT);
    }

    @After
    public void tearDown() {
        SelectMemberManage.setJumpSelectMemberData(null, null, null, 0, 0, 0, false, false, false, 0,
                new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    }

    /** Opens the permission screen and taps its add-user row, which starts the picker for a result. */
    private AddPermissionAty tapAddUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPermissionAty.class);
        intent.putExtra("groupID", "g0001");
        AddPermissionAty caller = Robolectric.buildActivity(AddPermissionAty.class, intent).setup().get();
        UserTap.tap(caller, R.id.rlly_add_user);
        return caller;
    }

    @Test
    public void returnsTheTickedMemberToTheCaller() throws Exception {
        AddPermissionAty caller = tapAddUser();
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(SelectMemberFromOrganizationActivity.class.getName(), opened.intent.getComponent().getClassName());

        SelectMemberFromOrganizationActivity picker = Robolectric.buildActivity(SelectMemberFromOrganizationActivity.class, opened.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_organization_member);
        ListAdapter members = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        runMainLooperUntil(() -> members.getCount() == 2);
        String body = backend.lastRequest("organization/dep/info").body;
        assertTrue(body, body.contains("\"groupID\":\"g0001\""));

        UserTap.tap(UserTap.lvRow(list, 2).findViewById(R.id.rlyt_item));
        assertEquals("1人", ((TextView) picker.findViewById(R.id.tv_select_num)).getText().toString());
        UserTap.tap(picker, R.id.tv_ok);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(caller).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Han Meimei", ((TextView) caller.findViewById(R.id.tv_user_names)).getText().toString());
    }

    @Test
    public void clearingAnEditedSearchShowsEveryMemberAgain() throws Exception {
        AddPermissionAty caller = tapAddUser();
        SelectMemberFromOrganizationActivity picker = Robolectric.buildActivity(SelectMemberFromOrganizationActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ListAdapter members = ((HeaderViewListAdapter) ((ListView) picker.findViewById(R.id.lv_organization_member)).getAdapter()).getWrappedAdapter();
        runMainLooperUntil(() -> members.getCount() == 2);

        TextView search = picker.findViewById(R.id.et_contact_search);
        UserTap.type(search, "L");
        UserTap.type(search, "Li");
        assertEquals(1, members.getCount());
        UserTap.type(search, "");
        assertEquals(2, members.getCount());
    }
}
