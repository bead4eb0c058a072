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
                // Keys children by insertion count, not by group index. An entry with an empty
                // sumStr adds a group but no key, so later groups' children shift onto earlier
                // indices.
                childData.put(childData.size(), materialGuiGes);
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
        // Fixes the list height from the rows present before any group is expanded, so the
        // expanded children are not part of that measurement.
        ListHeightUtils.setListViewHeightBasedOn(xlvMaterialList);
        // Expands only as many groups as there are child entries, counting from index 0.
        for (int i = 0; i < childData.size(); i++) {
            xlvMaterialList.expandGroup(i);
        }
        mMaterialAdapter.notifyDataSetChanged();
    }
}
