package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.FieldAttendanceSetActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceSetBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An attendance admin opens the field sign-in rules from the manage tab and allows location fine-tuning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class AttendanceManageFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/adminlevel", "{\"isAdmin\":1}");
        backend.answer("attendance/group/info", "[{\"groupID\":\"g1\",\"attendanceID\":\"a1\",\"attendanceGroupID\":\"ag1\","
                + "\"attendanceName\":\"Site B\",\"attendanceType\":2,\"startTime\":32400000,\"around\":300,\"photoType\":2}]");
        backend.answer("attendance/punch/list", "[]");
        backend.answer("signin/group/setting", "{\"settingID\":\"set-1\",\"groupID\":\"g1\",\"allowAlbum\":1,\"resetAddress\":0,\"rangeDistance\":500}");
    }

    @Test
    public void anAdminAllowsLocationFineTuning() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), AttendanceMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class, intent).setup().get();
        RadioButton manageTab = main.findViewById(R.id.rb_attendance_manage);
        runMainLooperUntil(() -> main.getIsAdmin() == 1 && backend.lastRequest("attendance/punch/list") != null);
        manageTab.performClick();
        StartTestSupport.idleMainLooper(1);
        StartTestSupport.click(main.findViewById(R.id.rlyt_field_attendance_set));
        Intent setIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FieldAttendanceSetActivity.class.getName(), setIntent.getComponent().getClassName());

        FieldAttendanceSetActivity settings = Robolectric.buildActivity(FieldAttendanceSetActivity.class, setIntent).setup().get();
        // the setting's reply (allowAlbum 1) has reached the screen
        runMainLooperUntil(() -> ((CheckBox) settings.findViewById(R.id.btn_is_allow_upload_img)).isChecked());
        StartTestSupport.click(settings.findViewById(R.id.btn_is_allow_location_fine_tuning));
        runMainLooperUntil(() -> backend.lastRequest("signin/group/setting/update") != null);
        JsonObject sent = new JsonParser().parse(backend.lastRequest("signin/group/setting/update").body).getAsJsonObject();
        assertEquals("set-1", sent.get("settingID").getAsString());
        assertEquals(1, sent.get("resetAddress").getAsInt());
        assertEquals(500, sent.get("rangeDistance").getAsInt());
        assertEquals("500米", ((TextView) settings.findViewById(R.id.tv_location_fine_tuning_range)).getText().toString());

        runMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.ibtn_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        FieldServiceSetBean back = (FieldServiceSetBean) shadowOf(settings).getResultIntent().getSerializableExtra("fieldServiceSetBean");
        assertEquals(1, back.getResetAddress());
    }
}
