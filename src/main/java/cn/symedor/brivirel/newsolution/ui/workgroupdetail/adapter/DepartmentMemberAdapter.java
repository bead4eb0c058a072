/*
 * Backs a single list that shows sub-department rows first and member rows after them, using two
 * view types with their own holders. When selectType is 1, each row gets a checkbox, and two
 * per-index maps of booleans record what is ticked. These maps are kept in step with selection
 * collections fetched from SelectMemberManage: department IDs, each department's member list, and
 * member client IDs. After every change the collections are written back through that class's
 * setters. setData rebuilds the maps from the shared collections, isAllSelect overwrites both the
 * maps and the collections, and row click handlers toggle single entries. Before any addition, the
 * click handlers ask canContinueAddUser, and they report clicks through two callback interfaces.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickAllSelectCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepartmentListBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description :部门成员公用类
 */

public class DepartmentMemberAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Equals the number of type constants below; getViewTypeCount returns it so that recycled rows
     * are only handed back for rows of the same type.
     */
    private static int ITEM_VIEW_TYPE_COUNT = 2;
    private static final int ITEM_TYPE_DEP = 0;
    /**
     * Type constants are compared as the literals 0 and 1 in getView, so those checks must change
     * if these values do.
     */
    private static final int ITEM_TYPE_MEM = 1;
    //数据源存储列表/
    private ArrayList<SubDepartmentListBean> subDepListTmp;
    /**
     * Member rows are shown after every department row, so a member's list position is its index
     * here plus the department count.
     */
    private ArrayList<OrgStrMemberItemTmp> memberListTmp;
    //是否已选的map
    private HashMap<Integer, Boolean> selectSubDepHashMap;
    /**
     * Both maps are keyed by index into their own source list, not by list position. They are only
     * built when selectType is 1, and members filtered out by the admin rule get no entry at all.
     */
    private HashMap<Integer, Boolean> selectMemberHashMap;
    //已选的各部门idList
    private final ArrayList<String> subDepIdList;
    //各部门已选的成员map
    private final HashMap<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap;
    //已选的各成员idList
    private ArrayList<String> selectedIDList;
    //不可选的各成员idList
    private ArrayList<String> noSelectedIDList;
    //不可点击的各成员idList
    private ArrayList<String> noClickIDList;
    //点击条目时使用的接口/
    private OnClickComplexItemCallBack onClickComplexItemCallBack;
    //取消选中时更新全选状态的接口/
    private OnClickAllSelectCallBack onClickAllSelect;
    //选择模式 0为不显示勾选框，1为可勾选
    private int selectType;
    private String clientID, groupID;

    /**
     * The five selection collections come from SelectMemberManage. The adapter mutates them in
     * place and then hands each one back to the matching setter, so the selection outlives this
     * adapter.
     */
    public DepartmentMemberAdapter(Activity activity, String clientID, String groupID, int selectType) {
        this.activity = activity;
        this.selectType = selectType;
        this.clientID = clientID;
        this.groupID = groupID;
        this.inflater = LayoutInflater.from(this.activity);
        subDepIdList = SelectMemberManage.getSubDepIdList();
        subDepMemberMap = SelectMemberManage.getSubDepMemberMap();
        selectedIDList = SelectMemberManage.getSelectedIDList();
        noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
        noClickIDList = SelectMemberManage.getNoClickIDList();
    }


    /**
     * Both lists are kept by reference. Mode 0 rebuilds the tick maps from the shared collections,
     * so departments and members chosen earlier show as ticked again.
     */
    public void setData(ArrayList<SubDepartmentListBean> subDepListTmp, ArrayList<OrgStrMemberItemTmp> memberListTmp) {
        this.subDepListTmp = subDepListTmp;
        this.memberListTmp = memberListTmp;
        //0代表仅初始化，非全选或者全不选操作
        setSubDepMap(0);
        setMemberMap(0);
        notifyDataSetChanged();
    }

    /**
     * 设置各部门是否已选中的map
     * @param isClickAllSelect 区分是否为点击全选事件 0为初始化，1为全选，2为全不选
     */
    @SuppressWarnings("unchecked")
    private void setSubDepMap(int isClickAllSelect) {
        // Only tick mode keeps state. A null or empty department list leaves the previous map
        // untouched, and in that case no department rows are drawn.
        if (selectType == 1) {
            if (subDepListTmp != null && subDepListTmp.size() > 0) {
                // A fresh map on each call drops ticks for indexes that no longer exist after the
                // list changed.
                selectSubDepHashMap = new HashMap<>(16);
                for (int i = 0; i < subDepListTmp.size(); i++) {
                    SubDepartmentListBean item = subDepListTmp.get(i);
                    final String subDepID = item.getDepID();
                    final ArrayList<OrgStrMemberItemTmp> allMemberList = item.getAllMemberList();
                    // Select-all ticks every department, stores its full member list under its ID
                    // and appends the ID once, so repeating select-all adds no duplicates.
                    if (isClickAllSelect == 1) {//全选
                        selectSubDepHashMap.put(i, true);
                        // An existing member-list entry for the department is kept, not replaced.
                        if (!subDepMemberMap.containsKey(subDepID)) {//已选部门的所有成员Map<subDepID,memberArrList>
                            subDepMemberMap.put(subDepID, allMemberList);
                            SelectMemberManage.setSubDepMemberMap(subDepMemberMap);
                        }
                        if (!subDepIdList.contains(subDepID)) {//已选部门ID的集合
                            subDepIdList.add(subDepID);
                            SelectMemberManage.setSubDepIdList(subDepIdList);
                        }
                    } else if (isClickAllSelect == 2) {//全不选
                        selectSubDepHashMap.put(i, false);
                        if (subDepMemberMap.containsKey(subDepID)) {//已选部门的所有成员Map
                            subDepMemberMap.remove(subDepID);
                            SelectMemberManage.setSubDepMemberMap(subDepMemberMap);
                        }
                        if (subDepIdList.contains(subDepID)) {
                            subDepIdList.remove(subDepID);
                            SelectMemberManage.setSubDepIdList(subDepIdList);
                        }
                    } else {//初始化
                        // Initialisation ticks a department only if its ID is already in the
                        // shared list, and fills in its member list if that is missing. Example:
                        // shared IDs ["d2"] and departments d1, d2 give {0:false, 1:true}.
                        if (subDepIdList != null && subDepIdList.size() > 0) {
                            if (subDepIdList.contains(subDepID)) {
                                selectSubDepHashMap.put(i, true);
                                if (!subDepMemberMap.containsKey(subDepID)) {
                                    subDepMemberMap.put(subDepID, allMemberList);
                                    SelectMemberManage.setSubDepMemberMap(subDepMemberMap);
                                }
                            } else {
                                selectSubDepHashMap.put(i, false);
                            }
                        } else {
                            selectSubDepHashMap.put(i, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置各成员是否已选中的map
     * @param isClickAllSelect 区分是否为点击全选事件 0为初始化，1为全选，2为全不选
     */
    @SuppressWarnings("unchecked")
    private void setMemberMap(int isClickAllSelect) {
        // Same modes as setSubDepMap. A null or empty member list keeps the previous map.
        if (selectType == 1) {
            if (memberListTmp != null && memberListTmp.size() > 0) {
                selectMemberHashMap = new HashMap<>(16);
                for (int i = 0; i < memberListTmp.size(); i++) {
                    OrgStrMemberItemTmp memberItem = memberListTmp.get(i);
                    int adminLevel = memberItem.getAdminLevel();
                    boolean isClick = false;
                    //根据noAdminType判断管理员是否可选
                    switch (SelectMemberManage.getNoAdminType()) {
                        case 1://主管理员不可选
                            if (adminLevel == 20) {
                                isClick = false;
                            } else {
                                isClick = true;
                            }
                            break;
                        case 2://子管理员不可选
                            if (adminLevel == 10) {
                                isClick = false;
                            } else {
                                isClick = true;
                            }
                            break;
                        case 3://全部管理员不可选
                            if (adminLevel == 20 || adminLevel == 10) {
                                isClick = false;
                            } else {
                                isClick = true;
                            }
                            break;
                        default:
                            isClick = true;
                            break;
                    }
                    if (isClick) {
                        // The local clientID hides the constructor's field of the same name.
                        final String clientID = memberListTmp.get(i).getClientID();
                        // Select-all adds every eligible member except those in noSelectedIDList.
                        // Those stay unticked and their IDs are not added.
                        if (isClickAllSelect == 1) {//全选
                            if (!noSelectedIDList.contains(clientID)) {//去除不可选的人员信息lit
                                selectMemberHashMap.put(i, true);
                                if (!selectedIDList.contains(clientID)) {//已选成员ID的集合
                                    selectedIDList.add(clientID);
                                    SelectMemberManage.setSelectedIDList(selectedIDList);
                                }
                            } else {
                                selectMemberHashMap.put(i, false);
                            }
                        } else if (isClickAllSelect == 2) {//全不选
                            selectMemberHashMap.put(i, false);
                            if (selectedIDList.contains(clientID)) {
                                selectedIDList.remove(clientID);
                                SelectMemberManage.setSelectedIDList(selectedIDList);
                            }
                        } else {//初始化
                            // Example: noAdminType 1, members A (level 20) and B (level 0), shared
                            // IDs [B]. The result is {1:true}, and index 0 is absent.
                            if (selectedIDList != null && selectedIDList.size() > 0) {
                                if (selectedIDList.contains(clientID)) {
                                    selectMemberHashMap.put(i, true);
                                } else {
                                    selectMemberHashMap.put(i, false);
                                }
                            } else {
                                selectMemberHashMap.put(i, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击全选与全不选时调用
     * 当isAllselect=true 全选  false 全不选
     */
    public void isAllSelect(boolean isAllSelect) {
        if (isAllSelect) {//全选操作
            setSubDepMap(1);
            setMemberMap(1);
        } else {//全不选操作
            setSubDepMap(2);
            setMemberMap(2);
        }
        notifyDataSetChanged();
    }

    /**
     * 外部获取部门列表数据
     */
    public ArrayList<SubDepartmentListBean> getSubDepListData() {
        return subDepListTmp;
    }

    /**
     * 外部获取成员列表数据
     */
    public ArrayList<OrgStrMemberItemTmp> getMemberListData() {
        return memberListTmp;
    }

    /**
     * Null and empty lists count alike. Example: 3 departments and 5 members give 8 rows, and no
     * departments with 5 members give 5.
     */
    @Override
    public int getCount() {
        if (subDepListTmp != null && subDepListTmp.size() > 0) {
            if (memberListTmp != null && memberListTmp.size() > 0) {
                return subDepListTmp.size() + memberListTmp.size();
            } else {
                return subDepListTmp.size();
            }
        } else {
            if (memberListTmp != null && memberListTmp.size() > 0) {
                return memberListTmp.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Same split as getCount. With 3 departments, position 4 returns member index 1. With no
     * departments, the position indexes members directly.
     */
    @Override
    public Object getItem(int position) {
        if (subDepListTmp != null && subDepListTmp.size() > 0) {
            if (position < subDepListTmp.size()) {
                return subDepListTmp.get(position);
            } else {
                return memberListTmp.get(position - subDepListTmp.size());
            }
        } else {
            return memberListTmp.get(position);
        }
    }

    /**
     * The row position serves as the ID, so IDs shift whenever setData changes the lists.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    /**
     * Must agree with getItem's split, because getView picks the layout and holder from this
     * value.
     */
    @Override
    public int getItemViewType(int position) {
        if (subDepListTmp != null && subDepListTmp.size() > 0) {
            if (position < subDepListTmp.size()) {
                return ITEM_TYPE_DEP;
            } else {
                return ITEM_TYPE_MEM;
            }
        } else {
            return ITEM_TYPE_MEM;
        }
    }


    /**
     * A recycled convertView is cast to the holder of the requested type. This relies on the
     * adapter giving back only rows of the same view type, which getViewTypeCount enables.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // 初始化布局及缓存
        MemViewHolder memViewHolder = null;
        DepViewHolder depViewHolder = null;
        if (type == 0) {
            if (convertView == null) {
                // Inflating with no parent means the root's layout parameters from the XML are not
                // applied.
                convertView = inflater.inflate(R.layout.item_dep_info, null);
                depViewHolder = new DepViewHolder(convertView);
                convertView.setTag(depViewHolder);
            } else {
                depViewHolder = (DepViewHolder) convertView.getTag();
            }
            // The raw position is passed because department rows come first, so position equals
            // the department index.
            setSubDepartmentData(position, depViewHolder);
        } else if (type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_common_user_info, null);
                memViewHolder = new MemViewHolder(convertView);
                convertView.setTag(memViewHolder);
            } else {
                memViewHolder = (MemViewHolder) convertView.getTag();
            }
            setMemberData(position, memViewHolder);
        }
        return convertView;
    }

    /**
     * 给成员条目赋值
     *
     * @param position:当前条目的位置
     * @param dvh:当前holder
     */
    private void setMemberData(int position, MemViewHolder dvh) {
        // The list position is turned into a member index, and every later use of position,
        // including the map keys and the click callback, receives that index.
        if (subDepListTmp != null && subDepListTmp.size() > 0) {
            position = position - subDepListTmp.size();
        }
        OrgStrMemberItemTmp memberItem = memberListTmp.get(position);
        final String clientID = memberItem.getClientID();
        String userName = memberItem.getUserName();
        String img = memberItem.getImg();
        int adminLevel = memberItem.getAdminLevel();
        final String position1 = memberItem.getPosition();
        memberItem.getManager();
        // Only the first member row shows this view. Example: with 3 departments, list position 3
        // is member index 0 and shows it.
        if (position == 0) {
            dvh.rlytLineHigh.setVisibility(View.VISIBLE);
        } else {
            dvh.rlytLineHigh.setVisibility(View.GONE);
        }
        dvh.tvUserName.setText(userName);
        ImageLoaderHelper.loadImage(dvh.rivUserImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), dvh.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        // Level 20 shows the green primary badge and level 10 the orange sub-admin badge. Any
        // other level hides the whole badge container, which also hides the badge text inside it.
        if (adminLevel==20){
            dvh.llytAdminLevel.setVisibility(View.VISIBLE);
            dvh.tvAdmin.setVisibility(View.VISIBLE);
            dvh.tvAdmin.setText("主管理员");
            dvh.tvAdmin.setTextColor(activity.getResources().getColor(R.color.theme_green));
            dvh.tvAdmin.setBackgroundResource(R.drawable.shape_green_box_big_radius_bg);
        }else if (adminLevel==10){
            dvh.llytAdminLevel.setVisibility(View.VISIBLE);
            dvh.tvAdmin.setVisibility(View.VISIBLE);
            dvh.tvAdmin.setText("子管理员");
            dvh.tvAdmin.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
            dvh.tvAdmin.setBackgroundResource(R.drawable.shape_orange_box_bg);
        }else{
            dvh.llytAdminLevel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(position1)) {
            dvh.tvInfo.setVisibility(View.VISIBLE);
            dvh.tvInfo.setText(position1);
        } else {
            dvh.tvInfo.setVisibility(View.GONE);
        }
        // Reset on every bind because noSelectMember and adminMember replace it with plain white,
        // and a recycled row may carry that state.
        dvh.rlytItem.setBackgroundResource(R.drawable.item_select_button);
        // Without checkboxes, a click forwards the member index unless isClickItemEnble rejects
        // the member's admin level. No selection state changes.
        if (selectType == 0) {//不显示勾选框
            dvh.cbMember.setVisibility(View.GONE);
            final int clickPosition = position;
            dvh.rlytItem.setOnClickListener(view -> {
                if (onClickComplexItemCallBack != null && isClickItemEnble(adminLevel)) {
                    onClickComplexItemCallBack.onClickButtonTypeTwo(clickPosition);
                }
            });
        } else {//可勾选
            dvh.cbMember.setVisibility(View.VISIBLE);
            // The order matters: the admin rule is checked first, then noSelectedIDList, and only
            // the remaining members get the active checkbox through otherMember.
            int noAdminType = SelectMemberManage.getNoAdminType();
            // noAdminType 2 makes sub-admins unselectable in tick mode, matching setMemberMap,
            // which gives them no map entry.
            if (noAdminType == 1) {
                if (adminLevel == 20) {
                    adminMember(dvh);
                } else if (noSelectedIDList.contains(clientID)) {
                    noSelectMember(dvh);
                } else {
                    otherMember(dvh, position);
                }
            } else if (noAdminType == 3) {
                if (adminLevel == 20 || adminLevel == 10) {
                    adminMember(dvh);
                } else if (noSelectedIDList.contains(clientID)) {
                    noSelectMember(dvh);
                } else {
                    otherMember(dvh, position);
                }
            } else if (noAdminType == 2 && adminLevel == 10) {
                adminMember(dvh);
            } else if (noSelectedIDList.contains(clientID)) {
                noSelectMember(dvh);
            } else {
                otherMember(dvh, position);
            }
            // Applied last, after otherMember may have set a click listener. Setting a listener
            // makes a view clickable, and adminMember's setClickable(false) here turns that off
            // again.
            if (noClickIDList != null) {
                if (noClickIDList.contains(clientID)) {
                    adminMember(dvh);
                }
            }
        }
    }

    /**
     * Returns false only for level 20 under type 1, and for levels 10 and 20 under type 3. Every
     * other type and level, type 2 included, returns true.
     */
    private boolean isClickItemEnble(int adminLevel){
        switch(SelectMemberManage.getNoAdminType()){
            case 1:
                if (adminLevel==20){
                    return false;
                }
                break;
            case 3:
                if (adminLevel==20||adminLevel==10){
                    return false;
                }
                break;
        }
        return true;
    }
    /**
     * Disables the row with the checked-but-disabled icon. The row still shows the member but
     * cannot be toggled. Any old listener stays attached, but the view no longer takes clicks.
     */
    private void noSelectMember(MemViewHolder dvh) {
        dvh.cbMember.setEnabled(false);
        dvh.rlytItem.setClickable(false);
        dvh.rlytItem.setBackgroundColor(Color.WHITE);
        dvh.cbMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
    }

    /**
     * Same disabling as noSelectMember but with the not-selectable icon, which sets excluded
     * admins and noClickIDList members apart from members listed as not selectable.
     */
    private void adminMember(MemViewHolder dvh) {
        dvh.cbMember.setEnabled(false);
        dvh.rlytItem.setClickable(false);
        dvh.rlytItem.setBackgroundColor(Color.WHITE);
        dvh.cbMember.setButtonDrawable(R.drawable.icon_cb_select_no);
    }

    /**
     * position is a member index, not a list position. setChecked unboxes the map value, so an
     * eligible member must have an entry, which setMemberMap gives it in tick mode.
     */
    private void otherMember(MemViewHolder dvh, final int position) {
        final String clientID = memberListTmp.get(position).getClientID();
        dvh.cbMember.setEnabled(true);
        dvh.cbMember.setButtonDrawable(R.drawable.checkbox_selector_round);
        dvh.cbMember.setChecked(selectMemberHashMap.get(position));
        dvh.rlytItem.setClickable(true);
        dvh.rlytItem.setBackgroundResource(R.drawable.item_select_button);
        dvh.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a tick also informs onClickAllSelect so the caller can update its
                // select-all state.
                if (selectMemberHashMap.get(position)) {//已选中---移除
                    selectMemberHashMap.put(position, false);
                    if (selectedIDList.contains(clientID)) {
                        selectedIDList.remove(clientID);
                        SelectMemberManage.setSelectedIDList(selectedIDList);
                    }
                    if (onClickAllSelect != null) {
                        onClickAllSelect.onClickAllSelect();
                    }
                } else {//未选中---添加
                    // An addition goes through only if the ID is absent and canContinueAddUser
                    // allows it. A refused addition leaves the map false, so after the redraw the
                    // box shows unticked again.
                    if (!selectedIDList.contains(clientID)) {//防止重复添加
                        if (SelectMemberManage.canContinueAddUser(0, 0)) {//判断当前是否可继续添加成员
                            selectMemberHashMap.put(position, true);
                            selectedIDList.add(clientID);
                            SelectMemberManage.setSelectedIDList(selectedIDList);
                        }
                    }
                }
                // The redraw and the callback run on every click, including a refused addition.
                notifyDataSetChanged();
                if (onClickComplexItemCallBack != null) {
                    onClickComplexItemCallBack.onClickButtonTypeTwo(position);
                }
            }
        });
    }

    /**
     * 给部门条目赋值
     *
     * @param position:当前条目的位置
     * @param dvh:当前holder
     */
    private void setSubDepartmentData(final int position, DepViewHolder dvh) {
        SubDepartmentListBean item = subDepListTmp.get(position);
        String depName = item.getDepName();
        final String depID = subDepListTmp.get(position).getDepID();
        final ArrayList<OrgStrMemberItemTmp> allMemberList = item.getAllMemberList();
        dvh.tvDepName.setText(depName);
        if (allMemberList != null && allMemberList.size() > 0) {
            dvh.tvMemberSize.setText("(" + String.valueOf(allMemberList.size()) + "人)");
        } else {
            dvh.tvMemberSize.setText("(0人)");
        }
        dvh.rlytItem.setBackgroundColor(Color.WHITE);
        // Without checkboxes, the select area is inert and the drill-down area always forwards the
        // department position to onItemClick.
        if (selectType == 0) {//不显示勾选框
            dvh.cbDep.setVisibility(View.GONE);
            dvh.rlytItemSelect.setBackgroundColor(Color.WHITE);
            dvh.rlytItemSelect.setClickable(false);
            dvh.ivLower.setImageResource(R.drawable.ic_lower_select);
            dvh.tvLowerText.setTextColor(activity.getResources().getColor(R.color.theme_green));
            dvh.llytLower.setBackgroundResource(R.drawable.item_select_button);
            dvh.llytLower.setClickable(true);
            dvh.llytLower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickComplexItemCallBack != null) {
                        onClickComplexItemCallBack.onItemClick(position);
                    }
                }
            });

        } else {
            dvh.cbDep.setVisibility(View.VISIBLE);
            boolean isSelect = selectSubDepHashMap.get(position);
            // A ticked row keeps any old drill-down listener, but setClickable(false) stops it
            // from firing.
            if (isSelect) {
                dvh.llytLower.setBackgroundColor(Color.WHITE);
                dvh.llytLower.setClickable(false);
                dvh.ivLower.setImageResource(R.drawable.ic_lower_select_no);
                dvh.tvLowerText.setTextColor(activity.getResources().getColor(R.color.text_gray));
            } else {
                dvh.ivLower.setImageResource(R.drawable.ic_lower_select);
                dvh.tvLowerText.setTextColor(activity.getResources().getColor(R.color.theme_green));
                dvh.llytLower.setBackgroundResource(R.drawable.item_select_button);
                dvh.llytLower.setClickable(true);
                dvh.llytLower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickComplexItemCallBack != null) {
                            onClickComplexItemCallBack.onItemClick(position);
                        }
                    }
                });
            }
            dvh.cbDep.setButtonDrawable(R.drawable.checkbox_selector_round);
            dvh.cbDep.setChecked(isSelect);
            dvh.rlytItemSelect.setClickable(true);
            dvh.rlytItemSelect.setBackgroundResource(R.drawable.item_select_button);
            dvh.rlytItemSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking removes both the department ID and its stored member list, then
                    // informs onClickAllSelect.
                    if (selectSubDepHashMap.get(position)) {//已选中---移除
                        selectSubDepHashMap.put(position, false);
                        if (subDepIdList.contains(depID)) {
                            subDepIdList.remove(depID);
                            SelectMemberManage.setSubDepIdList(subDepIdList);
                        }
                        if (subDepMemberMap.containsKey(depID)) {
                            subDepMemberMap.remove(depID);
                            SelectMemberManage.setSubDepMemberMap(subDepMemberMap);
                        }
                        if (onClickAllSelect != null) {
                            onClickAllSelect.onClickAllSelect();
                        }
                    } else {//未选中---添加
                        // The department's member count is passed to canContinueAddUser, and a
                        // null member list counts as 0. A refused addition leaves the tick off.
                        if (SelectMemberManage.canContinueAddUser(1, allMemberList == null ? 0 : allMemberList.size())) {//判断当前是否可继续添加
                            selectSubDepHashMap.put(position, true);
                            if (!subDepIdList.contains(depID)) {
                                subDepIdList.add(depID);
                                SelectMemberManage.setSubDepIdList(subDepIdList);
                            }
                            if (!subDepMemberMap.containsKey(depID)) {
                                subDepMemberMap.put(depID, allMemberList);
                                SelectMemberManage.setSubDepMemberMap(subDepMemberMap);
                            }
                        }
                    }
                    notifyDataSetChanged();
                    if (onClickComplexItemCallBack != null) {
                        // Reported on every click, whether the toggle happened or not.
                        onClickComplexItemCallBack.onClickButtonTypeOne(position);
                    }
                }
            });
        }
    }

    /**
     * 设置条目点击回调
     */
    public void setItemOnClickListener(OnClickComplexItemCallBack onClickComplexItemCallBack) {
        this.onClickComplexItemCallBack = onClickComplexItemCallBack;
    }

    /**
     * 设置取消选中条目时用于更新全选状态的回调
     */
    public void setAllSelectStatusListener(OnClickAllSelectCallBack onClickAllSelect) {
        this.onClickAllSelect = onClickAllSelect;
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the matching view binder. The
     * layout must contain every id, or binding fails.
     */
    static class DepViewHolder {
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;
        @BindView(R.id.rlyt_item_select)
        RelativeLayout rlytItemSelect;
        @BindView(R.id.cb_dep)
        CheckBox cbDep;
        @BindView(R.id.tv_dep_name)
        TextView tvDepName;
        @BindView(R.id.tv_member_size)
        TextView tvMemberSize;
        @BindView(R.id.llyt_lower)
        LinearLayout llytLower;
        @BindView(R.id.iv_lower)
        ImageView ivLower;
        @BindView(R.id.tv_lower_text)
        TextView tvLowerText;

        DepViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled the same way as DepViewHolder, and every listed id must be present in the member row
     * layout.
     */
    static class MemViewHolder {
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;
        @BindView(R.id.rlyt_line_High)
        RelativeLayout rlytLineHigh;
        @BindView(R.id.cb_member)
        CheckBox cbMember;
        @BindView(R.id.riv_user_img)
        RoundedImageView rivUserImg;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.llyt_admin_level)
        LinearLayout llytAdminLevel;
        @BindView(R.id.tv_admin)
        TextView tvAdmin;
        @BindView(R.id.tv_lord)
        TextView tvLord;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        MemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
