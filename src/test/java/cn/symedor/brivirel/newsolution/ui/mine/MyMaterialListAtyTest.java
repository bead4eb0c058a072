package cn.symedor.brivirel.newsolution.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: my material catalogue is listed; a specification is deleted on the server, another is picked and handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MyMaterialListAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("material/list", "{\"materialList\":[{\"materialID\":\"m1\",\"clientID\":\"100001\",\"materialName\":\"Rebar\","
                + "\"specificationList\":[{\"specificationName\":\"12mm\",\"units\":\"t\"},{\"specificationName\":\"16mm\",\"units\":\"t\"}]}]}");
    }

    @Test
    public void deletesOneSpecificationAndPicksAnother() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), MyMaterialListAty.class);
        intent.putExtra("clickType", MyMaterialListAty.EXTRA_DATA_TYPE_NORMAL);
        intent.putExtra("callbackId", "cb-1");
        MyMaterialListAty screen = Robolectric.buildActivity(MyMaterialListAty.class, intent).setup().get();
        ExpandableListView list = screen.findViewById(R.id.epdLt_materialList);
        runMainLooperUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);

        View row = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        StartTestSupport.click(row.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartTestSupport.click(confirm.findViewById(R.id.tv_ok));
        runMainLooperUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        JsonObject deleted = new JsonParser().parse(backend.lastRequest("material/specification/remove").body).getAsJsonObject();
        assertEquals("m1", deleted.get("materialID").getAsString());
        assertEquals("16mm", deleted.get("specificationName").getAsString());

        View picked = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("12mm", ((TextView) picked.findViewById(R.id.tv_specification_name)).getText().toString());
        list.performItemClick(picked, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("12mm", result.getStringExtra("specificationName"));
        assertEquals("Rebar", result.getStringExtra("materialName"));
        assertEquals("cb-1", result.getStringExtra("callbackId"));
    }
}
