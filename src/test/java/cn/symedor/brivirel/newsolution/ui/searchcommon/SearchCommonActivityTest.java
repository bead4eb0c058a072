package cn.symedor.brivirel.newsolution.ui.searchcommon;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;
import cn.symedor.brivirel.newsolution.ui.search.SearchMainActivity;
import cn.symedor.brivirel.newsolution.ui.search.UserSearchFragment;
import cn.symedor.brivirel.newsolution.ui.search.WorkGroupSearchFragment;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching people from the contacts tab: the keyword goes to contacter/query, a hit opens the contact; the search screen's user tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class SearchCommonActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static Intent searchFromContactsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        StartTestSupport.idleMainLooper(1);
        main.findViewById(R.id.llyt_contacts_search).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchCommonActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void findsAContactAndOpensIt() throws Exception {
        backend.answer("contacter/query", "{\"currentPage\":1,\"pageSize\":20,\"totalCount\":1,\"totalPage\":1,"
                + "\"dataList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"loginName\":\"13800000002\",\"img\":\"\"}]}");
        SearchCommonActivity screen = Robolectric.buildActivity(SearchCommonActivity.class, searchFromContactsTab()).setup().get();
        ((EditText) screen.findViewById(R.id.et_text)).setText("Li");
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView list = screen.findViewById(R.id.rlv_search);
        runMainLooperUntil(() -> ((SearchContactAdapter) list.getAdapter()).getData() != null);
        assertEquals("联系人", ((TextView) screen.findViewById(R.id.tv_item_type)).getText().toString());
        assertTrue(backend.lastRequest("contacter/query").body.contains("\"keyword\":\"Li\""));

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Li Lei", ((TextView) row.itemView.findViewById(R.id.tv_user_name)).getText().toString());
        row.itemView.findViewById(R.id.rlyt_item).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("100002", detail.getStringExtra("friendID"));
    }

    @Test
    public void aFailedSearchSaysSo() throws Exception {
        backend.answerStatus("contacter/query", 500, "server busy");
        Intent intent = new Intent(UnionApplication.getContext(), SearchCommonActivity.class).putExtra("searchType", 1);
        SearchCommonActivity screen = Robolectric.buildActivity(SearchCommonActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_text)).setText("Li");
        screen.findViewById(R.id.btn_search).performClick();
        runMainLooperUntil(() -> "请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_content_prompt).getVisibility());
    }

    @Test
    public void searchMainShowsItsUserTab() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), SearchMainActivity.class)
                .putExtra(SearchMainActivity.EXTRA_TAB_INDEX, SearchMainActivity.USER_TAB_INDEX);
        SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.rbtn_user)).isChecked());
        screen.findViewById(R.id.rv_search).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("search_type", 0));

        // The search screen's field and button are reached; the keyword goes out and is shown.
        SearchActivity people = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        UserTap.type(people.findViewById(R.id.edit_search), "Li");
        UserTap.tap(people, R.id.tv_search);
        runMainLooperUntil(() -> backend.lastRequest("appActions/findClientList") != null);
        assertTrue(backend.lastRequest("appActions/findClientList").body.contains("Li"));
        assertEquals("Li", ((TextView) people.findViewById(R.id.tv_keyword)).getText().toString());
    }

    @Test
    public void searchMainLoadsTheWorkGroupTabOpenedOrTapped() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), SearchMainActivity.class)
                .putExtra(SearchMainActivity.EXTRA_TAB_INDEX, SearchMainActivity.WORK_GROUP_TAB_INDEX);
        SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
        StartTestSupport.idleMainLooper(1);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.flyt_container) instanceof WorkGroupSearchFragment);

        UserTap.tap(screen, R.id.rbtn_user);
        StartTestSupport.idleMainLooper(1);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.flyt_container) instanceof UserSearchFragment);
        UserTap.tap(screen, R.id.rbtn_work_group);
        StartTestSupport.idleMainLooper(1);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.flyt_container) instanceof WorkGroupSearchFragment);
    }
}
