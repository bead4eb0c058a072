/*
 * Lists members for single selection, with each row showing an avatar and a name. The first row of
 * every sort-letter group also shows a letter header. Headers are found by scanning for the first
 * row with the same letter, so the list given to setData must already be sorted by sort letter for
 * each letter to form one group. A tap on a row reports its adapter position to the
 * OnClickItemCallBack set through setOnItemClickListener.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

public class SingleMemberAdapter extends RecyclerView.Adapter<SingleMemberAdapter.SingleMemberHolder> {

    private Context mContext;
    private ArrayList<OrgStrMemberItemTmp> memberList;
    private LayoutInflater inflater;

    private OnClickItemCallBack onClickItemCallBack;

    public SingleMemberAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row, so positions match the
     * caller's list.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return memberList != null && memberList.size() > 0 ? memberList.size() : 0;
    }

    @Override
    public SingleMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        return new SingleMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleMemberHolder holder, int position) {
        // The position is captured in a final local so that the click listener reports the row it
        // was bound for.
        final int pos = position;
        String headImgUrl = memberList.get(position).getImg();
        String userName = memberList.get(position).getUserName();

        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(headImgUrl), holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(userName);

        int section = getSectionForPosition(position);
        // The header shows only when this row is the first with its letter. For sort letters A, A,
        // B, rows 0 and 2 get headers and row 1 hides its header.
        if (position == getPositionForSection(section)) {
            holder.rlytTitle.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(memberList.get(position).getSortLetters());
        } else {
            holder.rlytTitle.setVisibility(View.GONE);
        }
        holder.vLineLong.setVisibility(View.VISIBLE);

        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickItemCallBack!=null){
                    onClickItemCallBack.onItemClickCallBack(pos);
                }
            }
        });

    }

    /**
     * 根据列表的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, for example 65 for "A"; every item must
        // have a non-empty sort letter.
        return memberList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, comparing each upper-cased first letter with section; a null list or
        // an absent letter returns -1.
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




    public class SingleMemberHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlytItem;
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public View vLineLong;

        public SingleMemberHolder(View itemView) {
            super(itemView);
            // Looks up each row view once by id from item_common_user_info, so binding reuses
            // these references.
            rlytItem = itemView.findViewById(R.id.rlyt_item);
            rlytTitle = itemView.findViewById(R.id.rlyt_title);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            rivUserImg = itemView.findViewById(R.id.riv_user_img);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            vLineLong = itemView.findViewById(R.id.v_line_long);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Stores the callback that row taps report to; until it is set, taps do nothing.
     */
    public void setOnItemClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }
}
