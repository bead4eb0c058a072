package cn.symedor.brivirel.newsolution.ui.groupmsg;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A work group's business-message feed, its type filter, and a plan item opened before the plan pages are there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class GroupBizMsgActivityTest {
    private static final String PLAN_POST = "[{\"Version\":1,\"BusinessType\":3,\"MessageType\":9500,\"FromID\":\"GPAS_g7\","
            + "\"FromName\":\"Riverside Tower Project\",\"ToID\":\"100001\",\"Conversation\":\"gpas-conv-7\","
            + "\"MessageID\":\"m7001\",\"LocalID\":\"l7001\",\"Timestamp\":1700000900000,\"ClientType\":1,"
            + "\"Title\":\"Riverside Tower Project\",\"IconImg\":\"\",\"isRead\":0,\"ShowDetailStr\":\"Plan published\","
            + "\"Content\":{\"title\":\"Plan published\",\"planName\":\"Tower crane erection\",\"groupID\":\"g7\",\"planID\":\"p1\","
            + "\"startTime\":1700000000000,\"endTime\":1701000000000}}]";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("message/conversation/get/type", PLAN_POST);
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void showsTheFeedFiltersItAndOpensAPlan() throws Exception {
        // As the conversation list opens a GPAS conversation (MessageJumpHelper).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBizMsgActivity.class)
                .putExtra("conversation_id", "gpas-conv-7").putExtra("group_id", "GPAS_g7")
                .putExtra("group_name", "Riverside Tower Project").putExtra("group_icon", "");
        GroupBizMsgActivity feed = Robolectric.buildActivity(GroupBizMsgActivity.class, intent).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_groupbiz_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1 && backend.lastRequest("message/read") != null);
        String body = backend.lastRequest("message/conversation/get/type").body;
        assertTrue(body, body.contains("gpas-conv-7") && body.contains("\"type\":0"));
        assertTrue(backend.lastRequest("message/read").body.contains("gpas-conv-7"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("名称:Tower crane erection", ((TextView) row.itemView.findViewById(R.id.tv_plan_name)).getText().toString());

        row.itemView.performClick();
        assertEquals("资源文件正在下载中，请稍后重试...", ShadowToast.getTextOfLatestToast());

        feed.findViewById(R.id.groupbiz_filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        StartTestSupport.idleMainLooper(1);
        RecyclerView kinds = filter.findViewById(R.id.recycle_list);
        kinds.scrollToPosition(3);
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        kinds.layout(0, 0, 1080, 1920);
        TextView logs = kinds.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_tv);
        assertEquals("日志", logs.getText().toString());
        logs.performClick();
        runMainLooperUntil(() -> backend.requests("message/conversation/get/type").size() == 2);
        assertTrue(backend.lastRequest("message/conversation/get/type").body.contains("\"type\":8"));
    }

    @Test
    public void aFirstPageWithNothingToShowLeavesTheFeedEmpty() throws Exception {
        // A plan post without content is left out of the feed.
        backend.answer("message/conversation/get/type", "[{\"MessageType\":9500,\"MessageID\":\"m7002\","
                + "\"Conversation\":\"gpas-conv-7\",\"Timestamp\":1700000900000}]");
        GroupBizMsgActivity feed = Robolectric.buildActivity(GroupBizMsgActivity.class, openFeed()).setup().get();
        runMainLooperUntil(() -> feed.findViewById(R.id.swipe_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) feed.findViewById(R.id.rv_groupbiz_msg)).getAdapter().getItemCount());
    }

    @Test
    public void aDissolveVoteRowShowsItsTextWhenBoundAgain() throws Exception {
        backend.answer("message/conversation/get/type", "[{\"MessageType\":2006,\"MessageID\":\"m7003\","
                + "\"Conversation\":\"gpas-conv-7\",\"Timestamp\":1700000900000,"
                + "\"Content\":{\"content\":\"Vote to dissolve the group\",\"groupID\":\"g7\"}}]");
        RecyclerView.ViewHolder row = firstRowBoundTwice();
        assertEquals("Vote to dissolve the group", ((TextView) row.itemView.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void aPlanCommentWithQuotesShowsItsTextWhenBoundAgain() throws Exception {
        backend.answer("message/conversation/get/type", "[{\"MessageType\":9502,\"MessageID\":\"m7004\","
                + "\"Conversation\":\"gpas-conv-7\",\"Timestamp\":1700000900000,"
                + "\"Content\":{\"title\":\"Plan commented\",\"commentDetails\":\"Check the \\\"north\\\" wall\",\"groupID\":\"g7\"}}]");
        RecyclerView.ViewHolder row = firstRowBoundTwice();
        assertEquals("评论内容：Check the \"north\" wall", ((TextView) row.itemView.findViewById(R.id.tv_plan_common)).getText().toString());
    }

    @Test
    public void aPlanWhoseNameHoldsQuotesOpens() throws Exception {
        backend.answer("message/conversation/get/type", PLAN_POST.replace("Tower crane erection", "Tower \\\"A\\\" crane"));
        GroupBizMsgActivity feed = Robolectric.buildActivity(GroupBizMsgActivity.class, openFeed()).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_groupbiz_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("资源文件正在下载中，请稍后重试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReminderWithoutButtonsShowsNoneInARowThatHadSome() throws Exception {
        backend.answer("message/conversation/get/type", "[{\"MessageType\":9105,\"MessageID\":\"m7006\","
                + "\"Conversation\":\"gpas-conv-7\",\"Timestamp\":1700000800000,"
                + "\"Content\":{\"title\":\"Write today's log\",\"buttonInfo\":{\"btnOrientation\":0,"
                + "\"btnList\":[{\"buttonTitle\":\"Open\",\"buttonColor\":\"#333333\",\"pushWay\":0,\"pushURL\":\"log\"}]}}},"
                + "{\"MessageType\":9105,\"MessageID\":\"m7007\",\"Conversation\":\"gpas-conv-7\",\"Timestamp\":1700000900000,"
                + "\"Content\":{\"title\":\"Log written\"}}]");
        GroupBizMsgActivity feed = Robolectric.buildActivity(GroupBizMsgActivity.class, openFeed()).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_groupbiz_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layout_hor_btn).getVisibility());
    }

    /** Opens the feed on its one item and binds that item's row twice, as scrolling it out of view and back does. */
    private static RecyclerView.ViewHolder firstRowBoundTwice() throws Exception {
        GroupBizMsgActivity feed = Robolectric.buildActivity(GroupBizMsgActivity.class, openFeed()).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_groupbiz_msg);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 0);
        return row;
    }

    private static Intent openFeed() {
        return new Intent(RuntimeEnvironment.getApplication(), GroupBizMsgActivity.class)
                .putExtra("conversation_id", "gpas-conv-7").putExtra("group_id", "GPAS_g7")
                .putExtra("group_name", "Riverside Tower Project").putExtra("group_icon", "");
    }
}
