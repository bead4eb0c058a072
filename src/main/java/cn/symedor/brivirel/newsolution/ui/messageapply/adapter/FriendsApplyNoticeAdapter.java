/*
 * Shows friend-apply notices in a RecyclerView, with at most one load-more footer row after the
 * last notice. setData supplies the list and changeMoreStatus supplies one of four load states.
 * Both refresh the whole list. getItemCount and getItemViewType use the state to decide whether
 * the footer row exists. onBindViewHolder then fills either an apply row from the list or the
 * footer from the state. Button and long-press events on apply rows go to the one callback
 * registered through setOnClickItemListener, together with the row position.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class FriendsApplyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Apply rows use type 0 and the single trailing footer uses type 1.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    /**
     * Load states set by the caller. NO_MORE_DATA removes the footer row entirely, while each
     * other state keeps the row and picks what it shows.
     */
    public final static int PULL_UP_LOAD_MORE = 0;
    public final static int LOADING_MORE = 1;
    public final static int NO_LOAD_MORE = 2;
    public final static int NO_MORE_DATA = 3;

    /**
     * Starting in the first state means a list that is not empty shows a footer row as soon as it
     * is set.
     */
    private int mLoadMoreStatus = PULL_UP_LOAD_MORE;

    private LayoutInflater inflater;
    private Activity activity;

    /**
     * Holds the caller's own list, not a copy. It stays null until setData is called.
     */
    private ArrayList<FriendApplyInfoBean> allApplyList;

    public FriendsApplyNoticeAdapter(Activity activity) {
        this.activity = activity;

        inflater = LayoutInflater.from(activity);
    }

    /**
     * A full refresh is needed because switching to or from NO_MORE_DATA adds or removes the
     * footer row, which changes the item count.
     */
    public void changeMoreStatus(int moreStatus) {
        mLoadMoreStatus = moreStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Later edits to the same list object appear only after a notify call such as this one or
     * changeMoreStatus.
     */
    public void setData(ArrayList<FriendApplyInfoBean> allApplyList) {
        this.allApplyList = allApplyList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no footer shows even while loading.
        int count = 0;
        if (allApplyList != null && allApplyList.size() > 0) {
            // one extra row for the load-more footer unless there is no more data
            if (mLoadMoreStatus == 3) {
                count = allApplyList.size();
            } else {
                // Example: 10 notices in LOADING_MORE give 11 rows, and position 10 is the footer.
                count = allApplyList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // In this state the count has no footer row, so every position is a notice.
        if (mLoadMoreStatus == 3) {
            type = TYPE_ITEM;
        } else {
            // Only the last position is the footer, for example position 10 of 11 rows.
            type = (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_friends_apply, parent, false);
            holder = new FriendsApplyNoticeHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = inflater.inflate(R.layout.layout_load_more, parent, false);
            holder = new FooterViewHolder(footerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof FriendsApplyNoticeHolder) {
            setItemData((FriendsApplyNoticeHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            setFooterItemData((FooterViewHolder) holder, position);
        }
    }

    public class FriendsApplyNoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.rlyt_letter)
        RelativeLayout rlytLetter;
        @BindView(R.id.riv_user_img)
        RoundedImageView rivUserImg;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_accept)
        Button btnAccept;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rlyt_operate)
        RelativeLayout rlytOperate;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rlyt_more)
        RelativeLayout rlytMore;

        public FriendsApplyNoticeHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields at creation, so they are set before any bind call touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load)
        ProgressBar pbLoad;
        @BindView(R.id.v_line_left)
        View vLineLeft;
        @BindView(R.id.tv_load_text)
        TextView tvLoadText;
        @BindView(R.id.v_line_right)
        View vLineRight;
        @BindView(R.id.llyt_load)
        LinearLayout llytLoad;

        public FooterViewHolder(View footerView) {
            super(footerView);
            ButterKnife.bind(this, footerView);
        }
    }

    private void setItemData(FriendsApplyNoticeHolder holder, final int position) {
        // Indexing the list directly works because the footer only ever follows the last notice,
        // so item positions run from 0 to size minus 1.
        FriendApplyInfoBean friendApplyInfoBean = allApplyList.get(position);
        String userName = friendApplyInfoBean.getUserName();
        String userImg = friendApplyInfoBean.getImg();
        String userApplyMsg = friendApplyInfoBean.getApplyMsg();
        int status = friendApplyInfoBean.getStatus();
        // Only row 0 shows the section header. Other rows hide it explicitly, because a recycled
        // holder would otherwise keep the header visible.
        if (position == 0) {
            holder.rlytLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("好友通知");
        } else {
            holder.rlytLetter.setVisibility(View.GONE);
        }

        ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(userImg),
                holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        holder.tvUserName.setText(userName);
        // A null or empty message shows a placeholder after the same prefix.
        if (TextUtils.isEmpty(userApplyMsg)) {
            holder.tvInfo.setText("附加消息：暂无");
        } else {
            holder.tvInfo.setText("附加消息：" + userApplyMsg);
        }
        // Status 0 shows the accept button and wires it to the callback with this row's position.
        // Any other status hides both buttons and shows fixed status text instead. btnAdd is
        // hidden in both branches.
        if (status == 0) {
            holder.btnAccept.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback registered, the click does nothing.
                    if (onClickItemCallBack != null) {
                        onClickItemCallBack.onClickButtonTypeOne(position);
                    }
                }
            });
        } else {
            holder.btnAccept.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        }
        // The extra row is hidden for every notice.
        holder.rlytMore.setVisibility(View.GONE);
        holder.rlytItem.setBackgroundResource(R.drawable.item_select_button);
        // Returning true marks the long press as handled, and the callback receives the position
        // captured at bind time.
        holder.rlytItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    private void setFooterItemData(FooterViewHolder holder, int position) {
        // Footer contents follow the current state. NO_MORE_DATA hides the load area, though
        // getItemCount adds no footer row in that state.
        switch (mLoadMoreStatus) {
            // Shows only the prompt text, with no spinner and no divider lines.
            case PULL_UP_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("———— 加载更多 ————");
                holder.pbLoad.setVisibility(View.GONE);
                holder.vLineLeft.setVisibility(View.GONE);
                holder.vLineRight.setVisibility(View.GONE);
                break;
            // Shows a spinner next to the loading text.
            case LOADING_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("加载中...");
                holder.pbLoad.setVisibility(View.VISIBLE);
                holder.vLineLeft.setVisibility(View.GONE);
                holder.vLineRight.setVisibility(View.GONE);
                break;
            // Keeps the footer row with end text between two divider lines.
            case NO_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("到底了");
                holder.pbLoad.setVisibility(View.GONE);
                holder.vLineLeft.setVisibility(View.VISIBLE);
                holder.vLineRight.setVisibility(View.VISIBLE);
                break;
            case NO_MORE_DATA:
                holder.llytLoad.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Single optional listener, replaced by each setOnClickItemListener call. While it is null,
     * apply-row clicks are ignored.
     */
    private OnClickItemComplexCallBack onClickItemCallBack;

    public void setOnClickItemListener(OnClickItemComplexCallBack callBack) {
        onClickItemCallBack = callBack;
    }
}
