package cn.symedor.brivirel.newsolution.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.ui.approval.materialcreate.PurchaseActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import java.net.URLDecoder;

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
import static org.robolectric.Shadows.shadowOf;

/** The purchase form opens my material catalogue; a specification is deleted on the server, another is picked, fills the form's row and is sent. */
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
    public void deletesOneSpecificationAndPicksAnotherForThePurchaseForm() throws Exception {
        Intent form = new Intent(UnionApplication.getContext(), PurchaseActivity.class).putExtra("groupId", "g1");
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, form).setup().get();
        ExpandableListView rows = purchase.findViewById(R.id.epdLt_material_list);
        StartTestSupport.click(rows.getExpandableListAdapter().getChildView(0, 0, false, null, rows).findViewById(R.id.tv_select_material_list));
        Intent intent = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(MyMaterialListAty.class.getName(), intent.getComponent().getClassName());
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
        shadowOf(purchase).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        View formRow = rows.getExpandableListAdapter().getChildView(0, 0, false, null, rows);
        assertEquals("Rebar", ((TextView) formRow.findViewById(R.id.edit_material_name)).getText().toString());
        ((InputCommonEditText) formRow.findViewById(R.id.icedit_quantity)).getEditText().setText("5");
        ((InputCommonEditText) purchase.findViewById(R.id.icedit_use)).setText("Slab B");
        StartTestSupport.click(purchase.findViewById(R.id.iv_approver_select));
        LoginUser.ResultObjectEntity.ClientEntity approver = new LoginUser.ResultObjectEntity.ClientEntity();
        approver.setClientId(100002);
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECT_PERSON", approver));
        StartTestSupport.click(purchase.findViewById(R.id.btn_submit));
        runMainLooperUntil(() -> backend.lastRequest("appActions/addApplyDetail") != null);
        String sent = URLDecoder.decode(backend.lastRequest("appActions/addApplyDetail").body, "UTF-8");
        assertTrue(sent, sent.contains("\"materialName\":\"Rebar\"") && sent.contains("\"guiGeXianghao\":\"12mm\"") && sent.contains("\"unit\":\"t\""));
    }
}
