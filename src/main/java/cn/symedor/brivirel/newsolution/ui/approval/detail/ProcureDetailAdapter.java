/*
 * Feeds an ExpandableListView with material groups and their specification rows. Each group row is
 * a DetailList numbered from 1, and its children are taken from mChildMap under the group's
 * position. Rows reuse views through holders stored as tags. mType decides whether a price column
 * appears: type 0 shows it and any other type hides it.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.MaterialGuiGe;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;

import java.util.List;
import java.util.Map;

public class ProcureDetailAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<OrderDetailBean.DetailList> mGroupTitle;
    /**
     * Keyed by group position, not by any field of DetailList, so the keys must line up with the
     * order of mGroupTitle.
     */
    private Map<Integer, List<MaterialGuiGe>> mChildMap;
    /**
     * Compared only against 0, in getChildView.
     */
    private int mType;


    ProcureDetailAdapter(Context c, List<OrderDetailBean.DetailList> groupTitle, Map<Integer, List<MaterialGuiGe>> childMap, int type) {

        mContext = c;
        mGroupTitle = groupTitle;
        mChildMap = childMap;
        mType = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here, unlike getChildrenCount, so it relies on being asked only
        // for positions that count allowed.
        return mChildMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the position within their group, so children in different groups
        // share ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        WorkGroupChildHolder childHolder;

        // A fresh view is inflated and its holder stored as the tag. Recycled views take the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_procure_child, parent, false);

            childHolder = new WorkGroupChildHolder();
            childHolder.tvMaterialSpecification = (TextView) convertView.findViewById(R.id.tv_material_specification);
            childHolder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            childHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            childHolder.viewLineFour = (ImageView) convertView.findViewById(R.id.view_line_four);

            convertView.setTag(childHolder);

        } else {
            childHolder = (WorkGroupChildHolder) convertView.getTag();
        }

        MaterialGuiGe bean = mChildMap.get(groupPosition).get(childPosition);

        childHolder.tvMaterialSpecification.setText(bean.getGuiGeXianghao());

        // Amount and unit are joined by a space, e.g. amount 5 and unit "kg" give "5 kg".
        childHolder.tvQuantity.setText(bean.getAmount() + " " + bean.getUnit());
        // price is only shown for type 0
        if (mType == 0) {
            childHolder.tvPrice.setVisibility(View.VISIBLE);
            childHolder.tvPrice.setText(bean.getPrice() + " 元");
        } else {
            childHolder.tvPrice.setVisibility(View.GONE);
        }

        // The separator line is turned on for the last child, e.g. index 2 of 3 children.
        if (getChildrenCount(groupPosition) - 1 == childPosition) {

            childHolder.viewLineFour.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group position with no map entry counts as zero children instead of throwing.
        final List<MaterialGuiGe> list = mChildMap.get(groupPosition);

        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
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

        WorkGroupHolder groupHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_group, parent, false);

            groupHolder = new WorkGroupHolder();

            groupHolder.tvMaterialNum = (TextView) convertView.findViewById(R.id.tv_material_num);
            groupHolder.tvMaterialName = (TextView) convertView.findViewById(R.id.tv_material_name);

            convertView.setTag(groupHolder);

        } else {
            groupHolder = (WorkGroupHolder) convertView.getTag();
        }

        OrderDetailBean.DetailList groupBean = mGroupTitle.get(groupPosition);

        // Numbering is 1-based: group position 0 shows "1".
        groupHolder.tvMaterialNum.setText(String.valueOf(groupPosition + 1));
        groupHolder.tvMaterialName.setText(groupBean.getMaterialName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds a group row's views so recycled rows skip findViewById.
     */
    private class WorkGroupHolder {
        TextView tvMaterialNum;
        TextView tvMaterialName;
    }

    /**
     * Holds a child row's views, filled once per inflated view in getChildView.
     */
    private class WorkGroupChildHolder {
        TextView tvMaterialSpecification;
        TextView tvQuantity;
        TextView tvPrice;
        TextView tvUnit;
        ImageView viewLineFour;
    }

}
