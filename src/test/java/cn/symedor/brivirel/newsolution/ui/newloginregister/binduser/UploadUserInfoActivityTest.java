package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.guidepager.PhoneContactsBean;
import cn.symedor.brivirel.newsolution.ui.guidepager.QueryPhoneContactsDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject.RecommendFriendActivity;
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

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: after sign-up the name is saved, the phone book finds a colleague, and a friend request goes to him. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class UploadUserInfoActivityTest {

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("contacter/addressbook/update", "{\"contactlist\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\","
                + "\"phoneNum\":\"13800000002\",\"isXZMember\":1,\"status\":0,\"registerTime\":1700000000000}]}");
        // What the guide screen leaves from the phone book: one contact.
        AddressbookListBean entry = new AddressbookListBean();
        entry.setName("Li Lei");
        entry.setFriendPhoneNum("13800000002");
        QueryPhoneContactsDataBean row = new QueryPhoneContactsDataBean();
        row.setContactid(1L);
        row.setPhotoid(0L);
        row.setName("Li Lei");
        row.setPhoneNum("13800000002");
        PhoneContactsBean phoneBook = new PhoneContactsBean();
        phoneBook.setAddressbookList(new ArrayList<>(java.util.Collections.singletonList(entry)));
        phoneBook.setQueryPhoneContactsList(new ArrayList<>(java.util.Collections.singletonList(row)));
        ACache.get(app).put("phone_contacts_data", phoneBook);
    }

    @After
    public void forgetUser() {
        UserInstance.cleanLoginClientInfo();
    }

    @Test
    public void nameSavedAndFriendRequested() throws Exception {
        UploadUserInfoActivity profile = Robolectric.buildActivity(UploadUserInfoActivity.class,
                new Intent(app, UploadUserInfoActivity.class).putExtra("loginType", 0)).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("contacter/addressbook/update") != null);
        assertTrue(backend.lastRequest("contacter/addressbook/update").body.contains("13800000002"));
        StartTestSupport.idleMainLooper(1);
        ((EditText) profile.findViewById(R.id.etName)).setText("Sun Li");
        profile.findViewById(R.id.btn_complete).performClick();
        Intent[] next = new Intent[1];
        runMainLooperUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(backend.lastRequest("client/update").body.contains("Sun Li"));
        assertEquals(RecommendFriendActivity.class.getName(), next[0].getComponent().getClassName());

        RecommendFriendActivity friends = Robolectric.buildActivity(RecommendFriendActivity.class, next[0]).setup().get();
        friends.findViewById(R.id.btn_all_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_liyou)).setText("Hi, Sun Li here");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        runMainLooperUntil(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.lastRequest("client/apply/request").body;
        assertTrue(body, body.contains("100002") && body.contains("Hi, Sun Li here") && body.contains("100001"));
    }

    @Test
    public void oneLetterNameIsRefused() {
        UploadUserInfoActivity profile = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.etName)).setText("S");
        profile.findViewById(R.id.btn_complete).performClick();
        assertEquals("昵称请控制在2-10个字符", ShadowToast.getTextOfLatestToast());
        StartTestSupport.idleMainLooper(1);
        assertNull(backend.lastRequest("client/update"));
    }
}
