package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

/**
 * 功能描述：设置副管理员列表
 */
public class SubManagerSetListAdapter extends RecyclerView.Adapter<SubManagerSetListAdapter.SubManagerSetListHolder> {

    private Context context;
    private ArrayList<OrgStrMemberItem> groupMemberList;
    private LayoutInflater inflater;
    private String currentClientID;
    private int adminLevel;
    private OnClickItemButtonCallBack onClickItemButtonCallBack;

    /**
     * adminLevel is fixed for this adapter's life; showing delete for a new level needs a new
     * adapter.
     */
    public SubManagerSetListAdapter(Context context, String currentClientID, int adminLevel) {
        this.context = context;
        this.currentClientID = currentClientID;
        this.adminLevel = adminLevel;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setData is called.
        return (groupMemberList != null && groupMemberList.size() > 0) ?
                groupMemberList.size() : 0;
    }

    public void setData(ArrayList<OrgStrMemberItem> groupMemberList) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.groupMemberList = groupMemberList;
        notifyDataSetChanged();
    }

    public ArrayList<OrgStrMemberItem> getData() {
        return groupMemberList;
    }

    @Override
    public SubManagerSetListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        return new SubManagerSetListHolder(view);
    }

    @Override
    public void onBindViewHolder(SubManagerSetListHolder holder, int position) {

        //数据获取
        String clientID = groupMemberList.get(position).getClientID();
        String userName = groupMemberList.get(position).getUserName();
        String img = groupMemberList.get(position).getImg();

        //用户名加载
        holder.tvUserName.setText(userName);
        // Calls equals on the row's ID, so a row with a null clientID throws here; a null
        // currentClientID only means no row is highlighted.
        if (clientID.equals(currentClientID)) {
            // Both colours are set because recycled rows keep the last colour given.
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.theme_green));
        } else {
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.text_black));
        }

        //删除按钮（仅主管理员可见）
        if (adminLevel == 20) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemButtonCallBack != null) {
                        // The captured position is the one at bind time and can go stale if rows
                        // move without a rebind.
                        onClickItemButtonCallBack.onClickButtonTypeTwo(position);
                    }
                }
            });
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        //头像
        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(img), holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        //item
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemButtonCallBack != null) {
                    onClickItemButtonCallBack.onClickButtonTypeOne(position);
                }
            }
        });

        //线
        holder.vLineLong.setVisibility(View.VISIBLE);
    }

    /**
     * 点击监听
     *
     * @param onClickItemButtonCallBack
     */
    public void setOnItemClickListener(OnClickItemButtonCallBack onClickItemButtonCallBack) {
        this.onClickItemButtonCallBack = onClickItemButtonCallBack;
    }

    public class SubManagerSetListHolder extends RecyclerView.ViewHolder {
        /**
         * 标签：rlyt_item
         */
        public RelativeLayout rlytItem;
        /**
         * 标签：riv_user_img
         */
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public ImageView ivDelete;
        public View vLineLong;

        public SubManagerSetListHolder(View itemView) {
            super(itemView);
            this.rlytItem = itemView.findViewById(R.id.rlyt_item);
            this.rivUserImg = itemView.findViewById(R.id.riv_user_img);
            this.tvUserName = itemView.findViewById(R.id.tv_user_name);
            this.ivDelete = itemView.findViewById(R.id.iv_delete);
            this.vLineLong = itemView.findViewById(R.id.v_line_long);
        }
    }
}
