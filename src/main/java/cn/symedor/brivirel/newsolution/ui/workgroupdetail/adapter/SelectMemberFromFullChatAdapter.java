/*
 * Feeds a list-based member picker where admin rows can come first and regular members follow,
 * grouped under letter headers. The constructor reads shared selection state from
 * SelectMemberManage: the choice mode, the selected client IDs and the IDs that cannot be picked.
 * setData builds a per-index checked map from the selected IDs. getView maps each adapter position
 * to an admin or member entry and draws it through setHolderData. In multi-select mode a row click
 * flips the map entry, updates the selected ID list, writes that list back to SelectMemberManage,
 * redraws the list and then calls the click callback.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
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

public class SelectMemberFromFullChatAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrgStrMemberItemTmp> memberList;
    private ArrayList<OrgStrMemberItemTmp> adminMemberItemList;
    private LayoutInflater inflater;
    /**
     * Read once, in the constructor. A value of 0 gives plain clickable rows with no check boxes,
     * 1 causes selectHashMap to be built, and any nonzero value shows check boxes.
     */
    private int memberChoiceType;
    /**
     * Holds the client IDs currently chosen. Row clicks change this list in place and then hand it
     * back to SelectMemberManage.
     */
    private ArrayList<String> selectedIDList;
    /**
     * Client IDs whose check box is shown disabled with a fixed icon and cannot be toggled by a
     * click.
     */
    private ArrayList<String> noSelectedIDList;
    /**
     * Keyed by index in memberList, not by adapter position, so admin rows have no entry. The
     * value is the checked state.
     */
    private HashMap<Integer, Boolean> selectHashMap;
    private OnClickItemCallBack onItemClickListener;

    /**
     * Takes a snapshot of the SelectMemberManage state. A later change to the choice type there is
     * not seen by this adapter.
     */
    public SelectMemberFromFullChatAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        memberChoiceType = SelectMemberManage.getGroupMemberchoiceType();
        selectedIDList = SelectMemberManage.getSelectedIDList();
        noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
    }

    /**
     * Recomputes the checked map from the current selectedIDList, so members picked earlier show
     * as checked when the list is replaced.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.memberList = memberList;
        setSelectMap();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new ID list and rebuilds every check state from it. Later row clicks change this
     * new list.
     */
    public void setAllSelectMember(ArrayList<String> selectedIDList) {
        this.selectedIDList = selectedIDList;
        setSelectMap();
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so new admin rows appear only on the next notifyDataSetChanged,
     * for example from a later setData call.
     */
    public void setAdminData(ArrayList<OrgStrMemberItemTmp> adminMemberItemList) {
        this.adminMemberItemList = adminMemberItemList;
    }

    public ArrayList<OrgStrMemberItemTmp> getAdminData() {
        return adminMemberItemList;
    }

    /**
     * Example: members with IDs a, b, c and selectedIDList [c] give {0:false, 1:false, 2:true}.
     * When the list is empty or the mode is not 1, the map built earlier is left as it is.
     */
    private void setSelectMap() {
        if (memberList != null && memberList.size() > 0 && memberChoiceType == 1) {
            selectHashMap = new HashMap<>(16);
            for (int i = 0; i < memberList.size(); i++) {
                if (selectedIDList != null && selectedIDList.size() > 0) {
                    String clientID = memberList.get(i).getClientID();
                    if (selectedIDList.contains(clientID)) {
                        selectHashMap.put(i, true);
                    } else {
                        selectHashMap.put(i, false);
                    }

                } else {
                    selectHashMap.put(i, false);
                }

            }
        }
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return memberList;
    }

    /**
     * Admin rows count only while the mark-member flag is set. For example, 3 admins and 10
     * members give 13 rows, and with the flag cleared the same data gives 10.
     */
    @Override
    public int getCount() {
        if(SelectMemberManage.isMarkMember()){
            if (memberList != null && memberList.size() > 0) {
                if (adminMemberItemList != null && adminMemberItemList.size() > 0) {
                    return memberList.size() + adminMemberItemList.size();
                } else {
                    return memberList.size();
                }
            } else {
                if (adminMemberItemList != null && adminMemberItemList.size() > 0) {
                    return adminMemberItemList.size();
                } else {
                    return 0;
                }
            }
        }else{
            if (memberList != null && memberList.size() > 0) {
                return memberList.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Uses the same ordering as getCount, with admin rows first. With 3 admins, position 5
        // returns memberList index 2.
        if(SelectMemberManage.isMarkMember()) {
            if (adminMemberItemList != null && adminMemberItemList.size() > 0) {
                if (position >= adminMemberItemList.size()) {
                    return memberList.get(position - adminMemberItemList.size());
                } else {
                    return adminMemberItemList.get(position);
                }
            } else {
                return memberList.get(position);
            }
        }else{
            return memberList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row reuses its cached holder. setHolderData sets the visibility of the title,
        // badge container, info text and check box in every branch, so values from the previous
        // row do not carry over.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_common_user_info, parent, false);
            holder.rlytTitle = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.rivUserImg = (RoundedImageView) convertView.findViewById(R.id.riv_user_img);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.llytAdminLevel = (LinearLayout) convertView.findViewById(R.id.llyt_admin_level);
            holder.tvAdmin = (TextView) convertView.findViewById(R.id.tv_admin);
            holder.tvLord = (TextView) convertView.findViewById(R.id.tv_lord);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            holder.cbMember = (CheckBox) convertView.findViewById(R.id.cb_member);
            holder.rlytItem = (RelativeLayout) convertView.findViewById(R.id.rlyt_item);
            holder.lineLong = convertView.findViewById(R.id.v_line_long);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(SelectMemberManage.isMarkMember()) {
            if (adminMemberItemList != null && adminMemberItemList.size() > 0) {
                if (position < adminMemberItemList.size()) {
                    setHolderData(holder, position, adminMemberItemList, true);
                } else {
                    // Moves the position past the admin block. With 3 admins, position 3 becomes
                    // member index 0.
                    int normalPosition = position - adminMemberItemList.size();
                    setHolderData(holder, normalPosition, memberList, false);
                }
            } else {
                setHolderData(holder, position, memberList, false);
            }
        }else{
            setHolderData(holder, position, memberList, false);
        }

        return convertView;
    }


    /**
     * Here position is an index into the list passed in, not the adapter position. isManager marks
     * rows taken from the admin list.
     */
    private void setHolderData(ViewHolder holder, final int position, final ArrayList<OrgStrMemberItemTmp> memberList, boolean isManager) {
        String userName = memberList.get(position).getUserName();
        String img = memberList.get(position).getImg();
        int adminLevel = memberList.get(position).getAdminLevel();
        String info = memberList.get(position).getPosition();

        if (isManager) {
            holder.rlytTitle.setVisibility(View.GONE);
        } else {
            // Shows the header only on the first member whose sort letter leads its group. In a
            // sorted list A, A, B, index 2 maps to section 'B' and back to index 2, so its header
            // shows. Index 1 maps back to 0, so its header is hidden.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.rlytTitle.setVisibility(View.VISIBLE);
                String currentLetter = memberList.get(position).getSortLetters();
                holder.tvLetter.setText(currentLetter);  //显示字母索引
            } else {
                holder.rlytTitle.setVisibility(View.GONE);
            }
        }

        // Builds the avatar URL through the size helper. It uses the default avatar drawable for
        // the fallback and a separate drawable while the image loads.
        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(img), holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(userName);
        setAdminLevel(holder, adminLevel, isManager);
        if (TextUtils.isEmpty(info)) {
            holder.tvInfo.setVisibility(View.GONE);
        } else {
            holder.tvInfo.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(info);
        }
        holder.lineLong.setVisibility(View.GONE);
        // choice type 0: plain click, otherwise multi-select with check boxes
        if (memberChoiceType == 0) {
            holder.cbMember.setVisibility(View.GONE);
            // In plain mode admin rows are not clickable, while member rows report their
            // memberList index through the callback.
            if (isManager) {
                holder.rlytItem.setClickable(false);
            } else {
                holder.rlytItem.setClickable(true);
                holder.rlytItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickCallBack(position);
                        }
                    }
                });
            }

        } else {
            // Multi-select mode. Admin rows never get a check box and are not clickable.
            String clientID = memberList.get(position).getClientID();
            if (isManager) {
                holder.cbMember.setEnabled(false);
                holder.rlytItem.setClickable(false);
                holder.cbMember.setVisibility(View.GONE);
            } else {
                holder.cbMember.setVisibility(View.VISIBLE);
                // A member on the non-selectable list gets a disabled box with a fixed icon, and
                // its row is not clickable. Its checked state is not touched here.
                if (noSelectedIDList.contains(clientID)) {
                    holder.cbMember.setEnabled(false);
                    holder.rlytItem.setClickable(false);
                    holder.cbMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                } else {
                    holder.cbMember.setEnabled(true);
                    holder.cbMember.setButtonDrawable(R.drawable.checkbox_selector_round);
                    // The checked state comes from the map by member index. The same index is
                    // stored as a tag on the row so the click handler can read it back from the
                    // view.
                    holder.cbMember.setChecked(selectHashMap.get(position));
                    holder.rlytItem.setTag(R.id.check_box, position);
                    holder.rlytItem.setClickable(true);
                    holder.rlytItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the member index from the tag and flips its map entry.
                            // Unchecking removes the ID only if it is present, and checking
                            // appends the ID.
                            int poi = (int) v.getTag(R.id.check_box);
                            String clientID = memberList.get(poi).getClientID();
                            boolean isAdd = selectHashMap.get(poi);
                            if (isAdd) {
                                selectHashMap.put(poi, false);
                                if (selectedIDList.contains(clientID)) {
                                    selectedIDList.remove(clientID);
                                    SelectMemberManage.setSelectedIDList(selectedIDList);
                                }
                            } else {
                                selectHashMap.put(poi, true);
                                selectedIDList.add(clientID);
                                SelectMemberManage.setSelectedIDList(selectedIDList);
                            }
                            // Redraws the rows so the check box shows the updated map entry, then
                            // notifies the listener with the member index.
                            notifyDataSetChanged();
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClickCallBack(position);
                            }
                        }
                    });
                }

            }

        }

    }

    // admin levels: 20 main admin, 10 sub admin, 15 group owner, 30 owner and main admin
    private void setAdminLevel(ViewHolder holder, int adminLevel, boolean isManager) {
        // Only rows drawn from the admin list can show a badge. Each known level sets the
        // visibility of both labels, so a recycled view never keeps the other label, and level 30
        // shows both. An unknown level hides the whole container.
        if (isManager) {
            if (adminLevel == 20) {
                holder.llytAdminLevel.setVisibility(View.VISIBLE);
                holder.tvLord.setVisibility(View.GONE);
                holder.tvAdmin.setVisibility(View.VISIBLE);
                holder.tvAdmin.setText("主管理员");

            } else if (adminLevel == 10) {
                holder.llytAdminLevel.setVisibility(View.VISIBLE);
                holder.tvLord.setVisibility(View.GONE);
                holder.tvAdmin.setVisibility(View.VISIBLE);
                holder.tvAdmin.setText("子管理员");

            } else if (adminLevel == 15) {
                holder.llytAdminLevel.setVisibility(View.VISIBLE);
                holder.tvAdmin.setVisibility(View.GONE);
                holder.tvLord.setVisibility(View.VISIBLE);
                holder.tvLord.setText("群主");

            } else if (adminLevel == 30) {
                holder.llytAdminLevel.setVisibility(View.VISIBLE);
                holder.tvAdmin.setVisibility(View.VISIBLE);
                holder.tvLord.setVisibility(View.VISIBLE);
                holder.tvAdmin.setText("主管理员");
                holder.tvLord.setText("群主");

            } else {
                holder.llytAdminLevel.setVisibility(View.GONE);
            }
        } else {
            holder.llytAdminLevel.setVisibility(View.GONE);
        }

    }

    /**
     * The callback receives an index into memberList. Admin rows never trigger it.
     */
    public void setOnItemClickListener(OnClickItemCallBack itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Returns the character code of the first sort letter as an int, so "Bob" gives 66. The sort
     * letters must not be empty.
     */
    public int getSectionForPosition(int position) {
        return memberList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans linearly and returns the first index whose upper-cased leading sort character equals
     * the section. It returns -1 when the list is null or nothing matches. This scan runs for each
     * member row drawn.
     */
    public int getPositionForSection(int section) {
        if (memberList != null) {
            for (int i = 0; i < memberList.size(); i++) {
                String sortStr = memberList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Caches the row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public LinearLayout llytAdminLevel;
        public TextView tvAdmin;
        public TextView tvLord;
        public TextView tvInfo;
        public CheckBox cbMember;
        public RelativeLayout rlytItem;
        public View lineLong;
    }
}
