package cn.symedor.brivirel.newsolution.ui.webview;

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
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

/**
 * Lists members for multiple selection with a letter header over each section; tapping a row
 * checks or unchecks it. The chosen client IDs start from the given list and are read back with
 * getSortMemberList.
 */
public class MultipleMemberAdapter extends RecyclerView.Adapter<MultipleMemberAdapter.MultipleMemberHolder> {

    private Context mContext;
    private ArrayList<OrgStrMemberItemTmp> memberList;
    private ArrayList<String> selectedIDS;
    private LayoutInflater inflater;

    public MultipleMemberAdapter(Context mContext, ArrayList<String> selectedIDS) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.selectedIDS = selectedIDS == null ? new ArrayList<String>() : new ArrayList<>(selectedIDS);
    }

    public void setData(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * The client IDs chosen so far.
     */
    public ArrayList<String> getSortMemberList() {
        return selectedIDS;
    }

    @Override
    public int getItemCount() {
        return memberList != null ? memberList.size() : 0;
    }

    @Override
    public MultipleMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        return new MultipleMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultipleMemberHolder holder, int position) {
        final OrgStrMemberItemTmp member = memberList.get(position);
        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(member.getImg()), holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(member.getUserName());

        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.rlytTitle.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(member.getSortLetters());
        } else {
            holder.rlytTitle.setVisibility(View.GONE);
        }
        holder.cbMember.setVisibility(View.VISIBLE);
        holder.cbMember.setChecked(selectedIDS.contains(member.getClientID()));
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIDS.contains(member.getClientID())) {
                    selectedIDS.remove(member.getClientID());
                } else {
                    selectedIDS.add(member.getClientID());
                }
                holder.cbMember.setChecked(selectedIDS.contains(member.getClientID()));
            }
        });
    }

    public int getSectionForPosition(int position) {
        return memberList.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        if (memberList != null) {
            for (int i = 0; i < memberList.size(); i++) {
                char firstChar = memberList.get(i).getSortLetters().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class MultipleMemberHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlytItem;
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public CheckBox cbMember;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;

        public MultipleMemberHolder(View itemView) {
            super(itemView);
            rlytItem = itemView.findViewById(R.id.rlyt_item);
            rlytTitle = itemView.findViewById(R.id.rlyt_title);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            cbMember = itemView.findViewById(R.id.cb_member);
            rivUserImg = itemView.findViewById(R.id.riv_user_img);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
        }
    }
}
