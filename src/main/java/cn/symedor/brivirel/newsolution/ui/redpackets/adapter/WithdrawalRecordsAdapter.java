/*
 * Shows a user's withdrawal records in a RecyclerView, with an optional load-more footer after
 * them. Callers push the record list through setData and the paging state through
 * changeMoreStatus, and both trigger a full refresh. getItemCount and getItemViewType read that
 * shared state to decide whether one footer row follows the records. onCreateViewHolder inflates a
 * row or footer layout for the chosen type, and onBindViewHolder routes each holder to setListItem
 * or setFooterView. Both holder classes get their views from ButterKnife binding in their
 * constructors.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.DateUtil;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdrawalRecordsRepBean;

import java.util.ArrayList;

/**
 * @desc 提现记录Adapter
 */
public class WithdrawalRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from setData and null until then, which getItemCount treats as empty;
     * positions below its size map one-to-one onto record rows.
     */
    private ArrayList<WithdrawalRecordsRepBean.WithdrawalRecordsBean> dataList;
    /**
     * Source of the inflater and of the color resources used when binding rows.
     */
    private Activity activity;
    private LayoutInflater inflater;
    //当前用户ID
    private String currentUserID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
    /**
     * View type for a record row; getItemViewType returns it for every position while the state is
     * NO_MORE_DATA.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    /**
     * Paging states passed to changeMoreStatus; setFooterView maps each one to a footer look, and
     * NO_MORE_DATA also drops the footer row from the count.
     */
    public static final int PULL_UP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public static final int NO_MORE_DATA = 3;  //没有更多的数据！
    /**
     * Current paging state; it starts as PULL_UP_LOAD_MORE, so a freshly filled non-empty list
     * shows a footer.
     */
    private int mLoadMoreStatus = 0;   //默认为0


    public WithdrawalRecordsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list reach the screen only
     * after another notify call.
     */
    public void setData(ArrayList<WithdrawalRecordsRepBean.WithdrawalRecordsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * With records present the count is records plus one footer unless the state is NO_MORE_DATA:
     * 5 records while LOADING_MORE give 6, with the footer at position 5, while 5 records in
     * NO_MORE_DATA give 5. An empty or null list gives 0, so no footer shows even while loading.
     */
    @Override
    public int getItemCount() {
        int begin = 0;
        if (dataList != null && dataList.size() > 0) {
            if (mLoadMoreStatus == NO_MORE_DATA) {
                return begin + dataList.size();

            } else {
                return begin + dataList.size() + 1;  //多出了一个, 最后一个
            }
        } else {
            return begin;
        }
    }

    /**
     * A position is a footer only when a footer exists (state not NO_MORE_DATA) and it is the last
     * counted position. Every other position is a record row, which keeps record positions below
     * dataList.size().
     */
    @Override
    public int getItemViewType(int position) {
        if ((mLoadMoreStatus == NO_MORE_DATA) || (position) + 1 != getItemCount()) { // 如果没有更多数据 或者position + 1之后 不是最后一项
            return TYPE_ITEM;
        } else { // 如果有更多数据
            return TYPE_FOOTER;
        }
    }


    /**
     * A full refresh is used because switching to or from NO_MORE_DATA changes the item count by
     * one, and the footer's look depends on the state.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;  //切换
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    /**
     * getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so each call builds one of the two
     * holders; attachToRoot false leaves adding the view to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.item_account_records, parent, false);
            holder = new AccountRecordsHodler(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.layout_benefit_load_more, parent, false);
            holder = new FooterViewHolder(v);
        }
        return holder;
    }


    /**
     * Dispatch is by holder class rather than view type; the early return keeps a record row from
     * reaching the footer check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AccountRecordsHodler) {
            setListItem((AccountRecordsHodler) holder, position);
            return;
        }

        if (holder instanceof FooterViewHolder) {  //如果是footer
            setFooterView((FooterViewHolder) holder);  //设置底部view
        }
    }

    /**
     * Rows whose status is neither "SUCCESS" nor "FAIL" show an empty name and a black amount,
     * and SUCCESS rows whose exchangeDest is not 1 or 2 show an empty name.
     */
    private void setListItem(final AccountRecordsHodler hodler, final int position) {

        // Indexing directly is valid because getItemViewType gives record rows only for positions
        // below the list size.
        final WithdrawalRecordsRepBean.WithdrawalRecordsBean bean = dataList.get(position);

        // Holders are recycled, so the name and amount color are reset first; otherwise a row
        // could keep the failure label or red color of a record it showed earlier.
        hodler.tvName.setText("");
        hodler.tvAmount.setTextColor(activity.getResources().getColorStateList(R.color.black));
        // A null status throws NullPointerException here; a status other than the two strings
        // keeps the reset values.
        if (bean.getStatus().equals("SUCCESS")) {
            if (bean.getExchangeDest() == 1) {
                hodler.tvName.setText("提现到微信");
            } else if (bean.getExchangeDest() == 2) {
                hodler.tvName.setText("提现到支付宝");
            }
            hodler.tvAmount.setTextColor(activity.getResources().getColorStateList(R.color.black));

        } else if (bean.getStatus().equals("FAIL")) {
            hodler.tvName.setText("提现失败");
            hodler.tvAmount.setTextColor(activity.getResources().getColorStateList(R.color.red));
        }
        // The row layout has a type label that withdrawal rows do not use, so it is hidden on
        // every bind.
        hodler.tvRedPacketsType.setVisibility(View.GONE);
        hodler.tvTime.setText(DateUtil.getFormatData(bean.getExchangeTime(), "yyyy.MM.dd HH:mm"));
        // The amount shows as the currency sign followed by String.valueOf of the value; for
        // example, an amount whose string form is 20 shows as ¥20.
        hodler.tvAmount.setText("¥" + String.valueOf(bean.getExchangeAmount()));
        // Listeners are set again on every bind, replacing any left on the recycled itemView.
        handleClick(hodler, position);
    }


    /**
     * 设置尾部View
     *
     * @param holder
     */
    private void setFooterView(FooterViewHolder holder) {

        // Each of the first three cases sets every footer part. NO_MORE_DATA hides only the
        // container and leaves its children as they were. A value outside the four constants
        // changes nothing.
        switch (mLoadMoreStatus) {
            case PULL_UP_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.ivNoMore.setVisibility(View.GONE);
                holder.tvLoadText.setText("———— 上拉加载更多 ————");
                holder.pbLoad.setVisibility(View.GONE);
                break;

            case LOADING_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.ivNoMore.setVisibility(View.GONE);
                holder.tvLoadText.setText("加载中...");
                holder.pbLoad.setVisibility(View.VISIBLE);
                break;

            case NO_LOAD_MORE:
                holder.llytLoad.setVisibility(View.VISIBLE);
                holder.ivNoMore.setVisibility(View.VISIBLE);
                holder.tvLoadText.setText("没有更多了");
                holder.pbLoad.setVisibility(View.GONE);
                break;

            case NO_MORE_DATA:
                holder.llytLoad.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Setting a listener replaces the previous one on a recycled itemView; the long-click listener
     * returns true, which marks the long press as consumed.
     */
    private void handleClick(final AccountRecordsHodler hodler, final int position) {
        hodler.itemView.setOnClickListener(new View.OnClickListener() {  /// 列表总项的点击事件.

            @Override
            public void onClick(View v) {
            }
        });

        hodler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }


    /**
     * Returns the adapter position as the id, so an id follows the slot rather than the record in
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A non-static inner holder. Its package-private fields are assigned by
     * WithdrawalRecordsAdapter$FooterViewHolder$$ViewBinder when ButterKnife.bind runs in the
     * constructor, and they can be used from then on.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_no_more)
        ImageView ivNoMore;
        @BindView(R.id.pb_load)
        ProgressBar pbLoad;
        @BindView(R.id.tv_load_text)
        TextView tvLoadText;
        @BindView(R.id.llyt_load)
        LinearLayout llytLoad;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * A non-static inner holder whose package-private fields are filled by
     * WithdrawalRecordsAdapter$AccountRecordsHodler$$ViewBinder during ButterKnife.bind in the
     * constructor.
     */
    public class AccountRecordsHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_red_packets_type)
        TextView tvRedPacketsType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public AccountRecordsHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
