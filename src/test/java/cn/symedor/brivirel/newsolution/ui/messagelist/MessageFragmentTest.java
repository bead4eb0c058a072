package cn.symedor.brivirel.newsolution.ui.messagelist;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.start.StartTestSupport;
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

/** The conversation list from the server, with pin, mute and delete from a long press. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class MessageFragmentTest {

    private StubBackend backend;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        backend.answerStatus("sysassistant/gpas/setting/update", 0, "Success");
        StartTestSupport.cacheLoggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private MessageListAdapter adapter() {
        return (MessageListAdapter) list.getAdapter();
    }

    private ConversationItem rowWithTitle(String title) {
        for (ConversationItem item : adapter().getDataList()) {
            if (title.equals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private void longPressAndChoose(String title, int option) {
        int position = adapter().getDataList().indexOf(rowWithTitle(title));
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, option, option);
        StartTestSupport.idleMainLooper(1);
    }

    @Test
    public void showsTheServersConversationsNewestFirst() {
        assertEquals("Riverside Tower Project", adapter().getDataList().get(0).getTitle());
        TextView text = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message_content);
        assertEquals("The concrete arrives at nine.", text.getText().toString());
    }

    @Test
    public void pinMuteAndDelete() throws Exception {
        longPressAndChoose("Li Lei", 0);
        runMainLooperUntil(() -> backend.lastRequest("sysassistant/gpas/setting/update") != null);
        assertTrue(backend.lastRequest("sysassistant/gpas/setting/update").body.contains("\"isTop\":1"));
        runMainLooperUntil(() -> "Li Lei".equals(adapter().getDataList().get(0).getTitle()));

        longPressAndChoose("Li Lei", 1);
        runMainLooperUntil(() -> backend.lastRequest("sysassistant/gpas/setting/update").body.contains("\"isMute\":1"));
        // The row takes the new state from the reply, which lands after the request.
        runMainLooperUntil(() -> rowWithTitle("Li Lei").getIsMute() == 1);
        assertEquals(1, rowWithTitle("Li Lei").getIsMute());

        longPressAndChoose("Li Lei", 2);
        runMainLooperUntil(() -> adapter().getItemCount() == 2);
        runMainLooperUntil(() -> backend.lastRequest("message/del") != null);
        assertTrue(backend.lastRequest("message/del").body.contains("100002"));
    }
}
