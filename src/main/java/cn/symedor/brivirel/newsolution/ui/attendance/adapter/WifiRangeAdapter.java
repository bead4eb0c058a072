/*
 * Shows nearby Wi-Fi entries in a RecyclerView, each row with a name and a status label. The
 * label's text, color, visibility and click behavior depend on the currently connected SSID.
 * setData stores the list and that SSID, and getItemCount and onBindViewHolder read them. A click
 * on a row's status label goes to the registered OnClickItemListener with the row position. Each
 * holder gets its views through ButterKnife when it is created.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickItemListener;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;

import java.util.ArrayList;

/**
 * @Description: wifi范围列表适配器
 */
public class WifiRangeAdapter extends RecyclerView.Adapter<WifiRangeAdapter.WifiRangeHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<WifiListBean> wifiList;//附近WiFi列表
    private String currentWifiSSID;//当前连接的wifiSSID
    private OnClickItemListener onClickItemListener;


    public WifiRangeAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Replaces the list and the SSID by reference without notifying the RecyclerView, so the
     * caller must trigger a refresh, such as notifyDataSetChanged, for the rows to change.
     */
    public void setData(ArrayList<WifiListBean> wifiList, String currentWifiSSID) {
        this.wifiList = wifiList;
        this.currentWifiSSID = currentWifiSSID;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return (wifiList == null || wifiList.size() <= 0) ? 0 : wifiList.size();
    }

    @Override
    public WifiRangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wifi_range, parent, false);
        WifiRangeHolder holder = new WifiRangeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(WifiRangeHolder holder, int position) {
        WifiListBean wifiListBean = wifiList.get(position);
        String wifiName = wifiListBean.getWifiName();
        String wifiSSID = wifiListBean.getWifiSSID();

        holder.tvWifiName.setText(wifiName);

        // A null or empty current SSID means no connection, and every row then offers "去连接".
        // VISIBLE is set explicitly because a recycled holder may have been hidden by the other
        // branch.
        if (TextUtils.isEmpty(currentWifiSSID)){
            holder.tvWifiStatus.setText("去连接");
            holder.tvWifiStatus.setVisibility(View.VISIBLE);
            holder.tvWifiStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue_color));
            // Only this branch sets a click listener; the connected branch clears it so a recycled
            // holder does not keep a listener from an earlier bind.
            holder.tvWifiStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickItemListener != null){
                        // The listener field is read at click time, so setOnClickItemListener can
                        // be called after rows are bound.
                        onClickItemListener.onClickItemListener(position);
                    }
                }
            });
        }else {
            holder.tvWifiStatus.setOnClickListener(null);
            // Rows are matched by SSID, not by display name. The matching row gets the gray "当前连接"
            // label, and every other row hides its status label.
            if (currentWifiSSID.equals(wifiSSID)) {
                holder.tvWifiStatus.setVisibility(View.VISIBLE);
                holder.tvWifiStatus.setText("当前连接");
                holder.tvWifiStatus.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
            } else {
                holder.tvWifiStatus.setVisibility(View.GONE);
            }
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public class WifiRangeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wifi_name)
        TextView tvWifiName;
        @BindView(R.id.tv_wifi_status)
        TextView tvWifiStatus;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;

        public WifiRangeHolder(View view) {
            super(view);
            ButterKnife.bind(WifiRangeHolder.this, view);
        }
    }

}
