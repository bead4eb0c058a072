package cn.symedor.brivirel.newsolution.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.MaterialListResultBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My materials: each specification row shows its name and units, and its delete asks the host with its place. */
@RunWith(RobolectricTestRunner.class)
public class MyMaterialListAdapterTest {

    @Test
    public void deleteReportsGroupAndChild() {
        MaterialListResultBean bean = new Gson().fromJson("{\"status\":0,\"resultObject\":{\"materialList\":["
                + "{\"materialID\":\"m1\",\"materialName\":\"Rebar\",\"specificationList\":[{\"specificationName\":\"12mm\",\"units\":\"t\"},"
                + "{\"specificationName\":\"16mm\",\"units\":\"t\"}]}]}}", MaterialListResultBean.class);
        MyMaterialListAdapter adapter = new MyMaterialListAdapter(RuntimeEnvironment.getApplication(), bean.getResultObject().getMaterialList());
        final int[] deleted = {-1, -1};
        adapter.setIAction(new MyMaterialListAdapter.IActionDelete() {
            @Override
            public void deleteMaterial(int groupPosition, int childPosition) {
                deleted[0] = groupPosition;
                deleted[1] = childPosition;
            }
        });

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getChildView(0, 1, true, null, parent);
        assertEquals("16mm", ((TextView) row.findViewById(R.id.tv_specification_name)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();

        assertEquals(0, deleted[0]);
        assertEquals(1, deleted[1]);
        assertEquals(2, adapter.getChildrenCount(0));
    }
}
