package cn.symedor.brivirel.newsolution.ui.feedback;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainPagerAdapter;
import cn.symedor.brivirel.start.StartTestSupport;
import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Mine tab, feedback typed on the help screen goes to the backend, text only or with a
 * picture uploaded through qiniu (the stand-in) whose URL goes along, and "my feedback" lists what the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class HelpFeedBackAtyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StartTestSupport.enableBoundClicks();
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    /**
     * The main screen asks for its conversation list late, and a reply handled after the test lands in the
     * next test's start; so the test ends once the stand-in has had no request for 300 ms.
     */
    @After
    public void clicksOnAndRepliesHandled() throws Exception {
        StartTestSupport.enableBoundClicks();
        int seen;
        do {
            seen = backend.requests().size();
            long end = System.currentTimeMillis() + 300;
            runMainLooperUntil(() -> System.currentTimeMillis() > end);
        } while (backend.requests().size() != seen);
    }

    /** The help screen as the Mine tab's "help and feedback" opens it. */
    private Intent helpFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(3);
        StartTestSupport.idleMainLooper(1);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        ((MainPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.item_help_feedback).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpFeedBackAty.class.getName(), help.getComponent().getClassName());
        return help;
    }

    private ActivityController<HelpFeedBackAty> feedbackTab(Intent intent) {
        ActivityController<HelpFeedBackAty> help = Robolectric.buildActivity(HelpFeedBackAty.class, intent).setup();
        ((RadioButton) help.get().findViewById(R.id.rbFeedBack)).setChecked(true);
        StartTestSupport.idleMainLooper(1);
        return help;
    }

    /** The "add picture" cell opens the picker, which comes back with the pictures chosen. */
    private void pickPictures(ActivityController<HelpFeedBackAty> help, ArrayList<String> chosen) {
        GridView grid = help.get().findViewById(R.id.myGridView);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent picker;
        do {
            picker = shadowOf(help.get()).getNextStartedActivityForResult().intent;
        } while (!MultiImageSelectorActivity.class.getName().equals(picker.getComponent().getClassName()));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = help.get().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        help.pause();
        shadowOf(help.get()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        help.resume();
    }

    /** Types the text, sends it and waits for the screen to open "my feedback"; gives that opening. */
    private Intent send(HelpFeedBackAty help, String text) throws Exception {
        ((EditText) help.findViewById(R.id.etReMark)).setText(text);
        StartTestSupport.click(help.findViewById(R.id.tvSend));
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        runMainLooperUntil(() -> (opened[0] = shadowOf(help).getNextStartedActivityForResult()) != null
                && MyFeedBackListAty.class.getName().equals(opened[0].intent.getComponent().getClassName()));
        return opened[0].intent;
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        backend.answer("appActions/findOpinionList", "{\"page\":[{\"opinionId\":7,\"content\":\"Crane schedule page is slow\","
                + "\"createDate\":\"2026-12-14 10:00\",\"imgList\":[]}]}");
        ActivityController<HelpFeedBackAty> screen = feedbackTab(helpFromMineTab());
        HelpFeedBackAty help = screen.get();
        Intent mine = send(help, "Crane schedule page is slow");
        String body = URLDecoder.decode(backend.lastRequest("appActions/addOpinion").body, "UTF-8");
        assertTrue(body, body.contains("Crane") && body.contains("100001") && !body.contains("fileImg"));
        assertNull(backend.lastRequest(""));

        StartTestSupport.acceptImageUploads(backend, "image/shot.jpg");
        File shot = tmp.newFile("shot.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        pickPictures(screen, new ArrayList<>(Collections.singletonList(shot.getAbsolutePath())));
        send(help, "Lift door sticks");
        body = URLDecoder.decode(backend.lastRequest("appActions/addOpinion").body, "UTF-8");
        assertTrue(body, body.contains("Lift door sticks") && body.contains("fileImg=http://images.example/image/shot.jpg"));
        assertTrue(backend.lastRequest("").body.contains(StartTestSupport.UPLOAD_TOKEN));

        MyFeedBackListAty list = Robolectric.buildActivity(MyFeedBackListAty.class, mine).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("appActions/findOpinionList") != null);
        ListView listView = list.findViewById(R.id.listView);
        runMainLooperUntil(() -> listView.getAdapter().getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount());
        boolean shown = false;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            TextView content = listView.getAdapter().getView(i, null, listView).findViewById(R.id.tvContent);
            shown |= content != null && "Crane schedule page is slow".equals(content.getText().toString());
        }
        assertTrue("the feedback is listed", shown);
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        HelpFeedBackAty help = feedbackTab(new Intent(app, HelpFeedBackAty.class).putExtra("WebViewCommonActivity", "question")).get();
        help.findViewById(R.id.tvSend).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        StartTestSupport.idleMainLooper(1);
        assertNull(backend.lastRequest("appActions/addOpinion"));
    }

    @Test
    public void aLaterPageOfQuestionsAnnouncesEveryRowItAdds() {
        List<FeedbackBean.Page> two = new Gson().fromJson("[{\"opinionId\":1,\"title\":\"How do I reset my password?\"},"
                + "{\"opinionId\":2,\"title\":\"Where are my files?\"}]", new TypeToken<List<FeedbackBean.Page>>() {
        }.getType());
        FeedBackAdapter adapter = new FeedBackAdapter(app, new ArrayList<>(two));
        final int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        adapter.addData(2, two);
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, announced[0]);
    }
}
