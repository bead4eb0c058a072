package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab's must-arrive row opens the inbox, which lists the backend's notices and meetings, each row as high as
 * its content with its text; only meetings offer join / no join; confirming a notice tells the backend, a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class MustArriveNewActivityTest {

    private static final String MEETING = "{\"meetingID\":\"mt1\",\"meetingContent\":\"Site safety meeting\",\"meetingAddress\":\"Hut 2\","
            + "\"meetingStartTime\":1765760400000,\"meetingEndTime\":1765764000000,\"postClientID\":\"100002\",\"status\":1,"
            + "\"meetingStatus\":1,\"joinClientList\":[],\"reciveList\":[\"100001\"]}";
    private static final String THREE_NOTICES = "{\"receiceUnreadNumber\":0,\"unConfirmCount\":3,\"pageInfo\":{\"currentPage\":1,"
            + "\"totalPage\":1,\"totalCount\":3,\"timestamp\":1,\"dataList\":[" + notice("ma1", 1001, "Check the scaffold on floor 3", "{}") + ","
            + notice("ma2", 1015, "", MEETING) + "," + notice("ma3", 1001, "Clear the north gate", "{}") + "]}}";

    private static String notice(String id, int type, String title, String body) {
        return "{\"relationID\":\"r" + id + "\",\"mustArriveID\":\"" + id + "\",\"postClientID\":\"100002\",\"title\":\"" + title
                + "\",\"type\":" + type + ",\"body\":" + body + ",\"sendTime\":1765700000000,\"postTime\":1765700000000,\"status\":0,"
                + "\"unconfirmNumber\":1,\"imgs\":[],\"reciveList\":[\"100001\"]}";
    }

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mustarrive/new/list", THREE_NOTICES);
    }

    @After
    public void tearDown() {
        MustArriveNewManager.getInstance().destroyActivity();
    }

    @Test
    public void theMessagesTabsMustArriveRowOpensTheInbox() throws Exception {
        backend.answer("mustarrive/front/info", "{\"conversationID\":\"ma0001\",\"receiveUnreadNumber\":0,\"unConfirmCount\":1,"
                + "\"showTitle\":\"Check the scaffold on floor 3\",\"timestamp\":1765700000000}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ConversationItem row = ((MessageListAdapter) list.getAdapter()).getDataList().get(0);
        assertEquals("Check the scaffold on floor 3", row.getLastestMessage());
        assertEquals(1, row.getUnReadNumber());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MustArriveNewActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    public void listsConfirmsAndOpensANotice() throws Exception {
        MustArriveNewActivity screen = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("mustarrive/new/list") != null);
        RecyclerView list = screen.findViewById(R.id.rlv_must_arrive_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        String[] shown = {"Check the scaffold on floor 3", "会议内容：Site safety meeting", "Clear the north gate"};
        for (int i = 0; i < 3; i++) {
            View row = UserTap.rvRow(list, i);
            assertTrue("row " + i + " is as high as its content, not the list", row.getHeight() < list.getHeight());
            UserTap.onScreen(UserTap.findText(row, shown[i]));
            if (i == 1) {
                UserTap.onScreen(row.findViewById(R.id.bt_join));
                UserTap.onScreen(row.findViewById(R.id.bt_no_join));
            } else {
                assertNull("a plain notice offers no join", UserTap.findText(row, "Join"));
                assertNull("a plain notice offers no join", UserTap.findText(row, "No join"));
            }
        }
        View row = UserTap.rvRow(list, 0);
        // sent a year or more before today: shown with its full date
        assertTrue(((TextView) row.findViewById(R.id.tv_timestamp)).getText().toString().startsWith("2025-12-1"));

        UserTap.tap(row.findViewById(R.id.rlty_complete_btn));
        runMainLooperUntil(() -> backend.lastRequest("mustarrive/confirm") != null);
        assertTrue(backend.lastRequest("mustarrive/confirm").body.contains("ma1"));

        UserTap.tap(UserTap.rvRow(list, 0));
        assertEquals(MustArriveDetailActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    /** A notice's detail that the backend answers without a comment list opens saying it has no replies. */
    @Test
    public void aDetailWithoutCommentsSaysItHasNoReplies() throws Exception {
        backend.answer("mustarrive/info", "{\"mustArriveID\":\"ma1\",\"relationID\":\"rma1\",\"postClientID\":\"100002\","
                + "\"titleStr\":\"Check the scaffold on floor 3\",\"type\":1001,\"body\":{},\"sendType\":1,\"status\":0,"
                + "\"postTime\":1765700000000,\"imgs\":[],\"attentionList\":[],\"confirmList\":[],"
                + "\"allConfirmList\":[{\"clientID\":\"100001\",\"status\":0}]}");
        MustArriveNewActivity screen = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_must_arrive_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        UserTap.tap(UserTap.rvRow(list, 0));
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        MustArriveDetailActivity detail = Robolectric.buildActivity(MustArriveDetailActivity.class, open).setup().get();
        TextView replies = detail.findViewById(R.id.tv_replynum);
        runMainLooperUntil(() -> "暂无回复".equals(replies.getText().toString()));
    }

    /** Two scroll stops at the list end before the next page arrives load that page once, so its rows show once. */
    @Test
    public void twoScrollStopsBeforeTheNextPageArrivesAddItOnce() throws Exception {
        backend.answer("mustarrive/new/list", THREE_NOTICES.replace("\"totalPage\":1,\"totalCount\":3", "\"totalPage\":2,\"totalCount\":40"));
        MustArriveNewActivity screen = Robolectric.buildActivity(MustArriveNewActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_must_arrive_list);
        MustArriveListAdapter adapter = (MustArriveListAdapter) list.getAdapter();
        runMainLooperUntil(() -> adapter.getItemCount() > 0 && list.getChildCount() > 0);
        CountDownLatch release = new CountDownLatch(1);
        backend.answer("mustarrive/new/list", "{\"receiceUnreadNumber\":0,\"pageInfo\":{\"currentPage\":2,\"totalPage\":2,"
                + "\"totalCount\":40,\"timestamp\":1,\"dataList\":[" + notice("ma4", 1001, "Lock the tool room", "{}") + "]}}")
                .holdAnswers("mustarrive/new/list", release);
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
            runMainLooperUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
        release.countDown();
        runMainLooperUntil(() -> adapter.getMustArrivedItemList().size() >= 4);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, adapter.getMustArrivedItemList().size());
    }
}
