package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareFileActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file cloud home reads the user's space; "my files" opens the root folder and lists its folders and files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MaipanMainActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("mclound/info", "{\"own\":{\"folderID\":\"f-root\",\"path\":\"/root\",\"quota\":2097152,\"used\":1024},\"groupList\":[]}");
        backend.answer("mclound/folder/list", "{\"folderInfo\":{\"folderID\":\"f-root\",\"folderName\":\"root\",\"path\":\"/root\"},"
                + "\"subFolderList\":[{\"folderID\":\"f-1\",\"folderName\":\"Drawings\",\"path\":\"/root/Drawings\",\"updateTime\":1765700000000}],"
                + "\"fileList\":[{\"fileID\":\"file-1\",\"fileName\":\"site-plan\",\"suffix\":\"pdf\",\"fileSize\":2048,"
                + "\"folderID\":\"f-root\",\"path\":\"/root\",\"updateTime\":1765700000000}]}");
    }

    @Test
    public void opensMyFilesAndListsTheRootFolder() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), MaipanMainActivity.class)
                .putExtra("clientID", "100001").putExtra("isShowSearch", true).putExtra("isShowCompanyFileList", false);
        MaipanMainActivity home = Robolectric.buildActivity(MaipanMainActivity.class, intent).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("mclound/info") != null);
        RecyclerView rows = home.findViewById(R.id.rlv_projectfile);
        runMainLooperUntil(() -> laidOut(rows) && rows.getChildCount() > 1
                && ((TextView) rows.getChildAt(1).findViewById(R.id.tv_projectfile_size)).getText().length() > 0);
        rows.getChildAt(1).findViewById(R.id.rl_project_item).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f-root", opened.getStringExtra("rootFolderID"));

        MyFileActivity myFiles = Robolectric.buildActivity(MyFileActivity.class, opened).setup().get();
        runMainLooperUntil(() -> backend.lastRequest("mclound/folder/list") != null);
        assertTrue(backend.lastRequest("mclound/folder/list").body.contains("f-root"));
        RecyclerView files = myFiles.findViewById(R.id.rv_myfile);
        runMainLooperUntil(() -> names(files).size() >= 2);
        assertTrue(names(files).toString(), names(files).contains("Drawings") && names(files).contains("site-plan.pdf"));
    }

    @Test
    public void aProjectRowReboundFromMyFilesDoesNotOpenMyFiles() throws Exception {
        backend.answer("mclound/info", "{\"own\":{\"folderID\":\"f-root\",\"path\":\"/root\",\"quota\":2097152,\"used\":1024},"
                + "\"groupList\":[{\"groupID\":\"g-site\",\"quota\":1024,\"used\":512}]}");
        Intent intent = new Intent(UnionApplication.getContext(), MaipanMainActivity.class)
                .putExtra("clientID", "100001").putExtra("isShowSearch", true).putExtra("isShowCompanyFileList", true);
        MaipanMainActivity home = Robolectric.buildActivity(MaipanMainActivity.class, intent).setup().get();
        RecyclerView rows = home.findViewById(R.id.rlv_projectfile);
        runMainLooperUntil(() -> laidOut(rows) && rows.getAdapter().getItemCount() == 4);

        // As a scroll does: the holder that showed "my files" is bound again to the project row.
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 3);
        StartTestSupport.idleMainLooper(1);
        assertNotEquals("我的文件", ((TextView) row.itemView.findViewById(R.id.tv_project)).getText().toString());
        row.itemView.findViewById(R.id.rl_project_item).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void listsAFolderWhoseFilesShareUpdateTimes() throws Exception {
        StringBuilder files = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            files.append(i == 0 ? "" : ",").append("{\"fileID\":\"file-").append(i).append("\",\"fileName\":\"log-").append(i)
                    .append("\",\"suffix\":\"txt\",\"fileSize\":1,\"folderID\":\"f-root\",\"path\":\"/root\",\"updateTime\":")
                    .append(i % 2 == 0 ? 1765600000000L : 1765700000000L).append("}");
        }
        backend.answer("mclound/folder/list", "{\"folderInfo\":{\"folderID\":\"f-root\",\"folderName\":\"root\",\"path\":\"/root\"},"
                + "\"subFolderList\":[],\"fileList\":[" + files + "]}");
        Intent intent = new Intent(UnionApplication.getContext(), MyFileActivity.class).putExtra("clientID", "100001")
                .putExtra("rootFolderID", "f-root").putExtra("path", "/root").putExtra("folderType", 1).putExtra("titleText", "我的文件");
        MyFileActivity myFiles = Robolectric.buildActivity(MyFileActivity.class, intent).setup().get();
        RecyclerView list = myFiles.findViewById(R.id.rv_myfile);
        runMainLooperUntil(() -> names(list).size() == 32);
    }

    @Test
    public void sortingSharedFoldersByNameReordersTheShownRows() throws Exception {
        backend.answer("mclound/share/list", "[{\"shareID\":\"s-1\",\"shareName\":\"Beta\",\"isAdmin\":0,"
                + "\"folderInfo\":{\"folderID\":\"f-b\",\"createClientID\":\"100001\",\"folderSize\":1,\"updateTime\":1765700000000}},"
                + "{\"shareID\":\"s-2\",\"shareName\":\"Alpha\",\"isAdmin\":0,"
                + "\"folderInfo\":{\"folderID\":\"f-a\",\"createClientID\":\"100001\",\"folderSize\":1,\"updateTime\":1765600000000}}]");
        Intent intent = new Intent(UnionApplication.getContext(), ShareFileActivity.class).putExtra("clientID", "100001")
                .putExtra("folderType", 2).putExtra("rootFolderID", "f-root").putExtra("path", "/root").putExtra("titleText", "共享文件");
        ShareFileActivity shares = Robolectric.buildActivity(ShareFileActivity.class, intent).setup().get();
        RecyclerView rows = shares.findViewById(R.id.rv_myfile);
        runMainLooperUntil(() -> laidOut(rows) && "Beta".equals(firstShown(rows)));
        shares.findViewById(R.id.rl_time_order).performClick();
        shares.findViewById(R.id.rlyt_name_sort).performClick();
        runMainLooperUntil(() -> laidOut(rows) && rows.getChildCount() > 0);
        assertEquals("Alpha", firstShown(rows));
    }

    /** The name the list's first laid-out row shows. */
    private static String firstShown(RecyclerView rows) {
        return rows.getChildCount() == 0 ? null
                : ((TextView) rows.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString();
    }

    /** Lets the main looper's clock move on, so the posted layout passes of the lists run. */
    private static boolean laidOut(RecyclerView list) {
        StartTestSupport.idleMainLooper(1);
        return list.getAdapter() != null;
    }

    /** The file names the list's rows show, each row bound by the screen's own adapter. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.tv_file_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
