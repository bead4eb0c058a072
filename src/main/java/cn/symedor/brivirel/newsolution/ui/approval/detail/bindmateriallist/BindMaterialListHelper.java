package cn.symedor.brivirel.newsolution.ui.approval.detail.bindmateriallist;

import android.content.Context;
import android.widget.ExpandableListView;

import cn.symedor.brivirel.common.service.entity.MaterialGuiGe;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.ListHeightUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绑定物资列表辅助类
 */
public class BindMaterialListHelper {

    private Context mContenxt;
    private MaterialAdapter mMaterialAdapter;
    private HashMap<Integer, List<MaterialGuiGe>> childData;
    private List<OrderDetailBean.DetailList> groupData;

    public BindMaterialListHelper(Context context) {
        childData = new HashMap<>();
        groupData = new ArrayList<>();
        this.mContenxt = context;
    }

    /**
     * 创建辅助类实例
     * @param context
     * @return
     */
    public static BindMaterialListHelper newInstance(Context context) {
        BindMaterialListHelper fragmentHelper = new BindMaterialListHelper(context);
        return fragmentHelper;
    }

    /**
     * Rebuilds both collections from scratch on each call, so calling it again replaces the
     * earlier data rather than appending. Returns this so bindData can be chained after it.
     */
    public BindMaterialListHelper setMaterialData(List<OrderDetailBean.DetailList> materialList) {
        groupData.clear();
        childData.clear();
        for (OrderDetailBean.DetailList materialInfo : materialList) {
            groupData.add(materialInfo);
            if (materialInfo.getSumStr() != null && !materialInfo.getSumStr().equals("")) {
                List<MaterialGuiGe> materialGuiGes = new Gson().fromJson(materialInfo.getSumStr(), new TypeToken<List<MaterialGuiGe>>() {
                }.getType());
                // Keys children by the index of the group just added. An entry with an empty
                // sumStr adds a group but no key.
                childData.put(groupData.size() - 1, materialGuiGes);
            }
        }
        return this;
    }

    /**
     * Call after setMaterialData. A type of 0 shows prices on child rows; any other value hides
     * them.
     */
    public void bindData(ExpandableListView xlvMaterialList, int type) {
        mMaterialAdapter = new MaterialAdapter(mContenxt, groupData, childData, type);
        xlvMaterialList.setAdapter(mMaterialAdapter);
        xlvMaterialList.setGroupIndicator(null);
        // Expands every group that has child entries.
        for (Integer i : childData.keySet()) {
            xlvMaterialList.expandGroup(i);
        }
        // Fixes the list height after the groups are expanded, so the expanded children are
        // part of that measurement.
        ListHeightUtils.setListViewHeightBasedOn(xlvMaterialList);
        mMaterialAdapter.notifyDataSetChanged();
    }
}
