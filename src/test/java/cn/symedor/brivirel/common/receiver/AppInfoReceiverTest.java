package cn.symedor.brivirel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.db.service.GroupMemberService;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The legacy receivers the manifest declares: the app-info one keeps the customer-service phone, the
 * group-member one stores a group's members locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class AppInfoReceiverTest {

    @Test
    public void storeWhatTheOldServerAnswers() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Context app = RuntimeEnvironment.getApplication();
        backend.answer("appActions/findAboutus", "{\"aboutus\":{\"tell\":\"400-800-1234\"}}");
        backend.answer("appActions/findGroupMemberList", "{\"page\":[{\"gmsId\":\"gm7\",\"userName\":\"Li Lei\","
                + "\"client\":{\"img\":\"\"}}]}");

        deliver(app, new Intent(app, AppInfoReceiver.class));
        runMainLooperUntil(() -> "400-800-1234".equals(SettingPrefUtil.getCustomerServicePhone()));
        assertTrue(backend.lastRequest("appActions/findAboutus").body.contains("type=0"));

        deliver(app, new Intent(app, GroupMemberReceiver.class).putExtra("client_id", "g7"));
        GroupMemberService members = new GroupMemberService(app);
        runMainLooperUntil(() -> members.groupMemberExist("gm7"));
        assertTrue(backend.lastRequest("appActions/findGroupMemberList").body.contains("groupId=g7"));
        assertEquals("Li Lei", members.getGroupMemberById("gm7").getUserName());
    }

    /** After an app update over an older group-member database, the receiver still stores the members. */
    @Test
    public void storesMembersOverAnOlderGroupMemberDatabase() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Context app = RuntimeEnvironment.getApplication();
        app.getDatabasePath("groupmem.db").getParentFile().mkdirs();
        SQLiteDatabase older = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("groupmem.db"), null);
        older.execSQL("create table groupmem (gmsId text,img text,userName text)");
        older.setVersion(2);
        older.close();
        backend.answer("appActions/findGroupMemberList", "{\"page\":[{\"gmsId\":\"gm7\",\"userName\":\"Li Lei\","
                + "\"client\":{\"img\":\"\"}}]}");

        deliver(app, new Intent(app, GroupMemberReceiver.class).putExtra("client_id", "g7"));
        GroupMemberService members = new GroupMemberService(app);
        runMainLooperUntil(() -> members.groupMemberExist("gm7"));
        assertEquals("Li Lei", members.getGroupMemberById("gm7").getUserName());
    }

    /** As the system does: to the receiver the manifest declares for the intent. */
    private static void deliver(Context app, Intent broadcast) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, broadcast);
    }
}
