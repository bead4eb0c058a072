package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

/**
 * 功能描述：设为负责人选择适配器
 */
public class SetPrincipalAdapter extends RecyclerView.Adapter<SetPrincipalAdapter.SetPrincipalHolder> {

    private Context context;
    private ArrayList<OrgStrMemberItemTmp> principalList;
    private LayoutInflater inflater;

    private OnClickItemButtonCallBack onClickItemButtonCallBack;

    /**
     * Inflates with the given context, so the adapter holds this context for its whole life and
     * uses it again for image loading.
     */
    public SetPrincipalAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy; changes the caller makes later show only after
     * another notify call.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> principalList) {
        this.principalList = principalList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so edits through it change what is shown.
     */
    public ArrayList<OrgStrMemberItemTmp> getData() {
        return principalList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a fresh adapter shows no rows until setData is called.
        return (principalList != null && principalList.size() > 0) ?
                principalList.size() : 0;
    }

    @Override
    public SetPrincipalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        return new SetPrincipalHolder(view);
    }

    @Override
    public void onBindViewHolder(SetPrincipalHolder holder, int position) {

        // The index comes from the list set last; changing that list without a notify call can
        // leave it out of range here.
        OrgStrMemberItemTmp orgStrMemberItemTmp = principalList.get(position);
        //图片
        String imgUrl = orgStrMemberItemTmp.getImg();
        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(imgUrl), holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        //用户名
        String userName = orgStrMemberItemTmp.getUserName();
        holder.tvUserName.setText(userName);

        //信息
        String info = orgStrMemberItemTmp.getPosition();
        // Rows are recycled, so the info view is set both ways; hiding it only on empty would
        // leave it hidden for a later row that has a position.
        if (TextUtils.isEmpty(info)) {
            holder.tvInfo.setVisibility(View.GONE);
        } else {
            holder.tvInfo.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(info);
        }

        //item单击事件
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemButtonCallBack != null) {
                    // The captured position is the one at bind time, so it goes stale if rows move
                    // without a rebind.
                    onClickItemButtonCallBack.onClickButtonTypeOne(position);
                }
            }
        });

        //删除按钮
        holder.btnDelete.setVisibility(View.VISIBLE);
        // The layout is shared with other lists, so the delete button is shown on every bind here
        // rather than relied on from the layout.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemButtonCallBack != null) {
                    onClickItemButtonCallBack.onClickButtonTypeTwo(position);
                }
            }
        });

        //线
        lineVisibility(holder, position);
    }

    /**
     * 点击监听
     *
     * @param onClickItemButtonCallBack
     */
    public void setOnItemClickListener(OnClickItemButtonCallBack onClickItemButtonCallBack) {
        this.onClickItemButtonCallBack = onClickItemButtonCallBack;
    }

    public class SetPrincipalHolder extends RecyclerView.ViewHolder {

        /**
         * 标签：长线
         */
        public View vLineLong;
        /**
         * 标签：短线
         */
        public View vLineShort;
        /**
         * 标签：rlyt_item
         */
        public RelativeLayout rlytItem;
        /**
         * 标签：riv_user_img
         */
        public RoundedImageView rivUserImg;
        /**
         * 标签：tv_user_name
         */
        public TextView tvUserName;
        /**
         * 标签：tv_info
         */
        public TextView tvInfo;
        /**
         * 标签：删除按钮
         */
        public Button btnDelete;

        public SetPrincipalHolder(View itemView) {
            super(itemView);
            rlytItem = itemView.findViewById(R.id.rlyt_item);
            rivUserImg = itemView.findViewById(R.id.riv_user_img);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvInfo = itemView.findViewById(R.id.tv_info);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            vLineLong = itemView.findViewById(R.id.v_line_long);
            vLineShort = itemView.findViewById(R.id.v_line_short);
        }
    }

    /*
     * 线可见性
     * @param holder
     * @param position
     */
    private void lineVisibility(SetPrincipalHolder holder, int position) {
        // Only the last row shows the long line and the rest show the short one; for 3 rows, rows
        // 0 and 1 get short and row 2 gets long. A single row is also the last, so it gets long.
        if (principalList != null && principalList.size() > 0) {

            if (principalList.size() > 1) {
                if (position == (principalList.size() - 1)) {
                    holder.vLineLong.setVisibility(View.VISIBLE);
                    holder.vLineShort.setVisibility(View.GONE);
                } else {
                    holder.vLineLong.setVisibility(View.GONE);
                    holder.vLineShort.setVisibility(View.VISIBLE);
                }
            } else {
                holder.vLineLong.setVisibility(View.VISIBLE);
                holder.vLineShort.setVisibility(View.GONE);
            }

        } else {
            // When bound with no data, both lines are hidden.
            holder.vLineLong.setVisibility(View.GONE);
            holder.vLineShort.setVisibility(View.GONE);
        }
    }

}
