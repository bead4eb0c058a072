package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.BtGetCurrentMouthBean;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The month grid of the barometer: blank cells up to the first weekday (Sunday first), then one
 * cell per day. Days with a weather record of the month are marked; a tap on a day hands its
 * number to the ItemClickCallBack.
 */
public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private Resources res;
    private int showYear;
    private int showMonth;
    private int currentDay;
    private int firstDayOffset;
    private int daysOfMonth;
    private BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean cityInfo;
    private Set<Integer> weatherDays = new HashSet<>();
    private ItemClickCallBack itemClickCallBack;

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c,
                           BtGetCurrentMouthBean.ResultObjectBean.CityInfoBean cityInfo,
                           List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> weather) {
        this.context = context;
        this.res = res;
        this.cityInfo = cityInfo;
        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        showYear = months / 12;
        showMonth = months % 12 + 1;
        currentDay = (jumpMonth == 0 && jumpYear == 0) ? day_c : 0;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (weather != null) {
            for (BtGetCurrentMouthBean.ResultObjectBean.WeatherBean bean : weather) {
                if (bean == null || bean.getDay() == null) {
                    continue;
                }
                try {
                    if (bean.getMonth() != null && Integer.parseInt(bean.getMonth().trim()) != showMonth) {
                        continue;
                    }
                    weatherDays.add(Integer.parseInt(bean.getDay().trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }



    @Override
    public int getCount() {
        return firstDayOffset + daysOfMonth;
    }

    @Override
    public Object getItem(int position) {
        int day = position - firstDayOffset + 1;
        return day > 0 ? day : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 44)));
        }
        final int day = position - firstDayOffset + 1;
        if (day <= 0) {
            textView.setText("");
            textView.setOnClickListener(null);
            textView.setClickable(false);
            textView.setBackgroundColor(Color.TRANSPARENT);
            return textView;
        }
        textView.setText(String.valueOf(day));
        textView.setTypeface(null, day == currentDay ? Typeface.BOLD : Typeface.NORMAL);
        textView.setBackgroundColor(weatherDays.contains(day) ? 0x332196F3 : Color.TRANSPARENT);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallBack != null) {
                    itemClickCallBack.itemCallBack(String.valueOf(day));
                }
            }
        });
        return textView;
    }

    public interface ItemClickCallBack {
        void itemCallBack(String day_C);
    }
}
