package cn.symedor.brivirel.newsolution.ui.announcement;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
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

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The announcements of a work group, as the backend lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class NoticeListAtyTest {

    private static final String ONE_NOTICE = "{\"groupCreateUId\":100001,\"page\":[{\"noticeId\":7,\"clientId\":100001,"
            + "\"title\":\"Site closed Sunday\",\"content\":\"No work on Sunday.\",\"createDate\":\"2026-12-14\","
            + "\"imgList\":[],\"noticeItemList\":[]}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("appActions/findNoticeList", ONE_NOTICE);
    }

    @Test
    public void listsTheGroupsNotices() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), NoticeListAty.class);
        intent.putExtra("groupId", "g1");
        NoticeListAty screen = Robolectric.buildActivity(NoticeListAty.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        runMainLooperUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(backend.lastRequest("appActions/findNoticeList").body.contains("g1"));
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_title);
            shown |= title != null && "Site closed Sunday".equals(title.getText().toString());
        }
        assertTrue("the notice is listed", shown);
    }

    /** A notice deleted after a second page was loaded: the list then holds the first page as the backend gives it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNoticeDeletedAfterTheSecondPageLeavesTheList() throws Exception {
        String crane = "{\"groupCreateUId\":100001,\"page\":[{\"noticeId\":8,\"clientId\":100001,\"title\":\"Crane inspection\","
                + "\"content\":\"Monday at eight.\",\"createDate\":\"2026-12-13\",\"imgList\":[],\"noticeItemList\":[]}]}";
        Intent intent = new Intent(UnionApplication.getContext(), NoticeListAty.class);
        intent.putExtra("groupId", "g1");
        NoticeListAty screen = Robolectric.buildActivity(NoticeListAty.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        runMainLooperUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        backend.answer("appActions/findNoticeList", crane);
        screen.onLoadMore();
        runMainLooperUntil(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2);

        backend.answer("appActions/deleteNotice", "{}");
        UserTap.tap(UserTap.lvRow(list, list.getHeaderViewsCount()).findViewById(R.id.iv_delete));
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        runMainLooperUntil(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        assertEquals("Crane inspection", ((TextView) UserTap.lvRow(list, list.getHeaderViewsCount()).findViewById(R.id.tv_title)).getText().toString());
    }
}
