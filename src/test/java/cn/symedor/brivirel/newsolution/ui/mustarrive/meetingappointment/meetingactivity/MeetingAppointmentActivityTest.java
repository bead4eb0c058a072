package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 60: a meeting appointment with content, place and attendees is sent to the backend as a must-arrive of type 1015. */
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
}
