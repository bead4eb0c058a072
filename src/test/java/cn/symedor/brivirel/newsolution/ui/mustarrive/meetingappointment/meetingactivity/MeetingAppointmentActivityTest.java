package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveNewActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.CustomCaptureActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A meeting appointment with content, place and attendees is sent to the backend as a must-arrive of type 1015; its detail opens from the inbox; its poster shows its sign-in code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MeetingAppointmentActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mustarrive/create", "{\"mustArriveID\":\"ma9\",\"meetingID\":\"m9\"}");
    }

    @After
    public void tearDown() {
        MustArriveNewManager.getInstance().destroyActivity();
    }

    @Test
    public void sendsTheMeetingToItsAttendees() throws Exception {
        MeetingAppointmentActivity screen = Robolectric.buildActivity(MeetingAppointmentActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Site safety review");
        ((EditText) screen.findViewById(R.id.et_address)).setText("Meeting room 2");
        screen.findViewById(R.id.receiver_avatar).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseReceiverActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ContacterListBean attendee = new ContacterListBean();
        attendee.setClientID("100002");
        attendee.setUserName("Li Lei");
        ArrayList<ContacterListBean> chosen = new ArrayList<>();
        chosen.add(attendee);
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("mCheckList", chosen));

        screen.findViewById(R.id.tv_send).performClick();
        runMainLooperUntil(() -> backend.lastRequest("mustarrive/create") != null && screen.isFinishing());
        String body = backend.lastRequest("mustarrive/create").body;
        assertTrue(body, body.contains("1015") && body.contains("Site safety review")
                && body.contains("Meeting room 2") && body.contains("100002"));
    }

    @Test
    public void refusesAMeetingWithoutAttendees() {
        MeetingAppointmentActivity screen = Robolectric.buildActivity(MeetingAppointmentActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Site safety review");
        screen.findViewById(R.id.tv_send).performClick();
        StartTestSupport.idleMainLooper(1);
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("mustarrive/create"));
    }

    @Test
    public void opensTheMeetingFromTheInboxRow() throws Exception {
        String meeting = "{\"meetingID\":\"m9\",\"mustArriveID\":\"ma9\",\"postClientID\":\"100002\",\"meetingContent\":\"Site safety review\","
                + "\"meetingAddress\":\"Meeting room 2\",\"meetingStatus\":1,\"status\":2,\"reciveList\":[\"100001\"],"
                + "\"joinClientList\":[\"100001\"],\"checkClientList\":[],\"commentList\":[],\"dynamicList\":[],\"imgs\":[]}";
        backend.answer("mustarrive/new/list", "{\"receiceUnreadNumber\":0,\"unConfirmCount\":0,\"pageInfo\":{\"currentPage\":1,"
                + "\"totalPage\":1,\"totalCount\":1,\"timestamp\":1,\"dataList\":[{\"relationID\":\"r9\",\"mustArriveID\":\"ma9\","
                + "\"postClientID\":\"100002\",\"type\":1015,\"body\":" + meeting + ",\"sendTime\":1765700000000,"
                + "\"postTime\":1765700000000,\"status\":1,\"imgs\":[],\"reciveList\":[\"100001\"]}]}}");
        backend.answer("meeting/one", "{\"body\":" + meeting + "}");
        MustArriveNewActivity inbox = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rlv_must_arrive_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(inbox).getNextStartedActivityForResult().intent;
        assertEquals(MeetingAppointmentDetailActivity.class.getName(), open.getComponent().getClassName());

        MeetingAppointmentDetailActivity detail = Robolectric.buildActivity(MeetingAppointmentDetailActivity.class, open).setup().get();
        TextView address = detail.findViewById(R.id.tv_meetingaddress);
        runMainLooperUntil(() -> "地点：Meeting room 2".equals(address.getText().toString()));
        assertTrue(backend.lastRequest("meeting/one").body.contains("\"meetingID\":\"m9\""));
    }

    /** The poster of an ended meeting shows its sign-in code; the code screen shows the ended state the backend answers, no other. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCodeScreenShowsOnlyTheAnsweredState() throws Exception {
        backend.answer("meeting/one", "{\"body\":{\"meetingID\":\"m9\",\"postClientID\":\"100001\",\"meetingStatus\":3,\"status\":2,"
                + "\"reciveList\":[\"100002\"],\"checkClientList\":[],\"commentList\":[],\"dynamicList\":[],\"imgs\":[],\"attentionList\":[]}}");
        backend.answer("meeting/qrCode", "{\"meetingID\":\"m9\",\"joinNum\":1,\"checkNum\":0,\"meetingStatus\":3}");
        Intent open = new Intent().putExtra("MeetingAppointRequestOneBeanJson", "{\"meetingID\":\"m9\",\"clientID\":\"100001\"}");
        MeetingAppointmentDetailActivity detail = Robolectric.buildActivity(MeetingAppointmentDetailActivity.class, open).setup().get();
        TextView remind = detail.findViewById(R.id.tv_meetingremindtime);
        runMainLooperUntil(() -> "提醒：无".equals(remind.getText().toString()));
        UserTap.tap(detail, R.id.iv_more);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "展示签到二维码(已结束)");
        Intent code = shadowOf(detail).getNextStartedActivity();
        assertEquals(MeetingQRActivity.class.getName(), code.getComponent().getClassName());

        MeetingQRActivity screen = Robolectric.buildActivity(MeetingQRActivity.class, code).setup().get();
        runMainLooperUntil(() -> screen.findViewById(R.id.rl_finished).isShown());
        assertEquals("共1人参加，0人已签到", ((TextView) screen.findViewById(R.id.num)).getText().toString());
        for (int other : new int[]{R.id.rl_qr, R.id.rl_succ, R.id.rl_cancled}) {
            assertFalse(UserTap.texts(screen.getWindow().getDecorView()), screen.findViewById(other).isShown());
        }
    }

    /** The poster edits a meeting that has a site photo and changes only its place: the update keeps the photo. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changingOnlyThePlaceKeepsTheMeetingsPhotos() throws Exception {
        backend.answer("meeting/one", "{\"mustArriveID\":\"ma9\",\"body\":{\"meetingID\":\"m9\",\"postClientID\":\"100001\","
                + "\"meetingContent\":\"Site safety review\",\"meetingAddress\":\"Meeting room 2\",\"meetingStatus\":1,\"status\":2,"
                + "\"reciveList\":[\"100002\"],\"joinClientList\":[],\"checkClientList\":[],\"commentList\":[],\"dynamicList\":[],"
                + "\"imgs\":[\"http://img.example/site1.jpg\"],\"attentionList\":[]}}");
        Intent open = new Intent().putExtra("MeetingAppointRequestOneBeanJson", "{\"meetingID\":\"m9\",\"clientID\":\"100001\"}");
        MeetingAppointmentDetailActivity detail = Robolectric.buildActivity(MeetingAppointmentDetailActivity.class, open).setup().get();
        TextView address = detail.findViewById(R.id.tv_meetingaddress);
        runMainLooperUntil(() -> "地点：Meeting room 2".equals(address.getText().toString()));
        UserTap.tap(detail, R.id.iv_more);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改会议");
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(MeetingAppointmentActivity.class.getName(), edit.getComponent().getClassName());

        MeetingAppointmentActivity screen = Robolectric.buildActivity(MeetingAppointmentActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.et_address)).setText("Meeting room 3");
        UserTap.tap(screen, R.id.tv_send);
        runMainLooperUntil(() -> backend.lastRequest("meeting/update") != null);
        String body = backend.lastRequest("meeting/update").body;
        assertTrue(body, body.contains("Meeting room 3") && body.contains("http://img.example/site1.jpg"));
    }

    /** An attendee's detail shows none of the old in-page commands (cancel, delete the meeting); its more button offers the attendee's own. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAttendeesDetailShowsNoMeetingCommands() throws Exception {
        MeetingAppointmentDetailActivity detail = attendeesDetail(2);
        assertFalse(UserTap.texts(detail.getWindow().getDecorView()), detail.findViewById(R.id.ll_more_action).isShown());
        UserTap.tap(detail, R.id.iv_more);
        String sheet = UserTap.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sheet, sheet.contains("改为不参加") && !sheet.contains("取消会议"));
    }

    /** The join row is for an attendee who has not chosen yet (status 1); one who has joined (status 2) sees none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onlyAnUndecidedAttendeeSeesTheJoinRow() throws Exception {
        MeetingAppointmentDetailActivity joined = attendeesDetail(2);
        assertFalse(UserTap.texts(joined.getWindow().getDecorView()), joined.findViewById(R.id.ll_reply_orjoin_ornot).isShown());
        MeetingAppointmentDetailActivity undecided = attendeesDetail(1);
        assertTrue(UserTap.texts(undecided.getWindow().getDecorView()), undecided.findViewById(R.id.ll_reply_orjoin_ornot).isShown());
    }

    /** Opens the detail of a meeting posted by 100002 as its attendee 100001, whose own status is the given one. */
    private MeetingAppointmentDetailActivity attendeesDetail(int status) throws Exception {
        backend.answer("meeting/one", "{\"body\":{\"meetingID\":\"m9\",\"postClientID\":\"100002\",\"meetingStatus\":1,\"status\":" + status + ","
                + "\"reciveList\":[\"100001\"],\"joinClientList\":[\"100001\"],\"checkClientList\":[],\"commentList\":[],"
                + "\"dynamicList\":[],\"imgs\":[],\"attentionList\":[]}}");
        Intent open = new Intent().putExtra("MeetingAppointRequestOneBeanJson", "{\"meetingID\":\"m9\",\"clientID\":\"100002\"}");
        MeetingAppointmentDetailActivity detail = Robolectric.buildActivity(MeetingAppointmentDetailActivity.class, open).setup().get();
        TextView remind = detail.findViewById(R.id.tv_meetingremindtime);
        runMainLooperUntil(() -> "提醒：无".equals(remind.getText().toString()));
        return detail;
    }

    /** After the poster reminds the undecided attendees, tapping one of them opens that person's detail. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anUndecidedAttendeeOpensAfterAReminder() throws Exception {
        backend.answer("meeting/join/list", "{\"joinList\":[],\"notJoinList\":[],"
                + "\"noResponseList\":[{\"clientID\":\"100002\",\"clientName\":\"Li Lei\"}]}");
        Intent open = new Intent().putExtra("meetingID", "m9").putExtra("isIsend", true);
        MeetingJoinListActivity screen = Robolectric.buildActivity(MeetingJoinListActivity.class, open).setup().get();
        TextView undecided = screen.findViewById(R.id.tv_unreact);
        runMainLooperUntil(() -> "未响应(1)".equals(undecided.getText().toString()));
        UserTap.tap(undecided);
        UserTap.tap(screen, R.id.llyt_sure);
        UserTap.tap(screen, R.id.llyt_sure);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信提醒");
        runMainLooperUntil(() -> backend.lastRequest("meeting/remind/again") != null);

        UserTap.tap(UserTap.lvRow(screen.findViewById(R.id.lv_noreact), 0));
        StartTestSupport.idleMainLooper(1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("100002", detail.getStringExtra("friendID"));
    }

    /** An attendee who did not post the meeting sees no remind or cancel control, whose add step needs the poster's extras. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAttendeeSeesNoRemindControls() throws Exception {
        backend.answer("meeting/join/list", "{\"joinList\":[],\"notJoinList\":[],"
                + "\"noResponseList\":[{\"clientID\":\"100002\",\"clientName\":\"Li Lei\"}]}");
        Intent open = new Intent().putExtra("meetingID", "m9");
        MeetingJoinListActivity screen = Robolectric.buildActivity(MeetingJoinListActivity.class, open).setup().get();
        TextView undecided = screen.findViewById(R.id.tv_unreact);
        runMainLooperUntil(() -> "未响应(1)".equals(undecided.getText().toString()));
        assertFalse(screen.findViewById(R.id.btn_cancle).isShown());
        assertFalse(screen.findViewById(R.id.llyt_sure).isShown());
    }

    /** A scanned sign-in code of a cancelled meeting (errorCode 4) opens the code screen saying so, with no code on it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aScannedCancelledMeetingSaysItIsCancelled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.answer("qrcode/info", "{\"actionType\":4,\"body\":\"" + base64("{\"meetingID\":\"m9\"}") + "\"}");
        backend.answer("meeting/qrCode/confirm", "{\"meetingID\":\"m9\",\"postClientID\":\"100002\",\"errorCode\":4,\"joinNum\":1,\"checkNum\":0}");
        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        UserTap.tap(addFriends, R.id.rlyt_scan);
        Intent scanner = shadowOf(addFriends).getNextStartedActivityForResult().intent;
        Intent scan = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, base64("{\"qrcodeID\":\"q9\"}"))
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(addFriends).receiveResult(scanner, Activity.RESULT_OK, CustomCaptureActivity.resultIntent(scanner, scan));
        Intent[] code = new Intent[1];
        runMainLooperUntil(() -> (code[0] = shadowOf(addFriends).getNextStartedActivity()) != null
                && MeetingQRActivity.class.getName().equals(code[0].getComponent().getClassName()));

        MeetingQRActivity screen = Robolectric.buildActivity(MeetingQRActivity.class, code[0]).setup().get();
        View root = screen.getWindow().getDecorView();
        assertNotNull(UserTap.texts(root), UserTap.findText(root, "会议已取消"));
        assertFalse(UserTap.texts(root), screen.findViewById(R.id.rl_qr).isShown());
    }

    private static String base64(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
