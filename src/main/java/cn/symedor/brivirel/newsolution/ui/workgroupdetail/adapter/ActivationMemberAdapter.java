/*
 * Shows unregistered members in a RecyclerView, one row per
 * OrgStrGetUnregisterListInfoResponseBean, with avatar, name, a guide label that is always visible
 * and a divider line. setData stores the list and redraws the rows. onBindViewHolder fills each
 * row and has lineVisibility choose the short or long divider. Row taps are passed by position to
 * the callback registered with setOnItemClickListener. getList and getData return the same list
 * reference the caller passed in.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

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
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetUnregisterListInfoResponseBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class ActivationMemberAdapter extends RecyclerView.Adapter<ActivationMemberAdapter.ActivationMemberHolder> {

    private Context context;
    /**
     * Null until setData is called; getItemCount counts a null or empty list as zero rows.
     */
    private ArrayList<OrgStrGetUnregisterListInfoResponseBean> mList;
    private LayoutInflater inflater;
    private OnClickItemCallBack onClickItemCallBack;

    public ActivationMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }


    public ArrayList<OrgStrGetUnregisterListInfoResponseBean> getList() {
        return this.mList;
    }


    /**
     * Keeps the caller's list without copying it and redraws every row, so later edits to that
     * list appear only after another refresh.
     */
    public void setData(ArrayList<OrgStrGetUnregisterListInfoResponseBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public ArrayList<OrgStrGetUnregisterListInfoResponseBean> getData(){
        return mList;
    }


    @Override
    public ActivationMemberAdapter.ActivationMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        return new ActivationMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActivationMemberHolder holder, final int position) {
        // Binding is only requested for positions below getItemCount, so mList is non-null and the
        // index is in range here.
        OrgStrGetUnregisterListInfoResponseBean item = mList.get(position);
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()),
                holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(item.getUserName());

        holder.tvGuide.setVisibility(View.VISIBLE);

        lineVisibility(holder, position);

        // The listener captures the position at bind time, and that value is what the callback
        // receives.
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemClickCallBack(position);
                }
            }
        });
    }


    /**
     * Every row except the last gets the short divider and the last row gets the long one. With 3
     * items, positions 0 and 1 show vLineShort and position 2 shows vLineLong. A single item shows
     * the long line, and an empty or null list hides both lines.
     */
    private void lineVisibility(ActivationMemberHolder holder, int position) {
        if (mList != null && mList.size() > 0) {
            if (mList.size() > 1) {
                if (position != (mList.size() - 1)) {
                    holder.vLineLong.setVisibility(View.GONE);
                    holder.vLineShort.setVisibility(View.VISIBLE);
                } else {
                    holder.vLineLong.setVisibility(View.VISIBLE);
                    holder.vLineShort.setVisibility(View.GONE);
                }
            } else {
                holder.vLineLong.setVisibility(View.VISIBLE);
                holder.vLineShort.setVisibility(View.GONE);
            }
        } else {
            holder.vLineLong.setVisibility(View.GONE);
            holder.vLineShort.setVisibility(View.GONE);
        }
    }


    /**
     * Passing null is allowed; row taps are then ignored.
     */
    public void setOnItemClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }



    /**
     * Looks up the row's child views once per inflated view, so each later bind reuses them.
     */
    public class ActivationMemberHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlytItem;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public TextView tvGuide;
        public View vLineLong;
        public View vLineShort;

        public ActivationMemberHolder(View view) {
            super(view);
            rlytItem = view.findViewById(R.id.rlyt_item);
            rivUserImg = view.findViewById(R.id.riv_user_img);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvGuide = view.findViewById(R.id.tv_guide);
            vLineLong = view.findViewById(R.id.v_line_long);
            vLineShort = view.findViewById(R.id.v_line_short);
        }
    }
}
