/*
 * Lists group chat members for picking: the owner's row is fixed, and every other row is toggled
 * by a tap. The selection lives in map, keyed by client ID, and is shared with callers through
 * getMap and setMap. Each tap edits the map and redraws, so the checkboxes follow it. groupAdminID
 * decides which row is the owner and must be set before rows are bound.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.bumptech.glide.Glide;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupChatMemberAdpter extends RecyclerView.Adapter {
    private ArrayList<OrgStrMemberItem> groupChatMemberList = new ArrayList<>();
    /**
     * Compared against each row's client ID in onBindViewHolder, where a null value would throw.
     */
    private String groupAdminID;//存放群主id
    /**
     * Holds the selected members keyed by client ID; a second tap removes the entry, so each ID
     * appears at most once.
     */
    private HashMap<String, OrgStrMemberItem> map = new HashMap<>();
    private Activity activity;

    public GroupChatMemberAdpter(Activity activity) {
        this.activity = activity;
    }

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_groupchat_member_inflate, null);
        GroupMemberViewHolder holder = new GroupMemberViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupMemberViewHolder groupMemberViewHolder = (GroupMemberViewHolder) holder;
        final OrgStrMemberItem orgStrMemberItem = groupChatMemberList.get(position);
        // Skips the avatar load when no activity was given; the name and check state are still
        // bound.
        if (activity != null) {
            Glide.with(activity).load(orgStrMemberItem.getImg()).into(groupMemberViewHolder.roundedImageView);
        }
        groupMemberViewHolder.tvuserName.setText(orgStrMemberItem.getUserName());
        if (!groupAdminID.equals(orgStrMemberItem.getClientID())) {
            groupMemberViewHolder.cbMember.setVisibility(View.VISIBLE);
            // The "群成员" header is shown only on the row at position 1, which places it under the
            // owner row when the owner is first in the list.
            if (position == 1) {
                groupMemberViewHolder.tvMargintop.setVisibility(View.VISIBLE);
                groupMemberViewHolder.tvMargintop.setText("群成员");
            } else {
                groupMemberViewHolder.tvMargintop.setVisibility(View.GONE);
            }
            // Check state is recomputed from map on every bind, since recycled rows keep the
            // previous row's checkbox state.
            if (map.containsKey(orgStrMemberItem.getClientID())) {
                groupMemberViewHolder.cbMember.setChecked(true);
            } else {
                groupMemberViewHolder.cbMember.setChecked(false);
            }

            groupMemberViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.containsKey(orgStrMemberItem.getClientID())) {
                        map.remove(orgStrMemberItem.getClientID());
                    } else {
                        map.put(orgStrMemberItem.getClientID(), orgStrMemberItem);
                    }
                    // Redraws every row so the checkbox reflects the new map state.
                    notifyDataSetChanged();
                }
            });

        } else {
            // The owner row gets no checkbox and the "群主" header.
            groupMemberViewHolder.cbMember.setVisibility(View.GONE);
            groupMemberViewHolder.tvMargintop.setVisibility(View.VISIBLE);
            groupMemberViewHolder.tvMargintop.setText("群主");
            // 群主不可选，清除复用视图上残留的点击事件
            groupMemberViewHolder.rlItem.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return groupChatMemberList.size();
    }

    public ArrayList<OrgStrMemberItem> getGroupChatMemberList() {
        return groupChatMemberList;
    }

    public void setGroupChatMemberList(ArrayList<OrgStrMemberItem> groupChatMemberList) {
        this.groupChatMemberList = groupChatMemberList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so callers read and change the same selection the rows
     * show.
     */
    public HashMap<String, OrgStrMemberItem> getMap() {
        return map;
    }

    /**
     * Replaces the selection without redrawing; rows show it after the next refresh, such as the
     * one setGroupChatMemberList triggers.
     */
    public void setMap(HashMap<String, OrgStrMemberItem> map) {
        this.map = map;
    }

    /**
     * Caches one row's avatar, name, header, checkbox and clickable container.
     */
    static class GroupMemberViewHolder extends RecyclerView.ViewHolder {

        private View line;
        private RoundedImageView roundedImageView;
        /**
         * 联系人名字
         */
        private TextView tvuserName;


        private final RelativeLayout rlItem;
        private final TextView tvMargintop;
        private final CheckBox cbMember;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.riv_user_img);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            tvuserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvMargintop = (TextView) itemView.findViewById(R.id.tv_margintop);
            cbMember = (CheckBox) itemView.findViewById(R.id.cb_member);


        }
    }
}
