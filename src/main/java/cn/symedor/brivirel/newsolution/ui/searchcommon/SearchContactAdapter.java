/*
 * Shows contact search results in a RecyclerView, with one extra footer row after the contacts
 * that shows the paging state. setData replaces the whole list and changeMoreStatus picks one of
 * four footer states, and each triggers a full refresh. getItemCount and getItemViewType together
 * decide whether the footer row exists: it is added only when the list is non-empty and the state
 * is not NO_MORE_DATA. A tap on a contact row is passed to the registered callback with that row's
 * position.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

/**
 * 搜索结果（联系人） 适配器
 */

public class SearchContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0; // 正常数据项
    private static final int TYPE_FOOTER = 1; // 加载更多
    /**
     * Callers pass these four states to changeMoreStatus, and setItemLoadStatus maps each one to
     * the footer's text and visibility.
     */
    public static final int PULL_UP_LOAD_MORE = 0; // 上拉加载更多
    public static final int LOADING_MORE = 1; // 正在加载中
    public static final int NO_LOAD_MORE = 2; // 没有加载更多
    /**
     * Unlike the other states, this one removes the footer row from the item count instead of only
     * changing what it shows.
     */
    public static final int NO_MORE_DATA = 3; // 不显示底部加载项

    private int mLoadMoreStatus = PULL_UP_LOAD_MORE; // 上拉加载更多状态，默认为0
    private Context mContext;
    private LayoutInflater inflater;
    private OnClickItemCallBack onClickItemCallBack;

    /**
     * Read by count, view type and bind. It stays null until setData is called, which gives a
     * count of zero.
     */
    private ArrayList<OrgStrMemberItemTmp> mDataContactList;

    public SearchContactAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show only after another notify call.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> mData) {
        this.mDataContactList = mData;
        notifyDataSetChanged();
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return mDataContactList;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Example: 5 contacts in LOADING_MORE give 6 rows, and position 5 is the footer. In
        // NO_MORE_DATA they give 5 rows. A null or empty list gives 0, so not even the footer is
        // shown.
        if (mDataContactList != null && mDataContactList.size() > 0) {
            if (mLoadMoreStatus == NO_MORE_DATA) {
                count = mDataContactList.size();
            } else {
                count = mDataContactList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because in this state the count has no footer row, so the last position
        // holds a real contact.
        if (mLoadMoreStatus == NO_MORE_DATA) { // 如果不加载更多，最后一个item显示正常数据
            return TYPE_ITEM;
        }
        if (position + 1 == getItemCount()) { // 最后一个item是FootView
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 修改加载更多状态并刷新列表
     *
     * @param status 新的加载更多状态
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * 得到当前上拉加载更多状态
     *
     * @return 当前加载更多状态
     */
    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType reach this method, so each case sets or
        // returns a holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
            return new SearchContactHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 使用 instanceof 判断holder属于哪一种类型
        if (holder instanceof SearchContactHolder) {
            // item
            setItemData((SearchContactHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            // The footer reads mLoadMoreStatus at bind time, so a state change only shows after a
            // refresh, which changeMoreStatus requests.
            setItemLoadStatus((FooterViewHolder) holder);
        }
    }

    private void setItemLoadStatus(FooterViewHolder footViewHolder) {
        switch (mLoadMoreStatus) {
            case PULL_UP_LOAD_MORE:
                footViewHolder.llytLoad.setVisibility(View.VISIBLE);
                footViewHolder.tvLoadText.setText("———— 加载更多 ————");
                footViewHolder.pbLoad.setVisibility(View.GONE);
                footViewHolder.vLineLeft.setVisibility(View.GONE);
                footViewHolder.vLineRight.setVisibility(View.GONE);
                break;
            case LOADING_MORE:
                footViewHolder.llytLoad.setVisibility(View.VISIBLE);
                footViewHolder.tvLoadText.setText("加载中...");
                footViewHolder.pbLoad.setVisibility(View.VISIBLE);
                footViewHolder.vLineLeft.setVisibility(View.GONE);
                footViewHolder.vLineRight.setVisibility(View.GONE);
                break;
            case NO_LOAD_MORE:
                footViewHolder.llytLoad.setVisibility(View.VISIBLE);
                footViewHolder.tvLoadText.setText("到底了");
                footViewHolder.pbLoad.setVisibility(View.GONE);
                footViewHolder.vLineLeft.setVisibility(View.VISIBLE);
                footViewHolder.vLineRight.setVisibility(View.VISIBLE);
                break;
            case NO_MORE_DATA:
                // getItemViewType never returns the footer type while the state is NO_MORE_DATA,
                // so this branch only hides the container.
                footViewHolder.llytLoad.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the row position as a direct index into the list. This holds because the footer, when
     * present, is always last, so item positions 0 to size-1 match list indexes.
     */
    private void setItemData(SearchContactHolder holder, final int position) {
        String photoUrl = mDataContactList.get(position).getImg(); // 用户头像
        String userName = mDataContactList.get(position).getUserName(); // 姓名

        // The avatar address goes through the size helper first, and the round options give a
        // default image and a loading image for that view.
        ImageLoaderHelper.loadImage(
                mContext,
                ImageSizeConvertHelper.getAvatarImageUrl(photoUrl),
                holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        holder.tvUserName.setText(userName);
        // Set again on every bind, because a recycled row may have had a different visibility
        // before.
        holder.vLineLong.setVisibility(View.VISIBLE);

        // A new listener is attached on each bind and captures that bind's position, so a recycled
        // row reports the contact it currently shows.
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnClickItemListener registers a callback.
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemClickCallBack(position);
                }
            }
        });
    }

    /**
     * The child views are looked up once when the holder is created and reused on every bind.
     */
    public class SearchContactHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlytItem;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public View vLineLong;

        public SearchContactHolder(View itemView) {
            super(itemView);
            rlytItem = itemView.findViewById(R.id.rlyt_item);
            rivUserImg = itemView.findViewById(R.id.riv_user_img);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            vLineLong = itemView.findViewById(R.id.v_line_long);
        }
    }

    /**
     * These fields are package-private and are read only by setItemLoadStatus.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llytLoad;
        ProgressBar pbLoad;
        TextView tvLoadText;
        View vLineLeft;
        View vLineRight;

        public FooterViewHolder(View itemView) {
            super(itemView);
            llytLoad = itemView.findViewById(R.id.llyt_load);
            pbLoad = itemView.findViewById(R.id.pb_load);
            tvLoadText = itemView.findViewById(R.id.tv_load_text);
            vLineLeft = itemView.findViewById(R.id.v_line_left);
            vLineRight = itemView.findViewById(R.id.v_line_right);
        }
    }

    /**
     * The callback can be replaced at any time. Rows that are already bound use the new callback
     * on their next tap, since the click listener reads the field when it is clicked.
     */
    public void setOnClickItemListener(OnClickItemCallBack onItemListener) {
        this.onClickItemCallBack = onItemListener;
    }
}
