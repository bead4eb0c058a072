package cn.symedor.brivirel.easeui.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.msguikit.business.actions.activity.SingleMessageActivity;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.start.StartTestSupport;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import com.brivirel.gintonic.utils.ActivityStack;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static cn.symedor.brivirel.chattest.ChatTestSupport.findView;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a picture received in a one-to-one chat shows it full size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class EaseShowBigImageActivityTest {
    private static final String OTHER = "100002";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        ActivityStack.getInstance().finishAllActivity();
        ChatTestSupport.signOut();
    }

    @Test
    public void tapOnAPictureShowsItFullSize() throws Exception {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class)).get();
        RecyclerView conversations = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> conversations.getAdapter().getItemCount() == 3);
        File picture = File.createTempFile("site", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        EMMessage ext = ChatTestSupport.incoming(OTHER, 0, XZ_MSG_TYPE.NORMAL_IMAGE.getValue(), "{}", "[图片]");
        EMMessage image = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        image.setFrom(OTHER);
        image.addBody(new EMImageMessageBody(picture));
        image.setAttribute("messageBody", ext.getStringAttribute("messageBody"));
        EMClient.getInstance().chatManager().deliverIncoming(image);
        StartTestSupport.idleMainLooper(1);

        conversations.measure(0, 0);
        conversations.layout(0, 0, 1080, 1920);
        List<ConversationItem> rows = ((MessageListAdapter) conversations.getAdapter()).getDataList();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (OTHER.equals(rows.get(i).getConversationID())) {
                position = i;
            }
        }
        conversations.findViewHolderForAdapterPosition(position).itemView.performClick();
        StartTestSupport.idleMainLooper(1);
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleMessageActivity.class.getName(), chatIntent.getComponent().getClassName());

        SingleMessageActivity chat = open(Robolectric.buildActivity(SingleMessageActivity.class, chatIntent)).get();
        StartTestSupport.idleMainLooper(1);
        RecyclerView messages = findView(chat.getWindow().getDecorView(), RecyclerView.class, null);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        int last = messages.getAdapter().getItemCount() - 1;
        messages.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.message_item_content).performClick();

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EaseShowBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        List<PhotoInfo> photos = (List<PhotoInfo>) viewer.getSerializableExtra(EaseShowBigImageActivity.EXTRA_PHOTO_INFO_LIST);
        assertEquals(picture.getPath(), photos.get(viewer.getIntExtra(EaseShowBigImageActivity.EXTRA_CUR_POSITION, -1)).getLocalPath());
        EaseShowBigImageActivity shown = open(Robolectric.buildActivity(EaseShowBigImageActivity.class, viewer)).get();
        ViewPager pager = findView(shown.getWindow().getDecorView(), ViewPager.class, null);
        assertNotNull(pager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** A picture not on this phone is fetched from its url with the secret the url needs. */
    @Test
    public void aPictureWithoutItsFileIsFetchedWithItsSecret() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            PhotoInfo photo = new PhotoInfo();
            photo.setLocalPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-here.jpg").getPath());
            photo.setRemoteURL(server.url("/chatfiles/site.jpg").toString());
            photo.setSecret("s3cr3t");
            ArrayList<PhotoInfo> photos = new ArrayList<>();
            photos.add(photo);
            Intent viewer = new Intent(RuntimeEnvironment.getApplication(), EaseShowBigImageActivity.class)
                    .putExtra(EaseShowBigImageActivity.EXTRA_PHOTO_INFO_LIST, photos);
            open(Robolectric.buildActivity(EaseShowBigImageActivity.class, viewer));
            runMainLooperUntil(() -> server.getRequestCount() > 0);
            assertEquals("s3cr3t", server.takeRequest().getHeader("share-secret"));
        } finally {
            server.shutdown();
        }
    }

    private <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        opened.add(0, screen);
        return screen.setup();
    }

}
