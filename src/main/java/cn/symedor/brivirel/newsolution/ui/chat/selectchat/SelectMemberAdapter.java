/*
 * Binds member rows showing avatar, name and a round checkbox, and tracks which rows are ticked.
 * Row state lives in selectHashMap keyed by position, while ticked IDs go into one of two lists:
 * for jumpType 1, selectAllMemClientIDList starts with the preselected IDs and clicks toggle them,
 * and for other types the preselected IDs mark locked rows and new ticks go into
 * selectClientIDList. Nothing is shown until setData supplies the loaded list, because
 * getItemCount returns 0 while it is null. Each toggle redraws all rows and notifies the
 * OnClickItemCallBack, whose owner reads the lists through the getters.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectMemberAdapter extends RecyclerView.Adapter<SelectMemberAdapter.SelectMemberHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<OrgStrMemberItem> mMemberList;
    /**
     * Checked state per row position; it is filled in setData and flipped by row clicks.
     */
    private HashMap<Integer, Boolean> selectHashMap;
    private OnClickItemCallBack onClickItemCallBack;
    private ArrayList<OrgStrMemberItem> selectAllMemberList;
    private String clientID;
    private String groupAdminID;
    private int jumpType;
    /**
     * Starts as the IDs of selectAllMemberList, added in setData; for type 1 it is also the live
     * selection.
     */
    private ArrayList<String> selectAllMemClientIDList;
    /**
     * Used only outside type 1, for members ticked in this screen.
     */
    private final ArrayList<String> selectClientIDList;
    /**
     * The preselected member whose ID equals the ID passed to setData; it stays null when none
     * matches.
     */
    private  OrgStrMemberItem currentMemberBean;

    public SelectMemberAdapter(Context  context, ArrayList<OrgStrMemberItem> selectAllMemberList, int jumpType, String clientID) {
        this.mContext = context;
        this.selectAllMemberList = selectAllMemberList;
        this.jumpType = jumpType;
        this.clientID = clientID;
        this.inflater = LayoutInflater.from(mContext);
        this.selectHashMap = new HashMap<>();
        this.selectAllMemClientIDList = new ArrayList<String>();
        this.selectClientIDList = new ArrayList<String>();
    }

    public ArrayList<String> getSelectClientIDList() {
        return selectClientIDList;
    }

    /**
     * Returns the live list, not a copy, so callers that edit it change what the adapter counts
     * and returns.
     */
    public ArrayList<String> getSelectMemClientIDList() {
        return selectAllMemClientIDList;
    }

    public ArrayList<OrgStrMemberItem> getSelectMemberItemList() {
        ArrayList<OrgStrMemberItem> formatMemberItemList = new ArrayList<OrgStrMemberItem>();
        ArrayList<OrgStrMemberItem> clientIDList = new ArrayList<OrgStrMemberItem>();
        // Type 1 keeps loaded members whose IDs are in the live selection, then drops the caller's
        // own entry; with no match it falls through and returns an empty list.
        if (jumpType == 1) {
            // Guards against a call before setData, when mMemberList is still null.
            for (OrgStrMemberItem strMemberItem : mMemberList != null ? mMemberList : new ArrayList<OrgStrMemberItem>()) {
                String clientID = strMemberItem.getClientID();
                if (selectAllMemClientIDList.contains(clientID)) {
                    clientIDList.add(strMemberItem);
                }
            }
            if (clientIDList != null && clientIDList.size() > 0) {
                for (int i = 0; i < clientIDList.size(); i++) {
                    String clientID = clientIDList.get(i).getClientID();
                    if (clientID.equals(this.clientID)) {
                        clientIDList.remove(i);
                    }
                }
                formatMemberItemList.addAll(clientIDList);
                return formatMemberItemList;
            }

        } else {
            // Other types return the preselected members except the current member, followed by
            // the newly ticked ones; for example preselected [admin, X] with Y ticked gives [X,
            // Y].
            for (OrgStrMemberItem strMemberItem : selectAllMemberList) {
                String clientID = strMemberItem.getClientID();
                if (!groupAdminID.equals(clientID)) {
                    formatMemberItemList.add(strMemberItem);
                }
            }
            for (OrgStrMemberItem strMemberItem : mMemberList) {
                String clientID = strMemberItem.getClientID();
                if (selectClientIDList.contains(clientID)) {
                    clientIDList.add(strMemberItem);
                }
            }
            formatMemberItemList.addAll(clientIDList);
        }
        return formatMemberItemList;
    }

    public OrgStrMemberItem getCurrentMember() {
        return currentMemberBean;
    }

    /**
     * Must run before rows can show; with no preselected members, every row is set to unchecked.
     */
    public void setData(ArrayList<OrgStrMemberItem> formatMemberList, String groupAdminID) {
        this.mMemberList = formatMemberList;
        this.groupAdminID = groupAdminID;
        if (selectAllMemberList != null && selectAllMemberList.size() > 0) {
            // IDs are appended to whatever the list already holds, and the current member is
            // picked by matching the second argument.
            for (OrgStrMemberItem strMemberItem : selectAllMemberList) {
                String clientID = strMemberItem.getClientID();
                selectAllMemClientIDList.add(clientID);
                if(clientID.equals(this.groupAdminID)){
                    currentMemberBean = strMemberItem;
                }
            }
        }
        // Checkbox state is set for every loaded row, so onBindViewHolder never unboxes a null
        // from selectHashMap.get.
        if (mMemberList != null && mMemberList.size() > 0) {
            for (int i = 0; i < mMemberList.size(); i++) {
                if (selectAllMemClientIDList != null && selectAllMemClientIDList.size() > 0) {
                    // Only type 1 shows preselected members as ticked; other types keep them
                    // unticked here, and onBindViewHolder locks them instead.
                    if (jumpType == 1) {
                        String clientID = mMemberList.get(i).getClientID();
                        if (selectAllMemClientIDList.contains(clientID)) {
                            selectHashMap.put(i, true);
                        } else {
                            selectHashMap.put(i, false);
                        }
                    } else {
                        selectHashMap.put(i, false);
                    }
                } else {
                    selectHashMap.put(i, false);
                }
            }
        }
        // Rebinds every row, so the checkbox states set above are applied.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (mMemberList != null && mMemberList.size() > 0) ? mMemberList.size() : 0;
    }

    @Override
    public SelectMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_member, parent, false);
        SelectMemberHolder holder = new SelectMemberHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectMemberHolder holder, final int position) {
        holder.tv_member_position.setVisibility(View.GONE);
        holder.check_member_contacts.setVisibility(View.VISIBLE);
        // v_line separates rows and line closes the list: every row but the last gets v_line, and
        // the last row, or a single row, gets line.
        if (mMemberList.size() > 1) {
            if (position != mMemberList.size() - 1) {
                holder.v_line.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.v_line.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }

        String userIcon = mMemberList.get(position).getImg();
        ImageLoaderHelper.loadImage(holder.iv_member_icon.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(userIcon),
                holder.iv_member_icon, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        String userName = mMemberList.get(position).getUserName();
        holder.tv_member_name.setText(userName);
        String clientID = mMemberList.get(position).getClientID();

        if (jumpType == 1) {
            // The position is stored on the view and read back in the click, so the handler uses
            // the tag set on the last bind.
            holder.rlyt_project_department.setTag(R.id.check_select_box, position);
            // For type 1 the caller's own row cannot be clicked and shows a fixed icon; its
            // checkbox state is not set from selectHashMap.
            if (this.clientID.equals(clientID)) {
                holder.rlyt_project_department.setClickable(false);
                holder.check_member_contacts.setButtonDrawable(R.drawable.icon_cb_checked_no);
            } else {
                holder.rlyt_project_department.setClickable(true);
                holder.check_member_contacts.setButtonDrawable(R.drawable.checkbox_selector_round);
                holder.check_member_contacts.setChecked(selectHashMap.get(position));
                holder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.check_select_box);
                        String selectClientID = mMemberList.get(position).getClientID();
                        // A click flips the row's entry and adds or removes its ID, so the map and
                        // the ID list change together.
                        if (selectHashMap.get(position)) {
                            selectHashMap.put(position, false);
                            if (selectAllMemClientIDList.contains(selectClientID)) {
                                selectAllMemClientIDList.remove(selectClientID);
                            }
                        } else {
                            selectHashMap.put(position, true);
                            selectAllMemClientIDList.add(selectClientID);
                        }
                        // The redraw comes before the callback, so the owner recounts after the
                        // new state is shown.
                        notifyDataSetChanged();
                        if (onClickItemCallBack != null) {
                            onClickItemCallBack.onItemClickCallBack(position);
                        }
                    }
                });
            }
        } else {
            holder.rlyt_project_department.setTag(R.id.check_select_box, position);
            // For other types, preselected members are the locked rows, and only the remaining
            // members can be ticked.
            if (selectAllMemClientIDList.contains(clientID)) {
                holder.rlyt_project_department.setClickable(false);
                holder.check_member_contacts.setButtonDrawable(R.drawable.icon_cb_checked_no);
            } else {
                holder.rlyt_project_department.setClickable(true);
                holder.check_member_contacts.setButtonDrawable(R.drawable.checkbox_selector_round);
                holder.check_member_contacts.setChecked(selectHashMap.get(position));
                holder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.check_select_box);
                        String selectClientID = mMemberList.get(position).getClientID();
                        // This toggle mirrors the type-1 one but records IDs in
                        // selectClientIDList, leaving the preselected list untouched.
                        if (selectHashMap.get(position)) {
                            selectHashMap.put(position, false);
                            if (selectClientIDList.contains(selectClientID)) {
                                selectClientIDList.remove(selectClientID);
                            }
                        } else {
                            selectHashMap.put(position, true);
                            selectClientIDList.add(selectClientID);
                        }
                        notifyDataSetChanged();
                        if (onClickItemCallBack != null) {
                            onClickItemCallBack.onItemClickCallBack(position);
                        }

                    }
                });
            }
        }

    }

    public void setOnItemClickListener(final OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }

    /**
     * Holds the row views found once per inflated item_group_member layout, so binding skips
     * repeated lookups.
     */
    public class SelectMemberHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_member_icon;
        public TextView tv_member_name;
        public TextView tv_member_position;
        public CheckBox check_member_contacts;
        public View v_line;
        public View line;
        public RelativeLayout rlyt_project_department;

        public SelectMemberHolder(View itemView) {
            super(itemView);
            rlyt_project_department = (RelativeLayout) itemView.findViewById(R.id.rlyt_project_department);
            iv_member_icon = (RoundedImageView) itemView.findViewById(R.id.iv_member_icon);
            tv_member_name = (TextView) itemView.findViewById(R.id.tv_member_name);
            tv_member_position = (TextView) itemView.findViewById(R.id.tv_member_position);
            check_member_contacts = (CheckBox) itemView.findViewById(R.id.check_member_contacts);
            v_line = itemView.findViewById(R.id.v_line);
            line = itemView.findViewById(R.id.line);
        }
    }

}
