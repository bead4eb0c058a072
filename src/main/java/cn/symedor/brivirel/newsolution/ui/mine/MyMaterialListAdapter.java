package cn.symedor.brivirel.newsolution.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.MaterialListResultBean;

import java.util.ArrayList;

/**
 * The user's materials as groups, their specifications as children; a child's delete asks the
 * host through IActionDelete.
 */
public class MyMaterialListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final ArrayList<MaterialListResultBean.ResultObjectBean.MaterialListBean> mMaterialList;
    private IActionDelete mIAction;

    public MyMaterialListAdapter(Context context, ArrayList<MaterialListResultBean.ResultObjectBean.MaterialListBean> materialList) {
        this.mContext = context;
        this.mMaterialList = materialList;
    }

    public void setIAction(IActionDelete iAction) {
        this.mIAction = iAction;
    }

    @Override
    public int getGroupCount() {
        return mMaterialList == null ? 0 : mMaterialList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<MaterialListResultBean.ResultObjectBean.MaterialListBean.SpecificationListBean> specs = mMaterialList.get(groupPosition).getSpecificationList();
        return specs == null ? 0 : specs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMaterialList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mMaterialList.get(groupPosition).getSpecificationList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_material_num)).setText(String.valueOf(groupPosition + 1));
        ((TextView) convertView.findViewById(R.id.tv_material_name)).setText(mMaterialList.get(groupPosition).getMaterialName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_material_child, parent, false);
        }
        MaterialListResultBean.ResultObjectBean.MaterialListBean.SpecificationListBean spec =
                mMaterialList.get(groupPosition).getSpecificationList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_specification_name)).setText(spec.getSpecificationName());
        ((TextView) convertView.findViewById(R.id.tv_units)).setText(spec.getUnits());
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAction != null) {
                    mIAction.deleteMaterial(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface IActionDelete {
        void deleteMaterial(int groupPosition, int childPosition);
    }
}
