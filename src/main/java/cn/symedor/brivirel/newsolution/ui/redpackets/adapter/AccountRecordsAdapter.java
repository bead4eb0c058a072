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

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountRecordsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Income records of the red-packet account, with the same load-more footer as WithdrawalRecordsAdapter.
 */
public class AccountRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AccountRecordsBean.RecordsBean> dataList;
    private Activity activity;
    private LayoutInflater inflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int PULL_UP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public static final int NO_MORE_DATA = 3;
    private int mLoadMoreStatus = 0;

    public AccountRecordsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(ArrayList<AccountRecordsBean.RecordsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataList != null && dataList.size() > 0) {
            return mLoadMoreStatus == NO_MORE_DATA ? dataList.size() : dataList.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mLoadMoreStatus == NO_MORE_DATA || position + 1 != getItemCount()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_benefit_load_more, parent, false));
        }
        return new AccountRecordsHodler(inflater.inflate(R.layout.item_account_records, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountRecordsHodler) {
            AccountRecordsHodler hodler = (AccountRecordsHodler) holder;
            AccountRecordsBean.RecordsBean bean = dataList.get(position);
            hodler.tvName.setText(bean.getBonusTitle());
            hodler.tvRedPacketsType.setText(bean.getGroupName());
            hodler.tvTime.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(bean.getRecordTime())));
            hodler.tvAmount.setText("+" + bean.getAmount());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            switch (mLoadMoreStatus) {
                case PULL_UP_LOAD_MORE:
                    footer.llytLoad.setVisibility(View.VISIBLE);
                    footer.ivNoMore.setVisibility(View.GONE);
                    footer.tvLoadText.setText("———— 上拉加载更多 ————");
                    footer.pbLoad.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    footer.llytLoad.setVisibility(View.VISIBLE);
                    footer.ivNoMore.setVisibility(View.GONE);
                    footer.tvLoadText.setText("加载中...");
                    footer.pbLoad.setVisibility(View.VISIBLE);
                    break;
                case NO_LOAD_MORE:
                    footer.llytLoad.setVisibility(View.VISIBLE);
                    footer.ivNoMore.setVisibility(View.VISIBLE);
                    footer.tvLoadText.setText("没有更多了");
                    footer.pbLoad.setVisibility(View.GONE);
                    break;
                case NO_MORE_DATA:
                    footer.llytLoad.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNoMore;
        ProgressBar pbLoad;
        TextView tvLoadText;
        LinearLayout llytLoad;

        FooterViewHolder(View view) {
            super(view);
            ivNoMore = view.findViewById(R.id.iv_no_more);
            pbLoad = view.findViewById(R.id.pb_load);
            tvLoadText = view.findViewById(R.id.tv_load_text);
            llytLoad = view.findViewById(R.id.llyt_load);
        }
    }

    static class AccountRecordsHodler extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvRedPacketsType;
        TextView tvAmount;
        TextView tvTime;

        AccountRecordsHodler(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvRedPacketsType = view.findViewById(R.id.tv_red_packets_type);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
