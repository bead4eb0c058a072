/*
 * Shows chat members in a RecyclerView, one row per member with avatar, name, inactive marker,
 * position and owner tag. When dataType is 0, the rows are taken as grouped by their sort letters,
 * and a letter header is shown on the first row of each group. getSectionForPosition and
 * getPositionForSection work together to find that first row. Row taps are passed to an
 * OnItemClickListener with the bound position.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

/**
 * @描述 群成员Apdater  适用于多人、群列表适配
 */

public class ChatMemberAdapter extends RecyclerView.Adapter<ChatMemberAdapter.ChatMemberHolder> {
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberList;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * A value of 0 turns letter headers on, and any other value turns them off; see getDataType.
     */
    private int dataType = 0;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public ChatMemberAdapter(Context ctx) {

        context = ctx;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the list reference and the header mode together, then redraws every row.
     */
    public void setData(ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberList, int dataType) {
        this.grouChatAllMemberList = grouChatAllMemberList;
        this.dataType = dataType;

        notifyDataSetChanged();
    }

    /**
     * 0：从多人聊天过来的 需要按字母分类
     * 1：从群列表过来的   不需要按字母分类
     */
    public int getDataType() {
        return this.dataType;
    }

    /**
     * Throws if no list has been set or if position is out of range.
     */
    public OrgStrGetGrouChatAllMemberListResponseBean getItem(int position) {
        return grouChatAllMemberList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so binding never runs before data is set.
        if (grouChatAllMemberList != null && grouChatAllMemberList.size() > 0) {
            return grouChatAllMemberList.size();
        } else {
            return 0;
        }
    }

    @Override
    public ChatMemberAdapter.ChatMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        ChatMemberHolder holder = new ChatMemberHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChatMemberHolder holder, final int position) {
        String userName = grouChatAllMemberList.get(position).getUserName();     //名称
        String imageUrl = grouChatAllMemberList.get(position).getImg();
        int isActive = grouChatAllMemberList.get(position).getIsActive();

        String info = grouChatAllMemberList.get(position).getPosition();        //职位
        int groupLord = grouChatAllMemberList.get(position).getGroupLord();     //是否群主      0：不是，1：是

        // A row gets a header only when it is the first index whose sort letter matches its own.
        // Example with letters A, A, B, B: row 2 maps to section 66 and the scan finds index 2, so
        // "B" is shown; row 3 maps to the same index 2, so its header stays hidden.
        if (dataType == 0) {
            // Row 0 is handled here because the scan in getPositionForSection starts at index 1
            // and can never return 0.
            if (position == 0) {
                holder.rlytTitle.setVisibility(View.GONE);
            } else if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.rlytTitle.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(grouChatAllMemberList.get(position).getSortLetters());
            } else {
                holder.rlytTitle.setVisibility(View.GONE);
            }
        } else {
            holder.rlytTitle.setVisibility(View.GONE);
        }

        //加载头像
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(imageUrl), holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        //名称
        holder.tvUserName.setText(userName);

        // The state label appears for every value of isActive except 1.
        if (isActive == 1) {
            holder.tvUserState.setVisibility(View.GONE);
        } else {
            holder.tvUserState.setVisibility(View.VISIBLE);
        }

        //设置展示职位
        if (TextUtils.isEmpty(info)) {
            holder.tvInfo.setVisibility(View.GONE);
        } else {
            holder.tvInfo.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(info);
        }

        //是否是群主
        if (groupLord == 1) {
            holder.tvGroupLord.setVisibility(View.VISIBLE);
            holder.tvGroupLord.setText("群主");
        } else {
            holder.tvGroupLord.setVisibility(View.GONE);
        }

        //展示长分割线
        holder.vLineLong.setVisibility(View.VISIBLE);

        // The listener captures the position at bind time, so the index reported is the one this
        // row had when it was last bound.
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, for example 66 for "B"; an empty
        // sortLetters string throws here.
        return grouChatAllMemberList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {

        // Compares the upper-cased first letter of each row from index 1 on and returns the first
        // match. When nothing matches it returns -1, which equals no row position, so no header is
        // shown.
        if (grouChatAllMemberList != null) {
            for (int i = 1; i < grouChatAllMemberList.size(); i++) {
                String sortStr = grouChatAllMemberList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Holds direct references to one row's views so binding does not search the layout again.
     */
    public class ChatMemberHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public TextView tvUserState;
        public TextView tvInfo;             //职务
        public TextView tvGroupLord;        //群主
        public RelativeLayout rlytItem;
        public View vLineLong;

        public ChatMemberHolder(View itemView) {
            super(itemView);

            rlytTitle = (RelativeLayout) itemView.findViewById(R.id.rlyt_title);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);

            rivUserImg = (RoundedImageView) itemView.findViewById(R.id.riv_user_img);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvUserState = (TextView) itemView.findViewById(R.id.tv_user_state);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            tvGroupLord = (TextView) itemView.findViewById(R.id.tv_group_lord);
            rlytItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            vLineLong = itemView.findViewById(R.id.v_line_long);

        }
    }


    //自定义  监听的 接口
    public interface OnItemClickListener{

        void onItemClick(int position);
    }
}
