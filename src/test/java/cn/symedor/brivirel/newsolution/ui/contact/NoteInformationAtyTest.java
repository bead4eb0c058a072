package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactReportActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remark of a friend, edited from the contact detail; pin and mute go back unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class, qualifiers = "w360dp-h640dp")
public class NoteInformationAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    private NoteInformationAty open() {
        Intent intent = new Intent(UnionApplication.getContext(), NoteInformationAty.class);
        intent.putExtra("contactsID", "contact-9");
        intent.putExtra("friendClientId", 100002);
        intent.putExtra("isTop", 1);
        intent.putExtra("isMute", 0);
        intent.putExtra("remark", "Li");
        return Robolectric.buildActivity(NoteInformationAty.class, intent).setup().get();
    }

    @Test
    public void savesTheRemarkAndHandsItBack() throws Exception {
        NoteInformationAty screen = open();
        EditText remark = screen.findViewById(R.id.et_remark);
        assertEquals("Li", remark.getText().toString());
        remark.setText("Li Lei (site)");
        screen.findViewById(R.id.tv_save).performClick();

        runMainLooperUntil(screen::isFinishing);
        String body = backend.lastRequest("contacter/setting/update").body;
        assertTrue(body, body.contains("\"newRemark\":\"Li Lei (site)\"") && body.contains("\"isTop\":1")
                && body.contains("\"contactsID\":\"contact-9\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Li Lei (site)", shadowOf(screen).getResultIntent().getStringExtra("ResultNewRemark"));
    }

    @Test
    public void aRefusalKeepsTheScreenOpen() throws Exception {
        backend.answerStatus("contacter/setting/update", 1, "备注过长");
        NoteInformationAty screen = open();
        screen.findViewById(R.id.tv_save).performClick();
        runMainLooperUntil(() -> "备注过长".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void theContactDetailScrollsToReportTopMuteAndDelete() throws Exception {
        backend.answer("organization/contact/one", "{\"contactsID\":\"9\",\"userName\":\"Li Lei\",\"isContact\":1,\"isTop\":0,\"isMute\":0}");
        Intent intent = new Intent(UnionApplication.getContext(), NewContactDetailAty.class)
                .putExtra("clientID", "100001").putExtra("friendID", "100002");
        NewContactDetailAty detail = Robolectric.buildActivity(NewContactDetailAty.class, intent).setup().get();
        runMainLooperUntil(() -> detail.findViewById(R.id.llyt_is_contacts).isShown());

        UserTap.tap(detail, R.id.rlyt_contact_report);
        assertEquals(ContactReportActivity.class.getName(), StartTestSupport.nextStartedActivity());
        UserTap.tap(detail, R.id.cb_top_chat);
        runMainLooperUntil(() -> backend.lastRequest("contacter/setting/update") != null);
        assertTrue(backend.lastRequest("contacter/setting/update").body.contains("\"isTop\":1"));
        UserTap.tap(detail, R.id.cb_no_disturb);
        runMainLooperUntil(() -> backend.lastRequest("contacter/setting/update").body.contains("\"isMute\":1"));
        UserTap.tap(detail, R.id.btn_delete_contact);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runMainLooperUntil(() -> backend.lastRequest("contacter/remove") != null);
        assertTrue(backend.lastRequest("contacter/remove").body.contains("9"));
    }
}
