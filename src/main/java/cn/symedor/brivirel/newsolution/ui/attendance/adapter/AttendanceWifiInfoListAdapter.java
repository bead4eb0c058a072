/*
 * Shows scanned WiFi networks in a ListView and lets the user pick at most one of them. setData
 * stores the list and resets a per-position check map and the list of selected BSSIDs. The row
 * click listener rewrites both, so that exactly one row or none is checked, and
 * getSelectWiFiDataList exposes the selected BSSIDs. clearSelectData returns to the no-selection
 * state without replacing the list.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiScanResultBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ListView的Adapter
 */
public class AttendanceWifiInfoListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<WifiScanResultBean> wifiList;
    /**
     * Maps each position to its checked flag; after setData with a non-empty list it holds one
     * entry per position, which getView unboxes.
     */
    private HashMap<Integer, Boolean> wifiListCheckMap;
    /**
     * Holds the BSSID of the checked row, or nothing; getSelectWiFiDataList returns this same list
     * object, which later clicks clear and refill.
     */
    private ArrayList<String> wifiBssidList;

    public AttendanceWifiInfoListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public void setData(ArrayList<WifiScanResultBean> wifiList) {
        this.wifiList = wifiList;
        // With a null or empty list, the map and the BSSID list are not rebuilt and keep their
        // earlier values; getCount then reports zero rows, so getView never reads them.
        if (this.wifiList != null && this.wifiList.size() > 0) {
            wifiListCheckMap = new HashMap<>(16);
            for (int i = 0; i < this.wifiList.size(); i++) {
                wifiListCheckMap.put(i, false);
            }
            wifiBssidList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public ArrayList<WifiScanResultBean> getData() {
        return wifiList;
    }

    public ArrayList<String> getSelectWiFiDataList() {
        return wifiBssidList;
    }

    public ArrayList<WifiScanResultBean> getWiFiDataList() {
        return wifiList;
    }

    public void clearSelectData() {
        // Only a non-empty list resets the flags and empties the selection, but the views are
        // refreshed in every case.
        if (wifiList != null && wifiList.size() > 0) {
            wifiListCheckMap = new HashMap<>(16);
            for (int i = 0; i < wifiList.size(); i++) {
                wifiListCheckMap.put(i, false);
            }
            if (wifiBssidList != null) {
                wifiBssidList.clear();
            } else {
                wifiBssidList = new ArrayList<>();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (wifiList != null && wifiList.size() > 0) ? wifiList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not served through the adapter; callers read rows through getData or
        // getWiFiDataList, which return the same list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_wifi_info, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WifiScanResultBean wifiBean = wifiList.get(i);
        String wifi = wifiBean.getWifiName();
        String bssid = wifiBean.getWifiBssid();
        int state = wifiBean.getWifiState();
        holder.tvWifiName.setText(wifi);
        holder.tvWifiBssid.setText(bssid);
        if (state == 0) {
            holder.tvWifiConnectionStatus.setVisibility(View.GONE);
        } else {
            holder.tvWifiConnectionStatus.setVisibility(View.VISIBLE);
        }
        holder.rlytWifiItem.setClickable(true);
        final Boolean checks = wifiListCheckMap.get(i);
        holder.cbWifi.setChecked(checks);
        // The check box is checked and visible only for the selected row, so unselected rows show
        // no box at all.
        if (checks) {
            holder.cbWifi.setVisibility(View.VISIBLE);
        } else {
            holder.cbWifi.setVisibility(View.GONE);
        }
        // The click listener reads the position from this tag, which getView rewrites each time
        // the row view is bound to a position.
        holder.rlytWifiItem.setTag(R.id.check_box, i);
        holder.rlytWifiItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.check_box);
                Boolean checkState = wifiListCheckMap.get(position);
                if (wifiBssidList != null) {
                    wifiBssidList.clear();
                }
                for (int i = 0; i < wifiList.size(); i++) {
                    // Clicking the checked row clears every flag and leaves the BSSID list empty,
                    // while clicking any other row checks only that row. With three rows and row 1
                    // checked, clicking row 1 gives all flags false and an empty list. Clicking
                    // row 2 instead gives {0:false,1:false,2:true}, with row 2's BSSID as the only
                    // entry.
                    if (checkState) {
                        wifiListCheckMap.put(i, false);
                    } else {
                        if (i == position) {
                            wifiListCheckMap.put(position, true);
                            String bssid = wifiList.get(position).getWifiBssid();
                            wifiBssidList.add(bssid);
                        } else {
                            wifiListCheckMap.put(i, false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rlyt_wifi_item)
        RelativeLayout rlytWifiItem;
        @BindView(R.id.cb_wifi)
        CheckBox cbWifi;
        @BindView(R.id.tv_wifi_name)
        TextView tvWifiName;
        @BindView(R.id.tv_wifi_bssid)
        TextView tvWifiBssid;
        @BindView(R.id.tv_wifi_connection_status)
        TextView tvWifiConnectionStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
