/*
 * Fills a grid with month, quarter or year cells according to calendarType and forwards each tap
 * to a registered callback. It highlights the one cell that matches the first Calendar in the
 * schemes list held by the DateSelectManage singleton. The constructor reads the theme color once
 * and builds a fixed list of years. setCalendarType switches the mode and redraws. getView reuses
 * rows through a ViewHolder tag and sets the background and text color on every bind, so a
 * recycled cell never keeps an old highlight. Months and quarters map to position + 1; years map
 * to yearList.get(position).
 */
package cn.symedor.brivirel.newsolution.ui.webview.dateselect;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;

import java.util.ArrayList;

public class DateGridAdapter extends BaseAdapter {

    /**
     * Holds 101 entries, 2000 through 2100 inclusive, so position 0 is 2000 and position 100 is
     * 2100.
     */
    private ArrayList<Integer> yearList;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Read only once, at construction, so later theme changes in the manager do not reach this
     * adapter. getView compares it with R.color.theme_blue_color to pick the blue background; any
     * other value gives green.
     */
    private int themeColor;
    private ItemOnClickCallBack itemOnClickCallBack;
    /**
     * Values other than 2, 3 and 4 make getCount return 0, so the grid shows no cells.
     */
    private int calendarType;

    public DateGridAdapter(Activity activity, int calendarType) {
        this.activity = activity;
        this.calendarType = calendarType;
        inflater = LayoutInflater.from(activity);
        themeColor = DateSelectManage.getInstance().getThemeColor();
        yearList = new ArrayList<>();
        for (int i = 2000; i <= 2100; i++) {
            yearList.add(i);
        }
    }


    // calendarType 2: months, 3: quarters, 4: years
    @Override
    public int getCount() {
        int count = 0;
        if (calendarType == 2) {
            count = 12;
        } else if (calendarType == 3) {
            count = 4;
        } else if (calendarType == 4) {
            count = yearList.size();
        }
        return count;
    }

    /**
     * The notify call makes the grid query getCount and getView again, so the cell count and
     * labels follow the new type.
     */
    public void setCalendarType(int calendarType) {
        this.calendarType=calendarType;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter reads, so a caller can turn a clicked year position back
     * into its year.
     */
    public ArrayList<Integer> getYearList() {
        return yearList;
    }

    /**
     * No item data comes through getItem or getItemId; the click callback reports the position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArrayList<Calendar> schemesList;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is inflated only when there is no view to recycle.
            convertView = inflater.inflate(R.layout.item_date, null);
            viewHolder.tvDateText = (TextView) convertView.findViewById(R.id.tv_date_text);
            viewHolder.tvDateYear = (TextView) convertView.findViewById(R.id.tv_date_year);
            // The tag keeps the holder, so each row runs findViewById only once, when it is first
            // inflated.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list is read again on every bind, so a changed selection shows after the next
        // redraw.
        schemesList = DateSelectManage.getInstance().getSchemesList();
        if (calendarType == 2) {
            viewHolder.tvDateText.setVisibility(View.VISIBLE);
            viewHolder.tvDateYear.setVisibility(View.GONE);
            // Position 0 becomes month 1, and position 11 becomes month 12.
            int month = position + 1;
            String monthText = month + "月";
            viewHolder.tvDateText.setText(monthText);
            // Only month mode switches to the month-specific list, and only when isMult() returns
            // 0; quarter and year modes always use getSchemesList.
            if (DateSelectManage.getInstance().isMult() == 0) {
                schemesList = DateSelectManage.getInstance().getSchemesMonthList();
            }
            if (schemesList != null && schemesList.size() > 0) {
                // Only the first entry is compared, so at most one cell is highlighted, even if
                // the list holds more.
                Calendar calendar = schemesList.get(0);
                if (calendar.getMonth() == month) {
                    if (themeColor == R.color.theme_blue_color) {
                        viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_bg_blue);
                    } else {
                        viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_bg_green);
                    }
                    viewHolder.tvDateText.setTextColor(Color.WHITE);
                } else {
                    viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_gary_box);
                    viewHolder.tvDateText.setTextColor(activity.getResources().getColor(R.color.text_black));
                }
            } else {
                // A null or empty list leaves every cell in the plain boxed style with dark text.
                viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_gary_box);
                viewHolder.tvDateText.setTextColor(activity.getResources().getColor(R.color.text_black));
            }

        } else if (calendarType == 3) {
            viewHolder.tvDateText.setVisibility(View.VISIBLE);
            viewHolder.tvDateYear.setVisibility(View.GONE);
            // Positions 0 to 3 become quarters 1 to 4; getCount never returns more than four cells
            // in this mode.
            int quarter = position + 1;
            switch (quarter) {
                case 1:
                    viewHolder.tvDateText.setText("第一季度");
                    break;
                case 2:
                    viewHolder.tvDateText.setText("第二季度");
                    break;
                case 3:
                    viewHolder.tvDateText.setText("第三季度");
                    break;
                case 4:
                    viewHolder.tvDateText.setText("第四季度");
                    break;
                default:
                    break;
            }
            if (schemesList != null && schemesList.size() > 0) {
                Calendar calendar = schemesList.get(0);
                // Stays 0 when the month is outside 1 to 12, which matches no quarter, so nothing
                // is highlighted. For example, month 8 gives quarter 3, which highlights position
                // 2.
                int schemesQuarter = 0;
                switch (calendar.getMonth()) {
                    case 1:
                    case 2:
                    case 3:
                        schemesQuarter = 1;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        schemesQuarter = 2;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        schemesQuarter = 3;
                        break;
                    case 10:
                    case 11:
                    case 12:
                        schemesQuarter = 4;
                        break;
                    default:
                        break;
                }
                if (quarter == schemesQuarter) {
                    if (themeColor == R.color.theme_blue_color) {
                        viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_bg_blue);
                    } else {
                        viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_bg_green);
                    }
                    viewHolder.tvDateText.setTextColor(Color.WHITE);
                } else {
                    viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_gary_box);
                    viewHolder.tvDateText.setTextColor(activity.getResources().getColor(R.color.text_black));
                }
            } else {
                viewHolder.tvDateText.setBackgroundResource(R.drawable.shape_gary_box);
                viewHolder.tvDateText.setTextColor(activity.getResources().getColor(R.color.text_black));
            }

        } else if (calendarType == 4) {
            // Position 5, for example, gives 2005.
            int year = yearList.get(position);
            // Year mode shows tvDateYear and hides tvDateText, while the other modes do the
            // reverse, so each cell shows exactly one TextView.
            viewHolder.tvDateText.setVisibility(View.GONE);
            viewHolder.tvDateYear.setVisibility(View.VISIBLE);
            String yearText = year + "年";
            viewHolder.tvDateYear.setText(yearText);
            if (schemesList != null && schemesList.size() > 0) {
                Calendar calendar = schemesList.get(0);
                // Only the year is compared; the month and day of the selected Calendar are
                // ignored here.
                if (year == calendar.getYear()) {
                    if (themeColor == R.color.theme_blue_color) {
                        viewHolder.tvDateYear.setBackgroundResource(R.drawable.shape_bg_blue);
                    } else {
                        viewHolder.tvDateYear.setBackgroundResource(R.drawable.shape_bg_green);
                    }
                    viewHolder.tvDateYear.setTextColor(Color.WHITE);
                } else {
                    viewHolder.tvDateYear.setBackgroundResource(R.drawable.shape_gary_box);
                    viewHolder.tvDateYear.setTextColor(activity.getResources().getColor(R.color.text_black));
                }
            } else {
                viewHolder.tvDateYear.setBackgroundResource(R.drawable.shape_gary_box);
                viewHolder.tvDateYear.setTextColor(activity.getResources().getColor(R.color.text_black));
            }
        }
        // The listeners are set again on every bind, replacing those from the previous position,
        // so a recycled view reports its current position. calendarType is read from the field
        // when the tap happens, not when the cell is bound.
        viewHolder.tvDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any callback is registered is ignored.
                if (itemOnClickCallBack != null) {
                    itemOnClickCallBack.itemOnClick(calendarType, position);
                }
            }
        });
        viewHolder.tvDateYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickCallBack != null) {
                    itemOnClickCallBack.itemOnClick(calendarType, position);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView tvDateText;
        TextView tvDateYear;
    }


    /**
     * Receives the mode that was active at tap time and the tapped position.
     */
    interface ItemOnClickCallBack {
        void itemOnClick(int calendarType, int position);
    }

    /**
     * Only one callback is kept; each call replaces the previous one.
     */
    public void setItemOnClickListener(ItemOnClickCallBack itemOnClickCallBack) {
        this.itemOnClickCallBack = itemOnClickCallBack;
    }
}
