/*
 * Adapts an expandable list in which each group is a material and each child is one of its
 * specification rows, followed by a trailing operate row that holds add and remove buttons. Groups
 * come from mGroupDataList in order, and each group's children are looked up by the group's
 * material id in a LongSparseArray. bindData must supply both before the list asks for counts.
 * Typed text flows back into MaterialChildItem objects through per-field MyTextChanged watchers,
 * which are retargeted on every bind. Clicks either edit the shared lists in place and refresh, or
 * pass positions stored in view tags to MaterialOperateListener.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.widget.AutoscaleEditText;
import cn.symedor.brivirel.newsolution.ui.common.helper.ViewHelper;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import java.util.List;

/**
 * Description:新版材料控件适配器
 */
class MaterialExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * These two values are passed as the first argument of SelectSpecificationAction to tell the
     * listener which list to open.
     */
    static final int SELECT_MATERIAL_DATA_TYPE = 0;
    private static final int SELECT_SPECIFICATION_DATA_TYPE = 1;
    public static final int SEND_GOODS_LAYOUT = 0;
    public static final int PURCHASE_LAYOUT = 1;
    /**
     * The layout type this adapter instance was built with.
     */
    private int mLayoutType;

    private Context mContext;
    private List<MaterialGroupItem> mGroupDataList;
    /**
     * Keyed by material id. The last element of each list stands for the operate row, because
     * getChildType treats the last index as FINAL_TYPE.
     */
    private LongSparseArray<List<MaterialChildItem>> mChildDataList;
    private MaterialOperateListener mMaterialOperateListener;

    /**
     * Child view types must stay in 0..getChildTypeCount()-1, because the list recycles
     * convertViews by type index.
     */
    private final int NORMAL_TYPE = 0;//规格输入行
    private final int FINAL_TYPE = 1;//末尾的增删规格操作行

    //材料名称
    static final String MATERIAL_NAME = "MaterialName";
    //规格
    static final String SPECIFICATION_NAME = "SpecificationName";
    //数量
    static final String QUANTITY = "Quantity";
    //单位
    static final String UNIT = "Unit";
    //价格
    static final String PRICE = "Price";

    MaterialExpandableListAdapter(Context context, int layoutType) {
        this.mContext = context;
        mLayoutType = layoutType;
    }

    void setMaterialOperateListener(MaterialOperateListener materialOperateListener) {
        mMaterialOperateListener = materialOperateListener;
    }

    /**
     * Stores the caller's references rather than copies. Add and remove clicks change these same
     * collections, so the caller sees those changes.
     */
    void bindData(List<MaterialGroupItem> groupList, LongSparseArray<List<MaterialChildItem>> arrayList) {
        this.mGroupDataList = groupList;
        this.mChildDataList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        MaterialGroupItem groupItem = (MaterialGroupItem) getGroup(groupPosition);
        // Throws if the group's material id has no list in the map.
        return mChildDataList.get(groupItem.getMaterialId()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MaterialChildItem childItem = (MaterialChildItem) getChild(groupPosition, childPosition);

        // A null entry in the list maps to id -1.
        return childItem == null ? -1 : childItem.getSpecificationId();

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The type decides the layout. With recycling, a convertView passed in always came from a
        // row of the same type, so its tag can be cast to the matching holder.
        int type = getChildType(groupPosition, childPosition);
        ApprovalChildHolder childHolder = null;
        ApprovalOperateHolder operateHolder = null;
        View contentView = null;
        final MaterialGroupItem groupItem = (MaterialGroupItem) getGroup(groupPosition);
        long materialId = groupItem.getMaterialId();

        final MaterialChildItem childItem = (MaterialChildItem) getChild(groupPosition, childPosition);
        if (convertView == null) {

            switch (type) {

                case NORMAL_TYPE:
                    contentView = initApprovalExpandChild(parent);
                    childHolder = (ApprovalChildHolder) contentView.getTag();
                    // The watchers are created once per inflated row. Their starting positions are
                    // overwritten by setPosition in init on every bind, so a recycled view always
                    // writes to the row it currently shows.
                    childHolder.MaterialNameWatcher = new MyTextChanged(materialId, childPosition, MATERIAL_NAME);
                    childHolder.SpecificationWatcher = new MyTextChanged(materialId, childPosition, SPECIFICATION_NAME);
                    childHolder.QuantityWatcher = new MyTextChanged(materialId, childPosition, QUANTITY);
                    childHolder.UnitWatcher = new MyTextChanged(materialId, childPosition, UNIT);
                    if (mLayoutType == SEND_GOODS_LAYOUT) {
                        childHolder.PriceWatcher = new MyTextChanged(materialId, childPosition, PRICE);
                    } else {
                        // In the purchase layout PriceWatcher stays null. init touches it only in
                        // SEND_GOODS_LAYOUT, so it is never dereferenced.
                        childHolder.icEditPrice.setVisibility(View.GONE);
                    }
                    break;

                case FINAL_TYPE:
                    contentView = initApprovalOperate(parent);
                    operateHolder = (ApprovalOperateHolder) contentView.getTag();
                    break;

                default:
                    // getChildType returns only NORMAL_TYPE or FINAL_TYPE, so this branch is
                    // reached only if a new type is added without a layout.
                    throw new IllegalArgumentException("type is init");
            }

        } else {
            if (type == NORMAL_TYPE) {
                childHolder = (ApprovalChildHolder) convertView.getTag();
            } else if (type == FINAL_TYPE) {
                operateHolder = (ApprovalOperateHolder) convertView.getTag();
            }

            contentView = convertView;
        }
        if (type == NORMAL_TYPE) {
            init(childHolder, childItem, groupItem, childPosition);

            //记录点击事件对应的位置
            int[] tags = new int[]{groupPosition, childPosition};
            childHolder.tvSelectMaterialList.setTag(tags);
            childHolder.tvSelectMaterialList.setOnClickListener(this);

            childHolder.tvSelectSpecificationList.setTag(tags);
            childHolder.tvSelectSpecificationList.setOnClickListener(this);

            // On touch, the parent's focusability is switched so the edit text can take focus.
            // Returning false lets the touch continue to normal handling.
            childHolder.editMaterialMame.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //让子控件优先获取焦点
                    ((ViewGroup) view.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    return false;
                }
            });

        } else if (type == FINAL_TYPE) {
            int count = getChildrenCount(groupPosition);
            // Remove is hidden only for the first group when that group has at most two children,
            // meaning one spec row plus the operate row. Group 0 with 2 children hides it; group 0
            // with 3 children shows it; group 1 with 2 children shows it, and a click there
            // removes the whole group.
            boolean isShowRemove = !(groupPosition == 0 && count <= 2);
            if (!isShowRemove) {
                operateHolder.tvRemoveSpecification.setVisibility(View.GONE);
            } else {
                operateHolder.tvRemoveSpecification.setVisibility(View.VISIBLE);
                // The tag is the boxed group position; convertToGroupId turns it back into an int
                // through toString and parseInt.
                operateHolder.tvRemoveSpecification.setTag(groupPosition);
                operateHolder.tvRemoveSpecification.setOnClickListener(this);
            }

            operateHolder.tvAddSpecification.setTag(groupPosition);
            operateHolder.tvAddSpecification.setOnClickListener(this);
        }
        return contentView;
    }

    private View initApprovalExpandChild(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_approval_expand_child, parent, false);
        ApprovalChildHolder holder = new ApprovalChildHolder();
        holder.editMaterialMame = (AutoscaleEditText) itemView.findViewById(R.id.edit_material_name);
        holder.icEditSpecification = (InputCommonEditText) itemView.findViewById(R.id.icedit_specification);
        holder.icEditQuantity = (InputCommonEditText) itemView.findViewById(R.id.icedit_quantity);
        holder.icEditUnit = (InputCommonEditText) itemView.findViewById(R.id.icedit_unit);
        holder.icEditPrice = (InputCommonEditText) itemView.findViewById(R.id.icedit_price);
        holder.tvSelectMaterialList = (TextView) itemView.findViewById(R.id.tv_select_material_list);
        holder.tvSelectSpecificationList = (TextView) itemView.findViewById(R.id.tv_select_specification_list);
        holder.materialNameLayout = itemView.findViewById(R.id.rlyt_material_name);

        itemView.setTag(holder);
        return itemView;
    }

    private View initApprovalOperate(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_specification_operate, parent, false);
        ApprovalOperateHolder holder = new ApprovalOperateHolder();
        holder.tvAddSpecification = (TextView) itemView.findViewById(R.id.tv_add_specification);
        holder.tvRemoveSpecification = (TextView) itemView.findViewById(R.id.tv_remove_specification);
        itemView.setTag(holder);
        return itemView;
    }

    private void init(ApprovalChildHolder holder, MaterialChildItem childItem,
                      MaterialGroupItem groupItem, int childPosition) {

        // The marker is read once; whichever field matches clears it, so at most one field gets
        // focus and only on this bind.
        String needFocus = childItem.getRequestFocus();
        //设置文本前先移除监听，避免回写数据
        holder.MaterialNameWatcher.setPosition(childItem.getBaseMaterialId(), childPosition, MATERIAL_NAME);
        // The listener is removed before setText and re-added after. Otherwise setText would fire
        // afterTextChanged and write the bound value back, possibly into the row this recycled
        // view showed before.
        holder.editMaterialMame.removeTextChangedListener(holder.MaterialNameWatcher);
        holder.editMaterialMame.setText(childItem.getMaterialName());
        holder.editMaterialMame.addTextChangedListener(holder.MaterialNameWatcher);
        if (needFocus.equals(MATERIAL_NAME)) {
            childItem.setRequestFocus("");
            ViewHelper.setFocus(holder.editMaterialMame);
        }

        holder.SpecificationWatcher.setPosition(childItem.getBaseMaterialId(), childPosition, SPECIFICATION_NAME);
        holder.icEditSpecification.getEditText().removeTextChangedListener(holder.SpecificationWatcher);
        holder.icEditSpecification.setText(childItem.getSpecificationName());
        holder.icEditSpecification.getEditText().addTextChangedListener(holder.SpecificationWatcher);
        if (needFocus.equals(SPECIFICATION_NAME)) {
            childItem.setRequestFocus("");
            ViewHelper.setFocus(holder.icEditSpecification.getEditText());
        }

        holder.QuantityWatcher.setPosition(childItem.getBaseMaterialId(), childPosition, QUANTITY);
        holder.icEditQuantity.getEditText().removeTextChangedListener(holder.QuantityWatcher);
        holder.icEditQuantity.setText(String.valueOf(childItem.getQuantity()));
        holder.icEditQuantity.getEditText().addTextChangedListener(holder.QuantityWatcher);
        if (needFocus.equals(QUANTITY)) {
            childItem.setRequestFocus("");
            ViewHelper.setFocus(holder.icEditQuantity.getEditText());
        }

        holder.UnitWatcher.setPosition(childItem.getBaseMaterialId(), childPosition, UNIT);
        holder.icEditUnit.getEditText().removeTextChangedListener(holder.UnitWatcher);
        holder.icEditUnit.setText(childItem.getUnit());
        holder.icEditUnit.getEditText().addTextChangedListener(holder.UnitWatcher);
        if (needFocus.equals(UNIT)) {
            childItem.setRequestFocus("");
            ViewHelper.setFocus(holder.icEditUnit.getEditText());
        }

        if (mLayoutType == SEND_GOODS_LAYOUT) {
            holder.PriceWatcher.setPosition(childItem.getBaseMaterialId(), childPosition, PRICE);
            holder.icEditPrice.getEditText().removeTextChangedListener(holder.PriceWatcher);
            holder.icEditPrice.setText(String.valueOf(childItem.getPrice()));
            holder.icEditPrice.getEditText().addTextChangedListener(holder.PriceWatcher);
            if (needFocus.equals(PRICE)) {
                childItem.setRequestFocus("");
                ViewHelper.setFocus(holder.icEditPrice.getEditText());
            }
        }

        //处理是否显示请求另一个列表的tv
        if (childPosition == 0) {

            //首行显示材料栏目
            holder.materialNameLayout.setVisibility(View.VISIBLE);

            //隐藏选择规格列表按钮
            holder.tvSelectSpecificationList.setVisibility(View.GONE);

        } else {
            holder.materialNameLayout.setVisibility(View.GONE);

            // The button shows unless the count is exactly one (or negative) or the item's flag is
            // false. For example, a count of 0 or 3 with the flag true shows it; a count of 1, or
            // a false flag, hides it.
            int myMaterialCount = groupItem.getMyMaterialCount();
            boolean isShowRequestList = !((myMaterialCount != 0 && myMaterialCount <= 1)
                    || !childItem.getIsSelectSpecificationList());//标记是否显示请求列表

            if (isShowRequestList) {
                holder.tvSelectSpecificationList.setVisibility(View.VISIBLE);
            } else {
                holder.tvSelectSpecificationList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MaterialGroupItem groupItem = (MaterialGroupItem) getGroup(groupPosition);
        // This count includes the trailing operate row, so a group with one spec row returns 2.
        return mChildDataList.get(groupItem.getMaterialId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupDataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds returns true, so material ids must be unique among groups for the list to
        // track them correctly.
        return mGroupDataList.get(groupPosition).getMaterialId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ApprovalGroupHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_approval_expand_group, parent, false);
            holder = new ApprovalGroupHolder();
            holder.tvMaterialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            holder.tvRemoveMaterial = (TextView) convertView.findViewById(R.id.tv_remove_material);
            convertView.setTag(holder);
        } else {
            holder = (ApprovalGroupHolder) convertView.getTag();
        }

        // The first group never shows remove. Titles follow position ("材料" plus the 1-based
        // index), so removing a group renumbers the groups after it.
        if (groupPosition == 0) {
            holder.tvRemoveMaterial.setVisibility(View.GONE);
        } else {
            holder.tvRemoveMaterial.setVisibility(View.VISIBLE);
            holder.tvRemoveMaterial.setTag(groupPosition);
            holder.tvRemoveMaterial.setOnClickListener(this);
        }

        holder.tvMaterialName.setText(new StringBuilder("材料").append(groupPosition + 1));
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

    @Override
    public void onClick(View v) {
        // All clickable views share this listener and are told apart by id. Group-level buttons
        // carry an Integer tag, and row buttons carry an int[] tag.
        switch (v.getId()) {
            case R.id.tv_add_specification:
                int groupSpecificationPosition = convertToGroupId(v);
                //判断规格是否可以增加
                if (mMaterialOperateListener != null && !mMaterialOperateListener.canAddSpecification()) {
                    notifyDataSetChanged();
                    return;
                }

                long groupSpecificationId = getGroupId(groupSpecificationPosition);
                List<MaterialChildItem> childAdd = mChildDataList.get(groupSpecificationId);
                MaterialChildItem childItem = new MaterialChildItem();

                // The new id is the long stored under "dTimeStamp" in preferences plus the current
                // time in milliseconds.
                childItem.setSpecificationId(PreferencesUtils.getLong(
                        UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis());

                childItem.setBaseMaterialId(groupSpecificationId);

                // The new row is inserted just before the last element so the operate row stays
                // last; for example [A, op] becomes [A, B, op].
                childAdd.add(childAdd.size() - 1, childItem);

                notifyDataSetChanged();

                if (mMaterialOperateListener != null)
                    mMaterialOperateListener.updateExpandableList();

                break;

            case R.id.tv_remove_specification:
                int groupRemovePosition = convertToGroupId(v);
                long groupRemoveId = getGroupId(groupRemovePosition);//获取group的baseid

                List<MaterialChildItem> childRemove = mChildDataList.get(groupRemoveId);
                // Removes the last spec row, the one just before the operate row. For [A, B, op]
                // that is index 1 (B). For [A, op] the index is 0, and the whole group is dropped
                // instead.
                int itemChildRemovePosition = childRemove.size() - 2;//不删除主材料选择项

                if (itemChildRemovePosition == 0) {
                    // The id was read before the group list shrinks, so removing from the map
                    // first uses the correct key.
                    mChildDataList.remove(groupRemoveId);//移除以前的集合
                    mGroupDataList.remove(groupRemovePosition);
                } else {
                    childRemove.remove(itemChildRemovePosition);
                }

                notifyDataSetChanged();
                if (mMaterialOperateListener != null)
                    mMaterialOperateListener.updateExpandableList();
                break;

            case R.id.tv_select_material_list:

                // Both select buttons carry the int[] of group and child positions set in
                // getChildView.
                int[] postions = (int[]) v.getTag();

                int groupPosition = postions[0];
                int childPosition = postions[1];
                if (mMaterialOperateListener != null) {
                    // The same listener method serves both lists; only the type argument differs.
                    mMaterialOperateListener.SelectSpecificationAction(SELECT_MATERIAL_DATA_TYPE
                            , groupPosition, childPosition);
                }

                break;

            case R.id.tv_select_specification_list:

                int[] position = (int[]) v.getTag();

                int groupId = position[0];
                int childId = position[1];
                if (mMaterialOperateListener != null) {
                    mMaterialOperateListener.SelectSpecificationAction(SELECT_SPECIFICATION_DATA_TYPE,
                            groupId, childId);
                }

                break;

            case R.id.tv_remove_material:
                int groupRemoveMaterialPosition = convertToGroupId(v);
                long allGroupRemoveId = getGroupId(groupRemoveMaterialPosition);//获取group的baseid

                // Drops the group's children and the group together, so the map and the group list
                // stay in step.
                mChildDataList.remove(allGroupRemoveId);//移除以前的集合
                mGroupDataList.remove(groupRemoveMaterialPosition);

                notifyDataSetChanged();

                if (mMaterialOperateListener != null)
                    mMaterialOperateListener.updateExpandableList();

                break;
        }

    }

    /**
     * Parses the tag's string form and throws NumberFormatException if the tag is not an integer.
     * Only group-position tags reach this method.
     */
    private int convertToGroupId(View v) {
        String positionStr = v.getTag().toString();

        return Integer.parseInt(positionStr);
    }

    /**
     * Writes typed text into the MaterialChildItem picked by material id and child position. The
     * target changes through setPosition whenever its view is rebound.
     */
    private class MyTextChanged implements TextWatcher {
        private long mMaterialId;
        private int mChildPosition;
        private String mControlType;

        MyTextChanged(long id, int position, String type) {
            mMaterialId = id;
            mChildPosition = position;
            mControlType = type;
        }

        void setPosition(long id, int position, String type) {
            mMaterialId = id;
            mChildPosition = position;
            mControlType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The null check covers only a null entry; a missing list for the id or an
            // out-of-range position throws instead.
            MaterialChildItem item = mChildDataList.get(mMaterialId).get(mChildPosition);
            if (item == null)
                return;

            switch (mControlType) {
                case MATERIAL_NAME:
                    item.setMaterialName(s.toString());
                    break;

                case SPECIFICATION_NAME:
                    item.setSpecificationName(s.toString());
                    break;

                case QUANTITY:
                    item.setQuantity(s.toString());
                    break;

                case UNIT:
                    item.setUnit(s.toString());
                    break;

                case PRICE:
                    item.setPrice(s.toString());
                    break;

                default:
                    // Reached only if a watcher is given a field key other than the five
                    // constants.
                    throw new IllegalArgumentException("control type is Unrecognized");
            }
        }
    }

    @Override
    public int getChildTypeCount() {
        // Matches the two values NORMAL_TYPE and FINAL_TYPE.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The last child index is the operate row; with 3 children, child 2 is FINAL_TYPE and
        // children 0 and 1 are NORMAL_TYPE.
        return (getChildrenCount(groupPosition) - 1 == childPosition) ? FINAL_TYPE : NORMAL_TYPE;
    }

    /**
     * Caches the views of a spec row and its field watchers on the row's tag, so recycling avoids
     * repeated findViewById calls.
     */
    private class ApprovalChildHolder {
        MyTextChanged MaterialNameWatcher, SpecificationWatcher, QuantityWatcher,
                UnitWatcher, PriceWatcher;
        AutoscaleEditText editMaterialMame;
        InputCommonEditText icEditSpecification;
        InputCommonEditText icEditQuantity;
        InputCommonEditText icEditUnit;
        InputCommonEditText icEditPrice;
        TextView tvSelectMaterialList;
        TextView tvSelectSpecificationList;
        View materialNameLayout;
    }

    private class ApprovalGroupHolder {
        TextView tvMaterialName;
        TextView tvRemoveMaterial;
    }

    private class ApprovalOperateHolder {
        TextView tvAddSpecification;
        TextView tvRemoveSpecification;
    }

    /**
     * updateExpandableList is called after every add or remove of a row or group.
     * canAddSpecification can veto adding a spec row; a null listener allows it.
     */
    interface MaterialOperateListener {
        void SelectSpecificationAction(int type, int groupPosition, int childPosition);

        void updateExpandableList();

        boolean canAddSpecification();
    }

}
