/*
 * Feeds a ListView of group members for a member picker, with a selection mode read from
 * SelectMemberManage when the adapter is built. Mode 0 reports a tapped row through the click
 * callback, and mode 1 shows checkboxes and toggles members in and out of the selected-ID list.
 * When SelectMemberManage.isMarkMember() is true, the admin rows come first and the member rows
 * follow, so getCount, getItem and getView all split the adapter index at the admin list's size.
 * Each click updates two selection records together: selectHashMap, keyed by member-list index,
 * drives the checkboxes, and selectedIDList, holding client IDs, is written back to
 * SelectMemberManage. A member row shows a letter header when it is the first member with its sort
 * letter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectMemberFromGroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrgStrMemberItemTmp> memberList;
    /**
     * Checked state per member-list index, built by setSelectMap only in mode 1; getView reads it
     * for every selectable member row in that mode.
     */
    private HashMap<Integer, Boolean> selectHashMap;
    /**
     * Value 0 makes rows plain click targets with no checkbox, and value 1 shows checkboxes. It is
     * read only in the constructor, so it stays fixed for the adapter's lifetime.
     */
    private int memberChoiceType;
    //此次被选中的联系人id
    private ArrayList<String> selectedIDList;
    private OnClickItemCallBack onItemClickListener;
    //不可被选中的id
    private ArrayList<String> noSelectedIDList;
    /**
     * Rows shown above the members only when SelectMemberManage.isMarkMember() is true; they carry
     * admin-level badges, and no checkbox is ever shown on them.
     */
    private ArrayList<OrgStrMemberItemTmp> adminMemberItemList;

    /**
     * Takes the choice type and both ID lists from SelectMemberManage, so those must be set there
     * before the adapter is built; the selected list obtained here is the one that later clicks
     * add to and remove from.
     */
    public SelectMemberFromGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.memberChoiceType = SelectMemberManage.getGroupMemberchoiceType(); //0,1
        selectedIDList = SelectMemberManage.getSelectedIDList();
        noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
    }

    /**
     * Rebuilds selectHashMap before refreshing, because the map's keys are indexes into this list
     * and would point at the wrong members after a swap.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.memberList = memberList;
        setSelectMap();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's selected-ID list, which later clicks then change, and recomputes every
     * checkbox state from it.
     */
    public void setAllSelectMember(ArrayList<String> selectedIDList) {
        this.selectedIDList = selectedIDList;
        setSelectMap();
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the admin rows appear on the next notifyDataSetChanged, for
     * example the one in setData.
     */
    public void setAdminData(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.adminMemberItemList = memberList;
    }

    public ArrayList<OrgStrMemberItemTmp> getAdminData() {
        return this.adminMemberItemList;
    }

    /**
     * Marks each member index true when its client ID is in selectedIDList. For example, IDs a, b,
     * c with selectedIDList [b] give {0:false, 1:true, 2:false}. It does nothing in mode 0 or with
     * a null or empty member list, so any earlier map is left in place.
     */
    private void setSelectMap() {
        if(memberList != null && memberList.size() > 0) {
            if(memberChoiceType == 1) {
                selectHashMap = new HashMap<>(16);
                for(int i = 0; i < memberList.size(); i++) {
                    if(selectedIDList != null && selectedIDList.size() > 0) { //已经有联系人被选中
                        String clientID = memberList.get(i).getClientID();
                        if(selectedIDList.contains(clientID)) {
                            selectHashMap.put(i, true);
                        }else {
                            selectHashMap.put(i, false);
                        }
                    }else {
                        selectHashMap.put(i, false);
                    }
                }
            }
        }
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return memberList;
    }

    /**
     * With marking on, the admin and member counts are added: 2 admins and 5 members give 7 rows.
     * With marking off, only members count.
     */
    @Override
    public int getCount() {
        int cnt = 0;

        if(SelectMemberManage.isMarkMember()){
            if(memberList != null && memberList.size() > 0) {
                if(adminMemberItemList != null && adminMemberItemList.size() > 0){
                    cnt = adminMemberItemList.size() + memberList.size();
                }else {
                    cnt = memberList.size();
                }
            } else if(adminMemberItemList != null && adminMemberItemList.size() > 0){
                cnt = adminMemberItemList.size();
            }
        }else {
            if(memberList != null && memberList.size() > 0) {
                cnt = memberList.size();
            }
        }

        return cnt;
    }

    /**
     * Maps the adapter index the same way getView does. With 2 admins, index 1 is admin 1 and
     * index 3 is member 1 (3 - 2).
     */
    @Override
    public Object getItem(int i) {
        if(SelectMemberManage.isMarkMember()){
            ArrayList<OrgStrMemberItemTmp> itemList ;
            if(adminMemberItemList != null && adminMemberItemList.size() > 0) {
                if(i >= adminMemberItemList.size()){
                    int index = i - adminMemberItemList.size();
                    itemList = memberList;
                    return itemList.get(index);
                }else {
                    itemList = adminMemberItemList;
                }
            } else {
                itemList = memberList;
            }
            return itemList.get(i);

        }else {
            return memberList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflated rows are reused through the tagged ViewHolder, so setHolderData has to set every
     * view state it relies on instead of trusting the recycled row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ArrayList<OrgStrMemberItemTmp> itemList;
        int position;
        if(view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_common_user_info, viewGroup, false);
            viewHolder.rlytTitle = (RelativeLayout) view.findViewById(R.id.rlyt_title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            viewHolder.cbMember = (CheckBox) view.findViewById(R.id.cb_member);
            viewHolder.rivUserImg = (RoundedImageView) view.findViewById(R.id.riv_user_img);
            viewHolder.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            viewHolder.llytAdminLevel = (LinearLayout) view.findViewById(R.id.llyt_admin_level);
            viewHolder.tvAdmin = (TextView) view.findViewById(R.id.tv_admin);
            viewHolder.tvLord = (TextView) view.findViewById(R.id.tv_lord);
            viewHolder.tvInfo = (TextView) view.findViewById(R.id.tv_info);
            viewHolder.rlytItem = (RelativeLayout) view.findViewById(R.id.rlyt_item);
            viewHolder.lineLong = view.findViewById(R.id.v_line_long);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Admin rows pass isMarkAdmin true, which hides the letter header, shows the level badge
        // and blocks selection. The position passed on is always an index into itemList, not the
        // adapter index.
        if(SelectMemberManage.isMarkMember()){
            if(adminMemberItemList != null && adminMemberItemList.size() > 0) {
                if(i < adminMemberItemList.size()){
                      itemList  = adminMemberItemList;
                      position = i;
                      setHolderData(viewHolder, position, itemList, true);
                }else {
                    itemList = memberList;
                    position = i - adminMemberItemList.size();
                    setHolderData(viewHolder, position, itemList, false);
                }
            } else {
                itemList = memberList;
                position = i;
                setHolderData(viewHolder, position, itemList, false);
            }

        }else {
            itemList = memberList;
            position = i;
            setHolderData(viewHolder, position, itemList, false);
        }

        return view;
    }

    /**
     * @param isMarkAdmin 是否标记管理员
     */
    private void setHolderData(ViewHolder viewHolder, int position, ArrayList<OrgStrMemberItemTmp> itemList, boolean isMarkAdmin) {
        String userName = itemList.get(position).getUserName();
        String userIcon = itemList.get(position).getImg();
        int adminLevel = itemList.get(position).getAdminLevel();
        String info = itemList.get(position).getPosition();
        if(isMarkAdmin){ //标记管理员
            viewHolder.rlytTitle.setVisibility(View.GONE);
        }else {
            // The header shows only on the first member whose sort letter starts with this
            // character: sort letters A, A, B put headers at 0 and 2. This branch runs only for
            // member rows, so getSectionForPosition reading memberList matches itemList here.
            int section = getSectionForPosition(position);
            if(position == getPositionForSection(section)) {
                viewHolder.rlytTitle.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(itemList.get(position).getSortLetters());
            }else {
                viewHolder.rlytTitle.setVisibility(View.GONE);
            }
        }

        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(userIcon),
                viewHolder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        viewHolder.tvUserName.setText(userName);
        setAdminLevel(viewHolder, adminLevel, isMarkAdmin);

        if(TextUtils.isEmpty(info)){
            viewHolder.tvInfo.setVisibility(View.GONE);
        }else {
            viewHolder.tvInfo.setVisibility(View.VISIBLE);
            viewHolder.tvInfo.setText(info);
        }
        viewHolder.lineLong.setVisibility(View.GONE);

        // In mode 0 there is no checkbox. The callback receives the index within the row's own
        // list, so for members listed after 2 admins, adapter row 4 reports 2.
        if(memberChoiceType == 0) {
            viewHolder.cbMember.setVisibility(View.GONE);
            if(isMarkAdmin) { //标记管理员
                // Admin rows are tappable only when getNoAdminType() returns 5; otherwise they get
                // a plain white background, are made not clickable, and the method stops here.
                int noAdminType = SelectMemberManage.getNoAdminType();
                if(noAdminType != 5){
                    viewHolder.rlytItem.setClickable(false);
                    viewHolder.rlytItem.setBackgroundColor(Color.WHITE);
                    return;
                }else {
                    viewHolder.rlytItem.setClickable(true);
                    viewHolder.rlytItem.setBackgroundResource(R.drawable.item_select_button);
                    viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onItemClickListener != null) {
                                onItemClickListener.onItemClickCallBack(position);
                            }
                        }
                    });
                }
            }else {
                viewHolder.rlytItem.setClickable(true);
                viewHolder.rlytItem.setBackgroundResource(R.drawable.item_select_button);
                viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null) {
                            onItemClickListener.onItemClickCallBack(position);
                        }
                    }
                });
            }
        }else {
            // In mode 1, admin rows are disabled and lose their checkbox. A member whose ID is in
            // noSelectedIDList gets a grey, disabled checkbox and the method stops there.
            String clientID = itemList.get(position).getClientID();
            if(isMarkAdmin) { //标记管理员
                viewHolder.cbMember.setEnabled(false);
                viewHolder.rlytItem.setClickable(false);
                viewHolder.rlytItem.setBackgroundColor(Color.WHITE);
                viewHolder.cbMember.setVisibility(View.GONE);
            }else {
                viewHolder.cbMember.setVisibility(View.VISIBLE);
                boolean contains = noSelectedIDList.contains(clientID);
                if(contains) { //已选不可重复选择
                    viewHolder.cbMember.setEnabled(false);
                    viewHolder.rlytItem.setClickable(false);
                    viewHolder.rlytItem.setBackgroundColor(Color.WHITE);
                    viewHolder.cbMember.setButtonDrawable(R.drawable.icon_cb_checked_no);//灰色的复选框
                    return;
                }
                // The enabled state and normal drawable are set again because this row may have
                // been bound as a grey, disabled one before.
                viewHolder.cbMember.setEnabled(true);
                viewHolder.cbMember.setButtonDrawable(R.drawable.checkbox_selector_round);
                // Unboxes the stored flag, so selectHashMap needs an entry for every member index;
                // setSelectMap puts one for each index once setData runs in mode 1.
                boolean isSelect = selectHashMap.get(position);
                viewHolder.cbMember.setChecked(isSelect);

                // The handler reads the index from this tag at click time, so it uses whichever
                // member the row was last bound to.
                viewHolder.rlytItem.setTag(R.id.check_box, position);
                viewHolder.rlytItem.setClickable(true);
                viewHolder.rlytItem.setBackgroundResource(R.drawable.item_select_button);
                viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取出当前条目的checkbox状态并取反,给当前条目设置选中状态并刷新界面
                        int localPosition = (int) view.getTag(R.id.check_box);
                        String clientID = itemList.get(localPosition).getClientID();
                        Boolean select = selectHashMap.get(localPosition);
                        // Unchecking removes the ID only if it is present, and checking adds it.
                        // In both cases the list is written back to SelectMemberManage and all
                        // rows are redrawn, so the checkbox picks up the new map value.
                        if(select) {
                            selectHashMap.put(localPosition, false);
                            if(selectedIDList.contains(clientID)) {
                                selectedIDList.remove(clientID);
                                SelectMemberManage.setSelectedIDList(selectedIDList);
                            }
                        }else {
                            selectHashMap.put(localPosition, true);
                            selectedIDList.add(clientID);
                            SelectMemberManage.setSelectedIDList(selectedIDList);

                        }

                        notifyDataSetChanged();
                        if(onItemClickListener != null) {
                            onItemClickListener.onItemClickCallBack(position);
                        }
                    }
                });
            }
        }

    }

    /**
     * Badges show only on admin rows. Level 20 shows the 主管理员 label, 10 shows 子管理员, 15 shows the
     * 群主 label alone, and 30 shows both 主管理员 and 群主. Any other level, and every member row, hides
     * the badge area.
     */
    private void setAdminLevel(ViewHolder viewHolder, int adminLevel, boolean isAdmin) {
        if(isAdmin) { //标记管理员
            if(adminLevel == 20) {
                viewHolder.llytAdminLevel.setVisibility(View.VISIBLE);
                viewHolder.tvLord.setVisibility(View.GONE);
                viewHolder.tvAdmin.setVisibility(View.VISIBLE);
                viewHolder.tvAdmin.setText("主管理员");
            }else if(adminLevel == 10){
                viewHolder.llytAdminLevel.setVisibility(View.VISIBLE);
                viewHolder.tvLord.setVisibility(View.GONE);
                viewHolder.tvAdmin.setVisibility(View.VISIBLE);
                viewHolder.tvAdmin.setText("子管理员");
            }else if(adminLevel == 15){
                viewHolder.llytAdminLevel.setVisibility(View.VISIBLE);
                viewHolder.tvAdmin.setVisibility(View.GONE);
                viewHolder.tvLord.setVisibility(View.VISIBLE);
                viewHolder.tvLord.setText("群主");
            }else if(adminLevel == 30){
                viewHolder.llytAdminLevel.setVisibility(View.VISIBLE);
                viewHolder.tvAdmin.setVisibility(View.VISIBLE);
                viewHolder.tvLord.setVisibility(View.VISIBLE);
                viewHolder.tvAdmin.setText("主管理员");
                viewHolder.tvLord.setText("群主");
            }else {
                viewHolder.llytAdminLevel.setVisibility(View.GONE);
            }

        }else {
            viewHolder.llytAdminLevel.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnClickItemCallBack onItemClickCallBack) {
        this.onItemClickListener = onItemClickCallBack;
    }

    /**
     * Returns the first character of the member's sort letters as an int, without case conversion;
     * setHolderData passes it to getPositionForSection as the section key.
     */
    public int getSectionForPosition(int position) {
        return memberList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the start and upper-cases each sort string before comparing. It returns -1
        // when the list is null or no member matches.
        if(memberList != null) {
            for(int i = 0; i < memberList.size(); i++) {
                String sortStr = memberList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if(firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public CheckBox cbMember;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public LinearLayout llytAdminLevel;
        public TextView tvAdmin;
        public TextView tvLord;
        public TextView tvInfo;
        public RelativeLayout rlytItem;
        public View lineLong;

    }

}
