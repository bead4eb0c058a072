/*
 * Binds a list of hourly weather entries to RecyclerView rows inflated from layout_pup_item, one
 * row per entry. Each row shows the hour, a condition icon, wind text and a LineView. The line
 * view gets its own entry's temperature plus the neighbouring entries' temperatures, so the drawn
 * segments meet across adjacent rows. The list is held by reference, so edits to it show only
 * after the adapter is notified.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.MyViewHolder>{

    /**
     * This list may be null, in which case getItemCount reports no rows.
     */
    private List<BtGetCurrentBean.ResultObjectBean.WeatherBean.HourlyWeatherBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private ExecutorService singleThreadExecutor;

    public WeatherAdapter(Context context,List<BtGetCurrentBean.ResultObjectBean.WeatherBean.HourlyWeatherBean> list){
        this.dataList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_pup_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String hour = dataList.get(position).getHour();
        // Hours below 10 get a leading zero, so "7" becomes "07:00" and "14" stays "14:00".
        // Integer.valueOf throws on a non-numeric hour.
        if(Integer.valueOf(hour)>=10){
            holder.tv_date_hour.setText(hour+":00");
        }else {
            holder.tv_date_hour.setText("0"+hour+":00");
        }
        // A code not listed in the cases matches nothing, so the row keeps whatever icon the
        // recycled holder last showed.
        switch (dataList.get(position).getCondShow()){
            case 100://晴
                holder.image_wear.setImageResource(R.drawable.ic_clear);
                break;
            case 200://多云
                holder.image_wear.setImageResource(R.drawable.ic_cloudness);
                break;
            case 300://雨
                holder.image_wear.setImageResource(R.drawable.ic_rain);
                break;
            case 400://雪
                holder.image_wear.setImageResource(R.drawable.ic_snow);
                break;
            case 500://阴
                holder.image_wear.setImageResource(R.drawable.ic_cloudy);
                break;
            case 600://风
                holder.image_wear.setImageResource(R.drawable.ic_wind);
                break;
            case 700:
                holder.image_wear.setImageResource(R.drawable.ic_fog);
                break;
            case 800:
                holder.image_wear.setImageResource(R.drawable.ic_haze);
                break;
        }
        holder.tv_wind.setText(dataList.get(position).getWindDes());
        // The wind scale is shown as an upper bound; for example, 3 becomes "<3级".
        holder.tv_rand.setText("<"+dataList.get(position).getWindSc()+"级");
        holder.line_view.setSingleThreadExecutor(singleThreadExecutor);
        // Holders are recycled, so all three values are reset first. Otherwise the first or last
        // row could keep a neighbour value from an earlier binding.
        holder.line_view.clear();
        holder.line_view.setTextSize(12);//设置温度字体大小
        holder.line_view.setToday(dataList.get(position).getTmpNow());
        // Row 0 has no previous entry and the last row has no next one, so those segments are left
        // unset.
        if(position >= 1){
            holder.line_view.setYesterday(dataList.get(position - 1).getTmpNow());
        }
        if(position < dataList.size() - 1){
            holder.line_view.setTomorrow(dataList.get(position + 1).getTmpNow());
        }
        // Requests a redraw so the new values are painted.
        holder.line_view.invalidate();
    }

    @Override
    public int getItemCount() {
        if(dataList ==null){
            return 0;
        }else {
            return dataList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date_hour;
        ImageView image_wear;
        TextView tv_wind;
        TextView tv_rand;
        LineView line_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_date_hour = (TextView) itemView.findViewById(R.id.tv_date_hour);
            image_wear = (ImageView) itemView.findViewById(R.id.image_wear);
            tv_wind = (TextView) itemView.findViewById(R.id.tv_wind);
            tv_rand = (TextView) itemView.findViewById(R.id.tv_rand);
            line_view = (LineView) itemView.findViewById(R.id.line_view);
        }
    }
}
