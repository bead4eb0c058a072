/*
 * Shows benefit red packets in a RecyclerView as data rows plus an optional trailing footer that
 * reports load-more progress. The caller supplies rows with setData and drives the footer with
 * changeMoreStatus, and both refresh the whole list. getItemCount and getItemViewType read the
 * same load status, so the footer exists only while the status is not NO_MORE_DATA and then sits
 * at the last position. Row binding fills the text, tag style and icon from BenefitItem and picks
 * current or history styling from the isHistory value given at construction. Taps are forwarded to
 * an optional BenefitOnClickCallBack.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitItem;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MessageBenefitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private int isHistory;//0为当前的记录  其他为历史记录
    private String currentUserID;

    /**
     * 上拉加载更多
     */
    public static final int PULL_UP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    public static final int LOADING_MORE = 1;
    /**
     * 没有更多了
     */
    public static final int NO_LOAD_MORE = 2;
    /**
     * 加载完毕，隐藏底部
     */
    public static final int NO_MORE_DATA = 3;
    //当前加载状态，默认为0
    private int mLoadMoreStatus = 0;

    private ArrayList<BenefitItem> benefitItemList;
    private BenefitOnClickCallBack onClickCallBack;

    public void setOnClickCallBack(BenefitOnClickCallBack callBack) {
        this.onClickCallBack = callBack;
    }

    public interface BenefitOnClickCallBack {

        void onItemClick(int position);

        void onLongClick(int position);
    }

    /**
     * The list is held by reference, so later changes to the caller's list show up on the next
     * bind. notifyDataSetChanged redraws every row and the footer.
     */
    public void setData(ArrayList<BenefitItem> list) {
        benefitItemList = list;
        notifyDataSetChanged();
    }

    /**
     * Indexes the data list directly, so index must be below the data size; the footer position
     * has no item behind it.
     */
    public BenefitItem getItem(int index) {
        return benefitItemList.get(index);
    }

    public MessageBenefitAdapter(Activity activity, int isHistory) {

        this.activity = activity;
        // Reads the client id of InstanceManager's user once at construction, so a user must
        // already be set there.
        currentUserID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        this.isHistory = isHistory;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemViewType(int position) {

        // With NO_MORE_DATA there is no footer row and every position is an item; otherwise the
        // last position is the footer. Example: 5 items with LOADING_MORE give a count of 6, so
        // position 5 is TYPE_FOOTER.
        if (mLoadMoreStatus == NO_MORE_DATA) {
            return TYPE_ITEM;
        } else {
            if (position + 1 == getItemCount())
                return TYPE_FOOTER;
            else
                return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.item_benefit_list, parent, false);
            return new BenefitListHodler(v);

        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_benefit_load_more, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches by holder class; this matches the view type because onCreateViewHolder builds
        // one holder class per type.
        if (viewHolder instanceof BenefitListHodler) {
            setListItem((BenefitListHodler) viewHolder, position);
        } else if (viewHolder instanceof FooterViewHolder) {
            setFooterView((FooterViewHolder) viewHolder);
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields 0, which hides the footer too, so no load status is shown
        // until data arrives. Otherwise one extra slot is added for the footer unless the status
        // is NO_MORE_DATA.
        if (null != benefitItemList && benefitItemList.size() > 0) {
            if (mLoadMoreStatus == NO_MORE_DATA) {
                return benefitItemList.size();
            } else {
                return benefitItemList.size() + 1;
            }
        }
        return 0;
    }

    /**
     * status should be one of the four constants above. A full refresh is used because switching
     * to or from NO_MORE_DATA changes the item count by one.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }


    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes whenever rows shift.
        return position;
    }

    public class BenefitListHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_benefit_name)
        TextView tvBenefitName;
        @BindView(R.id.tv_benefit_type)
        TextView tvBenefitType;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.tv_benefit_des)
        TextView tvBenefitDes;
        @BindView(R.id.rl_meeting)
        RelativeLayout rlMeeting;
        @BindView(R.id.backgroudcard)
        LinearLayout backgroudcard;


        /**
         * ButterKnife.bind runs the generated binder for this class, filling the annotated fields
         * from the inflated row.
         */
        public BenefitListHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_no_more)
        ImageView ivNoMore;
        @BindView(R.id.pb_load)
        ProgressBar pbLoad;
        @BindView(R.id.tv_load_text)
        TextView tvLoadText;
        @BindView(R.id.llyt_load)
        LinearLayout llytLoad;

        public FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * position must be a data index, which holds because only TYPE_ITEM positions reach here.
     */
    private void setListItem(BenefitListHodler hodler, final int position) {
        BenefitItem benefitItem = benefitItemList.get(position);

        hodler.tvBenefitName.setText(benefitItem.getBonusTitle());
        hodler.tvBenefitDes.setText(benefitItem.getBonusDes());

        //判断是团队福利红包还是 个人 福利红包

        switch (benefitItem.getGiveTarget()) {
            // PERSONAL gets the personal label and background, while PERSONOFGROUP and TEAM both
            // get the team label and background.
            case PERSONAL:
                hodler.tvBenefitType.setText("个人");
                hodler.tvBenefitType.setBackground(activity.getResources().getDrawable(R.drawable.benefit_btn_bg));
                break;
            case PERSONOFGROUP:
                hodler.tvBenefitType.setText("团队");
                hodler.tvBenefitType.setBackground(activity.getResources().getDrawable(R.drawable.benefit_team_btn_bg));
                break;
            case TEAM:
                hodler.tvBenefitType.setText("团队");
                hodler.tvBenefitType.setBackground(activity.getResources().getDrawable(R.drawable.benefit_team_btn_bg));
                break;
        }


        // The placeholder defaults to the history icon and switches to the circle icon for current
        // records, so the Glide placeholder matches the icon set locally.
        int placeHolderImgId = R.drawable.icon_red_packets_history;
        if (isHistory == 0) {
            //当前福利红包
            hodler.ivIcon.setImageResource(R.drawable.icon_red_packets_circle);
            hodler.tvHistory.setVisibility(View.GONE);
            placeHolderImgId = R.drawable.icon_red_packets_circle;

        } else {
            //历史福利红包
            hodler.ivIcon.setImageResource(R.drawable.icon_red_packets_history);
            hodler.tvHistory.setVisibility(View.VISIBLE);
            hodler.tvHistory.setText(benefitItem.getStatus() == 1 ? "已过期" : "已完成");
            // This runs after the switch, so in history mode the gray background replaces the
            // personal or team background while the label text stays. Status 1 reads as expired;
            // any other status reads as completed.
            hodler.tvBenefitType.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_gray));
        }

        String urlImg = benefitItem.getBonusImage();

        // Without an image URL the row keeps the local drawable just set. With one, Glide loads it
        // centre-cropped over the matching placeholder, using the application context.
        if (ObjectUtils.isNotEmpty(urlImg)) {

            Glide.with(UnionApplication.getContext()).load(urlImg)
                    .apply(new RequestOptions().centerCrop().placeholder(placeHolderImgId))
                    .into(hodler.ivIcon);
        }

        // Listeners are reattached on every bind so they capture the position of the current
        // binding.
        handleClick(hodler, position);

    }

    /**
     * The three visible statuses each set the container, no-more icon, label and progress bar
     * together, so a reused footer keeps no state from an earlier status.
     */
    private void setFooterView(FooterViewHolder hodler) {
        switch (mLoadMoreStatus) {
            case PULL_UP_LOAD_MORE:
                hodler.llytLoad.setVisibility(View.VISIBLE);
                hodler.ivNoMore.setVisibility(View.GONE);
                hodler.tvLoadText.setText("———— 上拉加载更多 ————");
                hodler.pbLoad.setVisibility(View.GONE);
                break;
            case LOADING_MORE:

                hodler.llytLoad.setVisibility(View.VISIBLE);
                hodler.ivNoMore.setVisibility(View.GONE);
                hodler.tvLoadText.setText("加载中...");
                hodler.pbLoad.setVisibility(View.VISIBLE);

                break;
            case NO_LOAD_MORE:

                hodler.llytLoad.setVisibility(View.VISIBLE);
                hodler.ivNoMore.setVisibility(View.VISIBLE);
                hodler.tvLoadText.setText("没有更多了");
                hodler.pbLoad.setVisibility(View.GONE);

                break;
            case NO_MORE_DATA:
                hodler.llytLoad.setVisibility(View.GONE);
                break;
        }
    }

    private void handleClick(BenefitListHodler hodler, final int position) {
        // Clicks do nothing until setOnClickCallBack supplies a callback; the position passed on
        // is the one captured at bind time.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onItemClick(position);
                }
            }
        });

        hodler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onLongClick(position);
                }
                // Returning true consumes the long press, so a plain click is not also delivered.
                return true;
            }
        });
    }

}
