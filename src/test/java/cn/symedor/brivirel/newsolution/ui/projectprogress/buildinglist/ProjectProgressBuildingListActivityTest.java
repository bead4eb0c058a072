package cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project progress, the building list, adding a building and going on to its floors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ProjectProgressBuildingListActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("building/list", "[{\"buildingID\":\"b1\",\"buildName\":\"1号楼\",\"groundNumber\":12,"
                + "\"undergroundNumber\":1,\"finishTime\":0}]");
        backend.answer("building/add", "{\"buildingID\":\"b2\"}");
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsBuildingsAndAddsOne() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProjectProgressBuildingListActivity.class)
                .putExtra("groupId", "g1").putExtra("clientId", "100001");
        ProjectProgressBuildingListActivity list = Robolectric.buildActivity(ProjectProgressBuildingListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_building_list);
        runMainLooperUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(backend.lastRequest("building/list").body.contains("\"groupID\":\"g1\""));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("1号楼", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name_building)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent floors = next();
        assertEquals(FloorStatusActivity.class.getName(), floors.getComponent().getClassName());
        assertEquals("b1", floors.getStringExtra("buildingId"));

        list.findViewById(R.id.tv_add_building).performClick();
        Intent addIntent = next();
        Activity add = Robolectric.buildActivity(ProjectProgressAddBuildingAty.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.edit_building_name)).setText("2号楼");
        ((EditText) add.findViewById(R.id.edit_land_floors)).setText("5");
        ((EditText) add.findViewById(R.id.edit_underground_floors)).setText("1");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
        ((TextView) add.findViewById(R.id.tv_expected_time)).setText(tomorrow);
        add.findViewById(R.id.btn_next).performClick();
        Intent statusIntent = next();
        assertEquals(ConstructionStutasAty.class.getName(), statusIntent.getComponent().getClassName());

        Activity status = Robolectric.buildActivity(ConstructionStutasAty.class, statusIntent).setup().get();
        status.findViewById(R.id.tv_basis_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        runMainLooperUntil(() -> backend.lastRequest("building/add") != null);
        String body = backend.lastRequest("building/add").body;
        assertTrue(body, body.contains("\"buildName\":\"2号楼\"") && body.contains("\"groundNumber\":5"));
        runMainLooperUntil(() -> {
            Intent i = next();
            return i != null && FloorStatusActivity.class.getName().equals(i.getComponent().getClassName())
                    && "b2".equals(i.getStringExtra("buildingId"));
        });
    }
    @Test
    public void closesTheLoadingDialogWhenTheServerRefusesTheBuilding() throws Exception {
        backend.answerStatus("building/add", 1, "楼栋名称已存在");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConstructionStutasAty.class)
                .putExtra("clientId", "100001").putExtra("groupId", "g1").putExtra("buildingName", "2号楼")
                .putExtra("landFloors", "5").putExtra("undergroundFloors", "1").putExtra("expectedTime", 0L);
        Activity status = Robolectric.buildActivity(ConstructionStutasAty.class, open).setup().get();
        status.findViewById(R.id.tv_basis_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        runMainLooperUntil(() -> "楼栋名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
    @Test
    public void confirmingTheUnfinishedFoundationFinishesLayerZero() throws Exception {
        backend.answer("progress/floor/all", "[]");
        backend.answer("progress/floor/one", "{\"lastIsFinish\":0,\"progress\":{\"layerNum\":1,\"detail\":[]}}");
        backend.answer("group/admin/info", "{\"permission\":{\"progress\":1}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FloorStatusActivity.class)
                .putExtra("clientId", "100001").putExtra("groupId", "g1").putExtra("buildingName", "2号楼")
                .putExtra("buildingId", "b2").putExtra("landFloors", 3).putExtra("undergroundFloors", 0);
        FloorStatusActivity floors = Robolectric.buildActivity(FloorStatusActivity.class, open).setup().get();
        RecyclerView rows = floors.findViewById(R.id.rlv_floor_status_list);
        runMainLooperUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // Rows read 3, 2, 1 and the foundation; floor 1 is the lowest floor.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llyt_layer_progress).performClick();
        runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof AddProgrammeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        runMainLooperUntil(() -> backend.lastRequest("progress/finish") != null);
        String body = backend.lastRequest("progress/finish").body;
        assertTrue(body, body.contains("\"layer\":0"));
    }
}
