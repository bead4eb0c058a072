/*
 * RecyclerView adapter that shows one row per member, with avatar, name and a divider. The
 * activity gives it a list through setData, which triggers a full redraw. Rows whose member client
 * id equals the clientID passed at construction get a different text colour.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

public class SelectMemberListAdapter extends RecyclerView.Adapter<SelectMemberListAdapter.SelectMemberListHolder> {

    private Context mContext;
    /**
     * Holds the list reference from setData as given; a null or empty list shows no rows.
     */
    private ArrayList<OrgStrMemberItem> mAllGroupMemberList;
    private LayoutInflater inflater;
    /**
     * Compared with each member's client id in onBindViewHolder to choose the name colour.
     */
    private String clientID;

    public class SelectMemberListHolder extends RecyclerView.ViewHolder{

        public LinearLayout llyt_item;
        public RoundedImageView iv_select_member;
        public TextView tv_member_name;
        public View v_line;

        public SelectMemberListHolder(View itemView) {
            super(itemView);
            llyt_item = (LinearLayout) itemView.findViewById(R.id.llyt_item);
            iv_select_member = (RoundedImageView) itemView.findViewById(R.id.iv_select_member);
            tv_member_name = (TextView) itemView.findViewById(R.id.tv_member_name);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

    public SelectMemberListAdapter(Context context,String clientID) {
        this.mContext = context;
        this.clientID = clientID;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<OrgStrMemberItem> mAllGroupMemberList){
        // Keeps the caller's list itself, so later changes to that list show only after another
        // notify call.
        this.mAllGroupMemberList = mAllGroupMemberList;
        notifyDataSetChanged();
    }

    @Override
    public SelectMemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_person_chat,parent,false);
        return new SelectMemberListHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectMemberListHolder holder, int position) {
        // The divider is shown on every row, including the last.
        holder.v_line.setVisibility(View.VISIBLE);
        String img = mAllGroupMemberList.get(position).getImg();
        // The avatar URL passes through getAvatarImageUrl first. The loading drawable shows while
        // the image loads, and the default avatar is the fallback drawable.
        ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(img),
                holder.iv_select_member, ImageLoaderHelper.getRoundDefaultOptions(
                        R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));


        holder.tv_member_name.setText(mAllGroupMemberList.get(position).getUserName());
        // the current user's own entry is highlighted
        if (mAllGroupMemberList.get(position).getClientID().equals(clientID)) {
            holder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        } else {
            holder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }


    }

    @Override
    public int getItemCount() {
        // Treats a null list and an empty list the same, giving 0 rows.
        return mAllGroupMemberList != null && mAllGroupMemberList.size()>0 ? mAllGroupMemberList.size() : 0;
    }
}
