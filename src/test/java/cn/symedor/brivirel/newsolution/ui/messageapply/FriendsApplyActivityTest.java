package cn.symedor.brivirel.newsolution.ui.messageapply;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainPagerAdapter;
import cn.symedor.brivirel.newsolution.ui.messageapply.activity.FriendsApplyActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-friends screen from the contacts tab lists the friend requests; accepting one tells the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class FriendsApplyActivityTest {

    private static final String ONE_REQUEST = "{\"currentPage\":1,\"pageSize\":3,\"totalCount\":1,\"totalPage\":1,"
            + "\"timestamp\":5,\"dataList\":[{\"applyID\":\"apply-1\",\"applyMsg\":\"I am Li Lei\","
            + "\"clientID\":\"100002\",\"img\":\"\",\"status\":0,\"userName\":\"Li Lei\"}]}";

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("contacter/list/apply", ONE_REQUEST);
        // The mine tab, built with the main screen, asks whether WeChat is bound.
        backend.answer("qrcode/isBind/wx", "0");
    }

    private Intent openFromContactsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(1);
        StartTestSupport.idleMainLooper(1);
        View contacts = ((MainPagerAdapter) pager.getAdapter()).getItem(1).getView();
        View newFriends = contacts.findViewById(R.id.llyt_new_friend);
        assertNotNull("the contacts tab shows 新朋友", newFriends);
        newFriends.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendsApplyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsRequestsAndAcceptsOne() throws Exception {
        FriendsApplyActivity screen = Robolectric.buildActivity(FriendsApplyActivity.class, openFromContactsTab()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_friends_apply);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        row.findViewById(R.id.btn_accept).performClick();
        runMainLooperUntil(() -> backend.lastRequest("contacter/apply/agree") != null);
        String body = backend.lastRequest("contacter/apply/agree").body;
        assertTrue(body, body.contains("100002") && body.contains("apply-1"));
    }
}
