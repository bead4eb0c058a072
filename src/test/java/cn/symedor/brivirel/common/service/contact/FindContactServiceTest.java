package cn.symedor.brivirel.common.service.contact;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.service.entity.ContactBean;
import cn.symedor.brivirel.start.QueryOnlyProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;

/** The phone book read by the service, one entry a contact, handed to whoever waits for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class FindContactServiceTest {

    /** The phone's contacts: Li Lei with two numbers, then Zhao Min. */
    public static class PhoneBook extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "Li Lei", "13800000002", "L", 7, 0L, "k7"});
            cursor.addRow(new Object[]{2, "Li Lei", "13800000012", "L", 7, 0L, "k7"});
            cursor.addRow(new Object[]{3, "Zhao Min", "13900000009", "Z", 9, 0L, "k9"});
            return cursor;
        }
    }

    @After
    public void tearDown() {
        FindContactService.handler = null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void readsThePhoneBookOnceAContact() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        List<List<ContactBean>> delivered = new ArrayList<>();
        FindContactService.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MyAsncTask.DOWNLOAD_END_MESSAGE) {
                    delivered.add((List<ContactBean>) msg.getData().getSerializable("完成"));
                }
            }
        };
        Robolectric.buildService(FindContactService.class).create().startCommand(0, 1);
        runMainLooperUntil(() -> !delivered.isEmpty());

        List<ContactBean> contacts = delivered.get(0);
        assertEquals(2, contacts.size());
        assertEquals("Li Lei", contacts.get(0).getDisplayName());
        assertEquals("13800000002", contacts.get(0).getPhoneNum());
        assertEquals("Zhao Min", contacts.get(1).getDisplayName());
    }
}
