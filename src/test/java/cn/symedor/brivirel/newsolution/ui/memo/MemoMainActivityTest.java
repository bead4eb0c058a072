package cn.symedor.brivirel.newsolution.ui.memo;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The memos of a work group, as the backend lists them; a tapped memo shows its edit bar to its owner only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class MemoMainActivityTest {

    private static final String ONE_MEMO = "{\"page\":[{\"memoId\":\"m1\",\"groupId\":\"g1\",\"content\":\"Pour slab B on Friday\","
            + "\"createDate\":\"2026-12-14 09:00\",\"client\":{\"clientId\":100002,\"userName\":\"Li Lei\"}}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("appActions/findMemoList", ONE_MEMO);
    }

    @Test
    public void listsTheGroupsMemos() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), MemoMainActivity.class);
        intent.putExtra("groupId", "g1");
        MemoMainActivity screen = Robolectric.buildActivity(MemoMainActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_memo_all);
        // the reply has reached the list
        runMainLooperUntil(() -> listedMemo(list) != null);
        assertTrue(backend.lastRequest("appActions/findMemoList").body.contains("g1"));
        assertEquals("Li Lei", ((TextView) listedMemo(list).findViewById(R.id.tv_memo_user_name)).getText().toString());

        MemoDetailActivity own = openedMemo(screen, list, 100001);
        UserTap.onScreen(own.findViewById(R.id.iv_memo_del));
        UserTap.tap(own, R.id.iv_memo_edit);
        assertTrue("edit opens the memo's editor in place of its detail", own.isFinishing());

        MemoDetailActivity others = openedMemo(screen, list, 100002);
        assertFalse("another user's memo shows no delete", reachable(others.findViewById(R.id.iv_memo_del)));
        assertFalse("another user's memo shows no edit", reachable(others.findViewById(R.id.iv_memo_edit)));
        assertFalse("a memo without reminding shows no reminder way", reachable(others.findViewById(R.id.rbtn_msg)));
    }

    @Test
    public void aMemoWithoutAReminderWayStaysOpen() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), MemoMainActivity.class);
        intent.putExtra("groupId", "g1");
        MemoMainActivity screen = Robolectric.buildActivity(MemoMainActivity.class, intent).setup().get();
        UserTap.tap(screen, R.id.btn_create);
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        MemoCreateActivity memo = Robolectric.buildActivity(MemoCreateActivity.class, create).setup().get();
        UserTap.type(memo.findViewById(R.id.edit_memo_content), "Order rebar for level 3");
        UserTap.tap(memo, R.id.btn_submit);
        assertEquals("请设置提醒方式", ShadowToast.getTextOfLatestToast());
        assertFalse("the typed memo is not closed away unsent", memo.isFinishing());
    }

    /** On each tab and in the search a load-more that fails gives its page back: the next pull asks for that page again and lists it. */
    @Test
    public void aFailedLoadMoreIsAskedForAgainOnTheNextPull() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), MemoMainActivity.class);
        intent.putExtra("groupId", "g1");
        MemoMainActivity screen = Robolectric.buildActivity(MemoMainActivity.class, intent).setup().get();
        pullsTheFailedPageAgain(screen.findViewById(R.id.lv_memo_all), "appActions/findMemoList");
        UserTap.tap(screen, R.id.rlyt_memo_mine);
        pullsTheFailedPageAgain(screen.findViewById(R.id.lv_memo_mine), "appActions/findMemoList");
        backend.answer("appActions/findShareMemoList", ONE_MEMO);
        UserTap.tap(screen, R.id.rlyt_memo_share_me);
        pullsTheFailedPageAgain(screen.findViewById(R.id.lv_memo_share_me), "appActions/findShareMemoList");

        // The search offers more only after a full first page of ten.
        backend.answer("appActions/findMemoList", ONE_MEMO.replace("[{", "[" + String.join("", Collections.nCopies(9,
                "{\"content\":\"Check scaffold\",\"client\":{\"clientId\":100002,\"userName\":\"Li Lei\"}},")) + "{"));
        intent = new Intent(UnionApplication.getContext(), MemoSearchListActivity.class).putExtra("groupId", "g1");
        MemoSearchListActivity search = Robolectric.buildActivity(MemoSearchListActivity.class, intent).setup().get();
        UserTap.type(search.findViewById(R.id.et_search), "slab");
        UserTap.tap(search, R.id.iv_searchss);
        pullsTheFailedPageAgain(search.findViewById(R.id.xlv_listView), "appActions/findMemoList");
    }

    private void pullsTheFailedPageAgain(ListView list, String path) throws Exception {
        runMainLooperUntil(() -> listedMemo(list) != null);
        backend.answerHttpError(path, 500);
        int toasts = ShadowToast.shownToastCount();
        pullMore(list);
        runMainLooperUntil(() -> ShadowToast.shownToastCount() > toasts);
        backend.answer(path, ONE_MEMO.replace("Pour slab B on Friday", "Order rebar for level 3"));
        pullMore(list);
        runMainLooperUntil(() -> listedMemo(list, "Order rebar for level 3") != null);
        String body = backend.lastRequest(path).body;
        assertTrue(body, body.contains("start=1"));
        backend.answer(path, ONE_MEMO);
    }

    /** Reaching the list's end, as the footer's tap does. */
    private static void pullMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    private static View listedMemo(ListView list) {
        return listedMemo(list, "Pour slab B on Friday");
    }

    private static View listedMemo(ListView list, String memo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView content = row.findViewById(R.id.tv_memo_content);
            if (content != null && memo.equals(content.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static boolean reachable(View v) {
        try {
            UserTap.onScreen(v);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps the listed memo, as written by the given client, and opens its detail once loaded. */
    private MemoDetailActivity openedMemo(MemoMainActivity screen, ListView list, int ownerId) throws Exception {
        backend.answer("appActions/findMemo", "{\"memo\":{\"clientId\":" + ownerId + ",\"content\":\"Pour slab B on Friday\",\"client\":{\"clientId\":"
                + ownerId + ",\"userName\":\"Li Lei\"}}}");
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        MemoDetailActivity memo = Robolectric.buildActivity(MemoDetailActivity.class, detail).setup().get();
        TextView content = memo.findViewById(R.id.tv_memo_content);
        runMainLooperUntil(() -> content.getText().length() > 0);
        return memo;
    }
}
