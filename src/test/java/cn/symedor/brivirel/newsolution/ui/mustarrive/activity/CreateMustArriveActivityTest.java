package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.welvotor.mmlib.constant.RouteTableConstant;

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

import java.util.ArrayList;
import java.util.Calendar;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A must-arrive notice written on the create screen goes to the backend with its receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class CreateMustArriveActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void tearDown() {
        MustArriveNewManager.getInstance().destroyActivity();
    }

    @Test
    public void sendsTheNoticeToTheChosenReceiver() throws Exception {
        Activity inbox = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        inbox.findViewById(R.id.btn_new_create).performClick();
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CreateMustArriveActivity.class.getName(), opened.getComponent().getClassName());

        CreateMustArriveActivity screen = Robolectric.buildActivity(CreateMustArriveActivity.class, opened).setup().get();
        chooseLiLei(screen);

        ((EditText) screen.findViewById(R.id.et_content)).setText("Send the crane report today");
        screen.findViewById(R.id.tv_send).performClick();
        runMainLooperUntil(() -> backend.lastRequest("mustarrive/create") != null);
        String body = backend.lastRequest("mustarrive/create").body;
        assertTrue(body, body.contains("Send the crane report today") && body.contains("100002"));
        runMainLooperUntil(screen::isFinishing);
    }

    @Test
    public void refusesANoticeWithoutContent() {
        CreateMustArriveActivity screen = Robolectric.buildActivity(CreateMustArriveActivity.class).setup().get();
        chooseLiLei(screen);
        screen.findViewById(R.id.tv_send).performClick();
        StartTestSupport.idleMainLooper(1);
        assertEquals("催办内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("mustarrive/create"));
    }

    /** The timed send on a phone: the time dialog's wheels leave Sure room; a year picked on its wheel shows in the send-time row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void picksTheSendTimeInTheTimeDialog() {
        CreateMustArriveActivity screen = openSendTimeDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a tap one row (a fifth of the wheel) below the middle turns the year wheel on to next year
        tapOneRowBelowTheMiddle(dialog.findViewById(R.id.year_wv));
        UserTap.tap(dialog, R.id.sure_tv);
        String shown = ((TextView) screen.findViewById(R.id.time_ok)).getText().toString();
        assertTrue(shown, shown.matches((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-\\d\\d-\\d\\d \\d\\d?:\\d\\d?"));
    }

    /** The timed send: with the 31st picked, turning the month wheel on to February shows a day that February has. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void turningTheMonthFromThe31stToFebruaryKeepsADayOfFebruary() {
        Calendar jan31 = Calendar.getInstance();
        jan31.set(jan31.get(Calendar.YEAR) + 1, Calendar.JANUARY, 31, 10, 0, 0);
        PreferencesUtils.putLong(UnionApplication.getContext(), "dTimeStamp", jan31.getTimeInMillis() - System.currentTimeMillis());
        CreateMustArriveActivity screen = openSendTimeDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a tap one row below the middle turns the month wheel on from January to February
        tapOneRowBelowTheMiddle(dialog.findViewById(R.id.month_wv));
        UserTap.tap(dialog, R.id.sure_tv);
        Calendar february = (Calendar) jan31.clone();
        february.set(Calendar.DAY_OF_MONTH, 1);
        february.set(Calendar.MONTH, Calendar.FEBRUARY);
        String shown = ((TextView) screen.findViewById(R.id.time_ok)).getText().toString();
        assertTrue(shown, shown.startsWith(jan31.get(Calendar.YEAR) + "-02-" + february.getActualMaximum(Calendar.DAY_OF_MONTH) + " "));
    }

    /** A notice started from a message of a one-to-one chat names that chat's other person as its receiver. */
    @Test
    public void aNoticeFromAOneToOneChatNamesItsReceiver() throws Exception {
        backend.answer("organization/contact/one", "{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"remark\":\"\"}");
        MessageExtBean message = new MessageExtBean();
        message.setBusinessType(0);
        message.setMessageType(1001);
        message.setMessageID("m0009");
        message.setFromID("100001");
        message.setToID("100002");
        SubMsgText text = new SubMsgText();
        text.text = "Bring the permits";
        message.setContent(text);
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(),
                RouteTableConstant.getJumpCreateMustArriveUri(101, GsonUtils.toJson(message), false), null);
        CreateMustArriveActivity screen = Robolectric.buildActivity(CreateMustArriveActivity.class, StartTestSupport.awaitStartedActivity()).setup().get();
        TextView receivers = screen.findViewById(R.id.tv_recipient);
        // the field cuts a name to four characters
        runMainLooperUntil(() -> "Li L...".equals(receivers.getText().toString()));
    }

    /** Clicks the receiver field and answers the chooser it opens with one contact. */
    private static void chooseLiLei(Activity screen) {
        screen.findViewById(R.id.tv_recipient).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseReceiverActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ContacterListBean receiver = new ContacterListBean();
        receiver.setClientID("100002");
        receiver.setUserName("Li Lei");
        ArrayList<ContacterListBean> chosen = new ArrayList<>();
        chosen.add(receiver);
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("mCheckList", chosen));
        StartTestSupport.idleMainLooper(1);
    }


    /** The create screen, tapped open from the inbox, with timed send turned on and its time dialog opened. */
    private static CreateMustArriveActivity openSendTimeDialog() {
        Activity inbox = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        UserTap.tap(inbox, R.id.btn_new_create);
        CreateMustArriveActivity screen = Robolectric.buildActivity(CreateMustArriveActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        UserTap.tap(screen, R.id.iv_onoroff);
        UserTap.tap(screen, R.id.layout_sendTime);
        return screen;
    }
    /** A tap one row (a fifth of the wheel) below a wheel's middle, as a user turns it on by one. */
    private static void tapOneRowBelowTheMiddle(View wheel) {
        Rect r = UserTap.onScreen(wheel);
        float x = r.exactCenterX(), y = r.exactCenterY() + r.height() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartTestSupport.idleMainLooper(1);
    }
}
