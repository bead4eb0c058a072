package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.QueryOnlyProvider;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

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

import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a project: names, unit, department and members go to group/member/register and group/new/create. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class WorkGroupCreateActivityTest {

    /** The draft the screen keeps of its own form: the address and five members, one already a user. */
    private static final String DRAFT = "{\"groupType\":0,\"province\":\"Jiangsu\",\"city\":\"Nanjing\",\"district\":\"Gulou\","
            + "\"address\":\"1 River Road\",\"depMemberList\":["
            + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"loginName\":\"13800000002\",\"deptName\":\"Site\"},"
            + "{\"clientID\":\"\",\"userName\":\"Wang A\",\"loginName\":\"13900000011\",\"deptName\":\"Site\"},"
            + "{\"clientID\":\"\",\"userName\":\"Wang B\",\"loginName\":\"13900000012\",\"deptName\":\"Site\"},"
            + "{\"clientID\":\"\",\"userName\":\"Wang C\",\"loginName\":\"13900000013\",\"deptName\":\"Office\"},"
            + "{\"clientID\":\"\",\"userName\":\"Wang D\",\"loginName\":\"13900000014\",\"deptName\":\"Office\"}]}";
    private static final String REGISTERED = "{\"memberList\":["
            + "{\"clientID\":\"200011\",\"userName\":\"Wang A\",\"loginName\":\"13900000011\"},"
            + "{\"clientID\":\"200012\",\"userName\":\"Wang B\",\"loginName\":\"13900000012\"},"
            + "{\"clientID\":\"200013\",\"userName\":\"Wang C\",\"loginName\":\"13900000013\"},"
            + "{\"clientID\":\"200014\",\"userName\":\"Wang D\",\"loginName\":\"13900000014\"}]}";

    /** The phone's address book: one entry. */
    public static class PhoneBook extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Zhao Min", "139 0000 0021"});
            return cursor;
        }
    }

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/default/dep/list", "{\"depList\":[{\"depName\":\"Site\"},{\"depName\":\"Office\"}]}");
        backend.answer("group/member/register", REGISTERED);
        backend.answer("group/new/create", "{\"groupID\":\"g0009\"}");
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static Intent createIntent() {
        Intent intent = new Intent(UnionApplication.getContext(), WorkGroupCreateActivity.class);
        intent.putExtra("operateType", 0);
        return intent;
    }

    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void createsTheProject() throws Exception {
        PreferencesUtils.putString(UnionApplication.getContext(), "createGroupCache_100001", DRAFT);
        WorkGroupCreateActivity screen = Robolectric.buildActivity(WorkGroupCreateActivity.class, createIntent()).setup().get();
        runMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the departments' "加载中..." closes with their reply
        ((EditText) screen.findViewById(R.id.edit_business_name)).setText("River Builders Ltd");
        ((EditText) screen.findViewById(R.id.edit_project_name)).setText("Riverside Phase II");

        UserTap.tap(screen, R.id.rlyt_unit_type);
        Intent typeRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ProjectTypeActivity.class.getName(), typeRequest.getComponent().getClassName());
        shadowOf(screen).receiveResult(typeRequest, Activity.RESULT_OK, new Intent().putExtra("unitType", 1));
        assertEquals("施工单位", ((TextView) screen.findViewById(R.id.tv_unit_type_text)).getText().toString());

        UserTap.tap(screen, R.id.tv_my_dept);
        clickInLatestDialog("Office");
        assertEquals("Office", ((TextView) screen.findViewById(R.id.tv_my_dept)).getText().toString());

        UserTap.tap(screen, R.id.btn_submit);
        runMainLooperUntil(() -> backend.lastRequest("group/new/create") != null);
        assertTrue(backend.lastRequest("group/member/register").body.contains("13900000014"));
        String create = backend.lastRequest("group/new/create").body;
        assertTrue(create, create.contains("\"groupName\":\"Riverside Phase II\"") && create.contains("\"companyName\":\"River Builders Ltd\"")
                && create.contains("\"groupType\":1") && create.contains("\"adminDepName\":\"Office\"") && create.contains("200014"));
        runMainLooperUntil(screen::isFinishing);
        assertEquals("g0009", SettingPrefUtil.getWorkGroupSelected());
    }

    @Test
    public void phoneAddedMembersKeepTheirOwnDepartments() throws Exception {
        PreferencesUtils.putString(UnionApplication.getContext(), "createGroupCache_100001", DRAFT.replace("{\"groupType\":0,",
                "{\"groupName\":\"Riverside Phase II\",\"companyName\":\"River Builders Ltd\",\"groupType\":1,\"adminDepName\":\"Office\","));
        WorkGroupCreateActivity screen = Robolectric.buildActivity(WorkGroupCreateActivity.class, createIntent()).setup().get();
        runMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        UserTap.tap(screen, R.id.btn_submit);
        runMainLooperUntil(() -> backend.lastRequest("group/new/create") != null);
        String create = backend.lastRequest("group/new/create").body;
        assertTrue(create, create.contains("{\"depName\":\"Office\",\"memberIDList\":[\"200013\",\"200014\"]}"));
        runMainLooperUntil(screen::isFinishing);
    }

    @Test
    public void aProjectWithoutAddressIsRefused() throws Exception {
        WorkGroupCreateActivity screen = Robolectric.buildActivity(WorkGroupCreateActivity.class, createIntent()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_business_name)).setText("River Builders Ltd");
        ((EditText) screen.findViewById(R.id.edit_project_name)).setText("Riverside Phase II");
        screen.findViewById(R.id.rlyt_unit_type).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("unitType", 1));
        UserTap.tap(screen, R.id.btn_submit);
        assertEquals("请选择项目地址", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("group/member/register"));
    }

    /** The add-member sheet's choice, tapped; returns what the create screen then starts. */
    private static Intent addMembersFrom(WorkGroupCreateActivity screen, String choice) {
        UserTap.tap(screen, R.id.rlyt_add_team);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void picksMembersFromTheContacts() throws Exception {
        WorkGroupCreateActivity screen = Robolectric.buildActivity(WorkGroupCreateActivity.class, createIntent()).setup().get();
        Intent contactsPick = addMembersFrom(screen, "从脉门联系人选择");
        assertEquals(SelectMemberFromContactActivity.class.getName(), contactsPick.getComponent().getClassName());
        SelectMemberFromContactActivity contacts = Robolectric.buildActivity(SelectMemberFromContactActivity.class, contactsPick).setup().get();
        ListView list = contacts.findViewById(R.id.lv_contacts);
        runMainLooperUntil(() -> list.getCount() > 1);
        View han = UserTap.lvRow(list, 1);
        assertEquals("Han Meimei", ((TextView) han.findViewById(R.id.tv_name)).getText().toString());
        UserTap.tap(han.findViewById(R.id.rlyt_item));
        UserTap.tap(contacts, R.id.tv_ok);
        assertTrue(contacts.isFinishing());
        shadowOf(screen).receiveResult(contactsPick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals(screen.getString(R.string.text_need_add_person, 4), ((TextView) screen.findViewById(R.id.tv_team_num)).getText().toString());
    }

    @Test
    public void picksMembersFromThePhoneBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        WorkGroupCreateActivity screen = Robolectric.buildActivity(WorkGroupCreateActivity.class, createIntent()).setup().get();
        Intent phonePick = addMembersFrom(screen, "从手机通讯录选择");
        assertEquals(SelectAddressBookActivity.class.getName(), phonePick.getComponent().getClassName());
        SelectAddressBookActivity phoneBook = Robolectric.buildActivity(SelectAddressBookActivity.class, phonePick).setup().get();
        UserTap.tap(UserTap.rvRow((RecyclerView) phoneBook.findViewById(R.id.contacts_list), 0));
        UserTap.tap(phoneBook, R.id.btn_sure);
        List<AddressbookListBean> picked = SelectAddressBookActivity.ofNev(phoneBook).ofResultList(shadowOf(phoneBook).getResultIntent());
        assertEquals("Zhao Min", picked.get(0).getName());
    }
}
