package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.QueryOnlyProvider;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding friends from the phone book; a member gets a friend request, anyone else an SMS invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class PhoneContactActivityTest {

    /** The phone's address book: two entries. */
    public static class PhoneBook extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Li Lei", "138 0000 0002"});
            cursor.addRow(new Object[]{"Zhao Min", "139-0000-0009"});
            return cursor;
        }
    }

    private static final String WHO_IS_MEMBER = "{\"contactlist\":["
            + "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"addressbookName\":\"Li Lei\",\"phoneNum\":\"13800000002\","
            + "\"img\":\"\",\"isXZMember\":1,\"status\":0},"
            + "{\"addressbookName\":\"Zhao Min\",\"phoneNum\":\"13900000009\",\"isXZMember\":0,\"status\":0,\"inviteTime\":0}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        backend.answer("contacter/addressbook/update", WHO_IS_MEMBER);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void requestsAFriendAndInvitesByText() throws Exception {
        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        addFriends.findViewById(R.id.rlyt_mobileContacts).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneContactActivity.class.getName(), intent.getComponent().getClassName());

        PhoneContactActivity screen = Robolectric.buildActivity(PhoneContactActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_phone_contacts);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.lastRequest("contacter/addressbook/update").body.contains("13900000009"));
        layOut(list);

        View member = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Li Lei", ((TextView) member.findViewById(R.id.tv_xiezhu_name)).getText().toString());
        member.findViewById(R.id.tv_add).performClick();
        runMainLooperUntil(() -> backend.lastRequest("contacter/apply/request") != null);
        assertTrue(backend.lastRequest("contacter/apply/request").body.contains("\"friendID\":\"100002\""));

        list.scrollToPosition(1);
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlyt_phone_contact).performClick();
        runMainLooperUntil(() -> backend.lastRequest("group/invite/sms") != null);
        assertTrue(backend.lastRequest("group/invite/sms").body.contains("13900000009"));
    }
}
