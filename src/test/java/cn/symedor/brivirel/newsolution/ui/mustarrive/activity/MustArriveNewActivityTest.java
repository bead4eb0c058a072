package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 58: the Messages tab's must-arrive row opens the inbox, which lists the backend's notices; confirming one tells the backend, a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MustArriveNewActivityTest {

    private static final String ONE_NOTICE = "{\"receiceUnreadNumber\":0,\"unConfirmCount\":1,\"pageInfo\":{\"currentPage\":1,"
            + "\"totalPage\":1,\"totalCount\":1,\"timestamp\":1,\"dataList\":[{\"relationID\":\"r1\",\"mustArriveID\":\"ma1\","
            + "\"postClientID\":\"100002\",\"title\":\"Check the scaffold on floor 3\",\"type\":1001,\"body\":{},"
            + "\"sendTime\":1765700000000,\"postTime\":1765700000000,\"status\":0,\"unconfirmNumber\":1,\"imgs\":[],\"reciveList\":[\"100001\"]}]}}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mustarrive/new/list", ONE_NOTICE);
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
        View row = list.getChildAt(0);
        assertEquals("Check the scaffold on floor 3",
                ((TextView) row.findViewById(R.id.tv_mustarrive_content)).getText().toString());
        // sent a year or more before today: shown with its full date
        assertTrue(((TextView) row.findViewById(R.id.tv_timestamp)).getText().toString().startsWith("2025-12-1"));

        row.findViewById(R.id.rlty_complete_btn).performClick();
        runMainLooperUntil(() -> backend.lastRequest("mustarrive/confirm") != null);
        assertTrue(backend.lastRequest("mustarrive/confirm").body.contains("ma1"));

        row.performClick();
        assertEquals(MustArriveDetailActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }
}
