/*
 * Shows daily weather records in a RecyclerView, one row per record, with the date, temperature
 * range, rainfall and wind grade. onCreateViewHolder inflates the row layout and ViewHolder caches
 * its views. onBindViewHolder parses the record's numbers to choose a highlighted cell, fills the
 * texts, alternates row backgrounds and routes a row click to the callback with that record's
 * year, month and day. The list given to the constructor is kept by reference, so setDataList
 * inserts into the caller's list too.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.BtGetHourResultBean;

import java.util.List;

public class CheckWAdapter extends RecyclerView.Adapter<CheckWAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<BtGetHourResultBean.ResultObjectBean.WeatherBean> weatherList;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Must be set through setItemClickCallBack before any row is clicked, because the click
     * listener calls it directly.
     */
    public ItemClickCallBack itemClickCallBack;

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return weatherList == null ? 0 : weatherList.size();
    }


    public CheckWAdapter(Context context, List<BtGetHourResultBean.ResultObjectBean.WeatherBean> weatherList) {
        this.context = context;
        this.weatherList = weatherList;
        // The inflater is looked up once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row gets its layout params.
        view = inflater.inflate(R.layout.item_search_weather, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CheckWAdapter.ViewHolder holder, int position) {
        final BtGetHourResultBean.ResultObjectBean.WeatherBean dataItem = weatherList.get(position);
        if (dataItem == null || "".equals(dataItem)) return;

        //交替设置行背景色
        if (position % 2 == 0) {
            // Even positions are white and odd ones text_bg, so position 3 gets text_bg; it is set
            // on every bind because rows are reused.
            holder.linear_bg.setBackgroundResource(R.color.white);
        } else {
            holder.linear_bg.setBackgroundResource(R.color.text_bg);
        }

        int tmpMin = 0, tmpMax = 0, windSc = 0;
        float pcpn = 0;
        // Fields parse in this order and the first failure stops the rest, so if tmpMax fails,
        // windSc and pcpn also stay 0 and neither wind nor rain can be highlighted.
        try {
            tmpMin = Integer.valueOf(dataItem.getTmpMin());
            tmpMax = Integer.valueOf(dataItem.getTmpMax());
            windSc = Integer.valueOf(dataItem.getWindSc());
            pcpn = Float.valueOf(dataItem.getPcpn());
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        // At most one cell is highlighted, checked in order temperature, wind, rain. For tmpMin -2
        // and windSc 5, only the temperature cell is marked. A reused row is cleared first.
        holder.tv_degree.setBackgroundResource(0);
        holder.tv_wind.setBackgroundResource(0);
        holder.tv_rainfall.setBackgroundResource(0);
        if (tmpMin < 0 || tmpMax >= 35) {
            //温度
            holder.tv_degree.setBackgroundResource(R.drawable.item_w_select);
        } else if (windSc >= 4) {
            //风向
            holder.tv_wind.setBackgroundResource(R.drawable.item_w_select);
        } else if (pcpn >= 10) {
            //降雨
            holder.tv_rainfall.setBackgroundResource(R.drawable.item_w_select);
        }

        // The texts use the raw strings rather than the parsed numbers, so a value that failed to
        // parse is still shown as given.
        holder.tv_date.setText(dataItem.getYear() + "-" + dataItem.getMonth() + "-" + dataItem.getDay());
        holder.tv_degree.setText(dataItem.getTmpMin() + "/" + dataItem.getTmpMax() + "℃");
        holder.tv_rainfall.setText(dataItem.getPcpn() + "mm");
        holder.tv_wind.setText(dataItem.getWindSc() + "级");

        // The listener captures this row's dataItem, and each bind replaces the previous listener,
        // so a reused row reports its current date.
        holder.linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallBack.itemCallBack(dataItem.getYear(), dataItem.getMonth(), dataItem.getDay());
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linear_bg;
        public TextView tv_date;
        public TextView tv_degree;
        public TextView tv_rainfall;
        public TextView tv_wind;


        public ViewHolder(View convertView) {
            super(convertView);
            linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
            tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            tv_degree = (TextView) convertView.findViewById(R.id.tv_degree);
            tv_rainfall = (TextView) convertView.findViewById(R.id.tv_rainfall);
            tv_wind = (TextView) convertView.findViewById(R.id.tv_wind);

        }
    }

    /**
     * 外部设置监听
     *
     * @param itemClickCallBack
     */
    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    public interface ItemClickCallBack {
        void itemCallBack(String year, String month, String day);
    }

    /**
     * pos must lie between 0 and the current size; with 5 rows, pos 0 and 3 new items, rows 0 to 2
     * are new and the old rows move to 3 to 7, which notifyItemRangeInserted reports so only that
     * range is redrawn.
     */
    public void setDataList(int pos, List<BtGetHourResultBean.ResultObjectBean.WeatherBean> dataList) {
        this.weatherList.addAll(pos, dataList);
        notifyItemRangeInserted(pos, dataList.size());
    }
}
