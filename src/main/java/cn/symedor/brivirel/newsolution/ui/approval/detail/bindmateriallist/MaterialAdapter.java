/*
 * Feeds an ExpandableListView with one row per material entry and, under each, one row per spec
 * entry from the child map, which is keyed by group position. The group list and the map are kept
 * by reference as passed in, so changes the caller makes to them show after notifyDataSetChanged.
 * Group rows show a sequence number counted from 1 and the material name. Child rows show the
 * spec, the amount with its unit and, only when the type is 0, the price. A group with no key in
 * the map reports zero children.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.bindmateriallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.MaterialGuiGe;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 物资列表适配器
 */
public class MaterialAdapter extends BaseExpandableListAdapter{

    private Context mContext;
    private List<OrderDetailBean.DetailList> mGroupTitle;
    /**
     * Keyed by group position; a missing key means that group has no children.
     */
    private Map<Integer, List<MaterialGuiGe>> mChildMap;
    /**
     * A value of 0 shows the price row in child views; any other value hides it.
     */
    private int mType;

    MaterialAdapter(Context context, List<OrderDetailBean.DetailList> groupTitle, Map<Integer, List<MaterialGuiGe>> childMap, int type) {
        super();
        mContext = context;
        mGroupTitle = groupTitle;
        mChildMap = childMap;
        mType = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects a group that has children: a group with no key in the map makes get return null,
        // and the chained call then throws a NullPointerException.
        return mChildMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkGroupChildHolder groupChildHolder = null;
        // Inflates the child layout and caches its views in a holder only for a new row. A
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_procure_child, parent, false);
            groupChildHolder = new WorkGroupChildHolder();
            groupChildHolder.tvMaterialSpecification = convertView.findViewById(R.id.tv_material_specification);
            groupChildHolder.tvQuantity = convertView.findViewById(R.id.tv_quantity);
            groupChildHolder.rlytPrice = convertView.findViewById(R.id.rlyt_price);
            groupChildHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            groupChildHolder.viewLineFour = convertView.findViewById(R.id.view_line_four);
            convertView.setTag(groupChildHolder);
        } else {
            groupChildHolder = (WorkGroupChildHolder) convertView.getTag();
        }

        MaterialGuiGe materialGuiGe = mChildMap.get(groupPosition).get(childPosition);
        groupChildHolder.tvMaterialSpecification.setText(materialGuiGe.getGuiGeXianghao());
        // For amount 5 and unit 箱, the text reads "5  单位：箱".
        groupChildHolder.tvQuantity.setText(materialGuiGe.getAmount() + "  单位：" + materialGuiGe.getUnit());
        // Visibility is set in both branches, so a reused row always matches the type. For price
        // 12.5, the text reads "12.5 元".
        if (mType == 0) {
            groupChildHolder.rlytPrice.setVisibility(View.VISIBLE);
            groupChildHolder.tvPrice.setText(materialGuiGe.getPrice() + " 元");
        }else {
            groupChildHolder.rlytPrice.setVisibility(View.GONE);
        }
        // Matches only the last child of a group: with 3 children, only childPosition 2 shows the
        // bottom line.
        if ((getChildrenCount(groupPosition) - 1) == childPosition) {
            groupChildHolder.viewLineFour.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups with no key in the map count as empty instead of failing.
        List childs = mChildMap.get(groupPosition);

        if (childs == null){
            return 0;
        }
        return childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupTitle.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupTitle.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkGroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_group, parent, false);
            groupHolder = new WorkGroupHolder();
            groupHolder.tvMaterialNum = convertView.findViewById(R.id.tv_material_num);
            groupHolder.tvMaterialName = convertView.findViewById(R.id.tv_material_name);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (WorkGroupHolder) convertView.getTag();
        }

        OrderDetailBean.DetailList detailList = mGroupTitle.get(groupPosition);
        // Numbers groups from 1, so position 0 shows "1".
        groupHolder.tvMaterialNum.setText(String.valueOf(groupPosition + 1));
        groupHolder.tvMaterialName.setText(detailList.getMaterialName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are the plain positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class WorkGroupHolder {

        TextView tvMaterialNum;
        TextView tvMaterialName;
    }

    private class WorkGroupChildHolder {
        TextView tvMaterialSpecification;
        TextView tvQuantity;
        TextView tvPrice;
        RelativeLayout rlytPrice;
        ImageView viewLineFour;
    }
}
