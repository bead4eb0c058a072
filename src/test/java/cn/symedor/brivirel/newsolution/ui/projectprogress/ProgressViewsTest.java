package cn.symedor.brivirel.newsolution.ui.projectprogress;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus.FloorStatusListAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.PraiseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The progress board: floors named by layer, comments and replies, likes; taps reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressViewsTest {

    private WorksProgrammeListResultBean.ResultObject.CommentList comment(int type, String from, String to, String text) {
        WorksProgrammeListResultBean.ResultObject.CommentList c = new WorksProgrammeListResultBean.ResultObject.CommentList();
        c.setType(type);
        c.setFromName(from);
        c.setToName(to);
        c.setContent(text);
        return c;
    }

    @Test
    public void commentsShowRepliesAndReportTheTappedLine() {
        CommentListView view = new CommentListView(RuntimeEnvironment.getApplication());
        List<WorksProgrammeListResultBean.ResultObject.CommentList> list = new ArrayList<>();
        list.add(comment(0, "张工", null, "已完成"));
        list.add(comment(1, "李工", "张工", "收到"));
        final int[] tapped = {-1};
        view.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        });
        view.setDatas(list);
        assertEquals("张工: 已完成", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("李工 回复 张工: 收到", ((TextView) view.getChildAt(1)).getText().toString());
        view.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void likesListTheNames() {
        PraiseListView view = new PraiseListView(RuntimeEnvironment.getApplication());
        List<WorksProgrammeListResultBean.ResultObject.ZanList> zans = new ArrayList<>();
        for (String n : new String[]{"A", "B"}) {
            WorksProgrammeListResultBean.ResultObject.ZanList z = new WorksProgrammeListResultBean.ResultObject.ZanList();
            z.setClientName(n);
            zans.add(z);
        }
        view.setDatas(zans);
        assertEquals("\u2665 A, B", view.getText().toString());
    }

    @Test
    public void floorRowsNameTheLayerAndSendTapsToTheScreen() {
        assertEquals("基础", FloorStatusListAdapter.layerName(0));
        assertEquals("3层", FloorStatusListAdapter.layerName(3));
        assertEquals("地下2层", FloorStatusListAdapter.layerName(-2));

        ArrayList<FloorsProgressAllResultBean.ResultObject> floors = new ArrayList<>();
        FloorsProgressAllResultBean.ResultObject floor = new FloorsProgressAllResultBean.ResultObject();
        floor.setLayerNum(2);
        floor.setDetail(new ArrayList<FloorsProgressAllResultBean.ResultObject.Detail>());
        floors.add(floor);
        FloorStatusListAdapter adapter = new FloorStatusListAdapter(RuntimeEnvironment.getApplication(), floors, new Bundle());
        final List<String> taps = new ArrayList<>();
        adapter.setIAction(new FloorStatusListAdapter.IActionOnclick() {
            @Override
            public void clickLayer(FloorsProgressAllResultBean.ResultObject o, FloorStatusListAdapter.FloorStatusListHolder h) {
                taps.add("layer" + o.getLayerNum());
            }

            @Override
            public void clickProgress(FloorsProgressAllResultBean.ResultObject o, FloorStatusListAdapter.FloorStatusListHolder h) {
                taps.add("progress" + o.getLayerNum());
            }
        });
        FloorStatusListAdapter.FloorStatusListHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("2层", holder.tv_layer_name.getText().toString());
        holder.tv_layer_name.performClick();
        holder.llyt_layer_progress.performClick();
        assertEquals("[layer2, progress2]", taps.toString());
    }
}
