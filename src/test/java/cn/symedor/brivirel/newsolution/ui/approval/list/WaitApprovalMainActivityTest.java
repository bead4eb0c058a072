package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.approval.detail.ApprovalDetailActivity;
import cn.symedor.brivirel.newsolution.ui.message.ShenPiNoticeListAty;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From an approval notice, the approvals waiting for me in its group are listed as the backend has them and lead to their detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class WaitApprovalMainActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("appActions/viewMessageInfoList", "{\"messageInfoList\":[{\"groupId\":\"g1\",\"applyId\":77,"
                + "\"name\":\"Li Lei\",\"content\":\"Purchase approval waiting\"}]}");
        backend.answer("appActions/getAuditStatus", "{\"page\":[{\"applyId\":77,\"applyType\":\"0\",\"type\":\"0\","
                + "\"userName\":\"Li Lei\",\"createDate\":\"2026-12-14 09:00\",\"materialUse\":\"Rebar for slab B\",\"unreadNum\":0}]}");
    }

    @Test
    public void listsTheApprovalsWaitingForMe() throws Exception {
        Intent noticeIntent = new Intent(UnionApplication.getContext(), ShenPiNoticeListAty.class).putExtra("type", "1");
        ShenPiNoticeListAty notices = Robolectric.buildActivity(ShenPiNoticeListAty.class, noticeIntent).setup().get();
        ListView noticeList = notices.findViewById(R.id.xlv_listView);
        runMainLooperUntil(() -> noticeList.getAdapter().getCount() == 1);
        noticeList.performItemClick(noticeList.getAdapter().getView(0, null, noticeList), 0, 0);
        Intent intent = shadowOf(notices).getNextStartedActivity();
        assertEquals(WaitApprovalMainActivity.class.getName(), intent.getComponent().getClassName());
        WaitApprovalMainActivity screen = Robolectric.buildActivity(WaitApprovalMainActivity.class, intent).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("appActions/getAuditStatus") != null);
        String body = backend.lastRequest("appActions/getAuditStatus").body;
        assertTrue(body, body.contains("groupId=g1"));
        assertTrue(body, body.contains("auditStatus=0"));

        RecyclerView list = screen.findViewById(R.id.rv_list);
        runMainLooperUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Li Lei的采购审批", ((TextView) row.findViewById(R.id.tv_approval_title)).getText().toString());
        assertEquals("Rebar for slab B", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

        tap(list, row);
        assertEquals(ApprovalDetailActivity.class.getName(), StartTestSupport.nextStartedActivity());

        // The search entry under the list is reached and opens the search of approvals waiting for me.
        UserTap.tap(screen, R.id.search_layout);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("search_type", 0));
    }

    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartTestSupport.idleMainLooper(1);
    }
}
