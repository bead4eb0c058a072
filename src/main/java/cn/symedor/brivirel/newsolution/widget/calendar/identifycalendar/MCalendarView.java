/*
 * A calendar picker that inflates its own layout and reports a chosen start/end time range in
 * milliseconds. setJSJsonData stores the input bean in CalendarDateManage. It seeds the shared
 * originalUnit and Calendar from the bean's start time and opens day, week or month mode according
 * to the calendar type. Taps on grid cells (onUnitClick) and on header controls
 * (CalendarOnClickListener) rewrite the static CalendarDateManage.startTime/endTime through
 * resetStartTime/resetEndTime, then update redraws the page for originalUnit's year and month. The
 * OK control sends a new bean holding the range to the callback. The colour style and callback
 * must be set before setJSJsonData, because its mode setup reads both.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.calendarmanage.CalendarDateManage;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.IUnitClickCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.OnMCalendarChoosedFinishedCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.DayDataUnitParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.DayUnitParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.DayUnitUIParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.DateUtil;

import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Calendar;

public class MCalendarView extends RelativeLayout implements IUnitClickCallBack{
    /**
     * The twelve month buttons, added January to December in initCalendar; updateBtnColor finds
     * the active one by comparing each button's text.
     */
    private ArrayList<Button> btnList = new ArrayList<>();
    private IdentifyCalendarRootView identifyCalendarRootView;
    /**
     * May stay null; every notification is guarded by a null check.
     */
    private OnMCalendarChoosedFinishedCallBack callback;
    /**
     * 0 selects the theme_green colour and the green shape; any other value is passed straight to
     * getColor as a colour resource id and selects the blue shape.
     */
    private int corlorStyle;
    private RelativeLayout rlytCalendar, rlytMonthChoose;
    private ImageView ivLastYear, ivNextYear, ivLastMonth, ivNextMonth, ivMonthLastYear, ivMonthNextMonth;
    private TextView tvYear, tvMonth, tvReset, tvMonthYear, tvTransDay, tvTransWeek, tvTransMonth;
    private TextView tvLineDay, tvLineWeek, tvLineMonth, tvCancel, tvOK;


    /**
     * All three constructors call init, so the layout is inflated whichever one the framework
     * uses.
     */
    public MCalendarView(Context context) {
        super(context);
        init();
    }

    public MCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent and then added, so the inflated root becomes this layout's only
        // child; initCalendar must run after this because it looks up views inside that tree.
        View inflate = View.inflate(getContext(), R.layout.item_calendar_inflate, null);
        addView(inflate);
        initCalendar(inflate);
    }

    /**
     * 设置日历显示数据
     *
     * @param bean
     */
    public void setJSJsonData(JSJsonBean bean) {
    	
        // Builds the grid from CalendarDateManage's current-month data and registers this view as
        // the cell click listener; this runs before the new bean is stored.
        initView();
		
		// The text colour is theme_green when corlorStyle is 0, otherwise the resource id held in
		// corlorStyle.
		tvReset.setTextColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));
		tvOK.setTextColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));

        long endTime = bean.getEndTime();//结束时间
        long startTime = bean.getStartTime();//开始时间
        boolean multType = (bean.getIsMult() == 1);//是否支持区域选择
        int calendarType = bean.getCalendarType();
        // Year, month and day strings are taken from the bean's start time, so the opening page
        // and initial range centre on that date.
        String strYear = DateUtil.getDate(startTime, DateUtil.FORMAT_Y);
        String strMonth = DateUtil.getDate(startTime, DateUtil.FORMAT_M);
        String strDay = DateUtil.getDate(startTime, DateUtil.FORMAT_d);
        // Stored before any mode setup, because resetStartTime and resetEndTime read the calendar
        // type from the stored bean.
        CalendarDateManage.setJsJsonBean(bean);

        tvMonthYear.setText(strYear + "年");
        DayDataUnitParams originalUnit = CalendarDateManage.getInstance().getOriginalUnit();
        // The parsed month is one-based, and subtracting 1 gives the zero-based Calendar month,
        // e.g. "03" becomes 2 for March.
        originalUnit.setYear(Integer.parseInt(strYear));
        originalUnit.setMonth(Integer.parseInt(strMonth) - 1);
        originalUnit.setDay(Integer.parseInt(strDay));

        // The shared Calendar is moved to the original date; resetStartTime and resetEndTime later
        // reuse and overwrite this same instance.
        Calendar calendar = CalendarDateManage.getInstance().getCalendar();
        calendar.set(Calendar.YEAR, originalUnit.getYear());
        calendar.set(Calendar.MONTH, originalUnit.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, originalUnit.getDay());

        // 0 is day mode, 1 week mode and 2 month mode; any other value leaves the range and
        // visible panel untouched. In cases 1 and 2 only the chosen tab and underline are
        // coloured; the other tabs are not repainted here.
        switch (calendarType) {
            case 0:
                updateTrans(calendarType);
                initDay(originalUnit);
                break;
            case 1:
                tvTransWeek.setTextColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));
                tvLineWeek.setBackgroundColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));
                initWeek(originalUnit);
                break;
            case 2:
                tvTransMonth.setTextColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));
                tvLineMonth.setBackgroundColor(getResources().getColor(this.corlorStyle == 0?R.color.theme_green:this.corlorStyle));
                initMonth(originalUnit);
                break;
        }
    }

    /**
     * 更新按钮颜色
     *
     * @param calendarType
     */
    private void updateTrans(int calendarType) {
        // The active tab gets the theme colour for its text and underline. The other two get grey
        // text and a white underline, which hides the line on a white background. Any other value
        // changes nothing.
        switch (calendarType) {
            case 0:
                tvTransDay.setTextColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                tvLineDay.setBackgroundColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                tvTransWeek.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineWeek.setBackgroundColor(getResources().getColor(R.color.white));
                tvTransMonth.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineMonth.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tvTransDay.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineDay.setBackgroundColor(getResources().getColor(R.color.white));
                tvTransWeek.setTextColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                tvLineWeek.setBackgroundColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                tvTransMonth.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineMonth.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvTransDay.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineDay.setBackgroundColor(getResources().getColor(R.color.white));
                tvTransWeek.setTextColor(getResources().getColor(R.color.gray_dark_translucent));
                tvLineWeek.setBackgroundColor(getResources().getColor(R.color.white));
                tvTransMonth.setTextColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                tvLineMonth.setBackgroundColor(getResources().getColor(corlorStyle == 0?R.color.theme_green:corlorStyle));
                break;
        }
    }

    /**
     * 初始化本月
     *
     * @param originalUnit
     */
    private void initMonth(DayDataUnitParams originalUnit) {
        // The month is passed as its zero-based index, the form resetStartTime and resetEndTime
        // feed to Calendar.MONTH.
        String todayNum = String.valueOf(originalUnit.getDay());
        String unitYearNum = String.valueOf(originalUnit.getYear());
        String unitMonthNum = String.valueOf(originalUnit.getMonth());

        // With type 2 the range runs from the first day 00:00:00.000 to the last day 23:59:59.999
        // of the month. For example, with day 10 the start is that day's midnight minus 9 days. If
        // getDaysByYearMonth returns 30, the end is day 10 at 23:59:59.999 plus 20 days.
        CalendarDateManage.startTime = resetStartTime(todayNum, unitYearNum, unitMonthNum);
        CalendarDateManage.endTime = resetEndTime(todayNum, unitYearNum, unitMonthNum);

        // In month mode the twelve-button panel is shown and the day grid is removed from layout.
        rlytMonthChoose.setVisibility(VISIBLE);
        rlytCalendar.setVisibility(GONE);
        // The label is the one-based month plus "月", e.g. index 2 gives "3月", which matches the
        // March button's text.
        updateBtnColor((originalUnit.getMonth() + 1) + "月");
        update(originalUnit);
        // The mode number 0, 1 or 2 is passed to the host, which can then adapt to the panel that
        // is now visible.
        if (callback != null)
            callback.onLayoutParamsChanged(2);
    }

    /**
     * 更新本月按钮颜色
     *
     * @param btnText
     */
    private void updateBtnColor(String btnText) {
        // Only buttons whose text equals btnText exactly get the coloured shape, green for style 0
        // and blue otherwise; every other button is set back to the white shape, so at most one
        // label style is highlighted per call.
        for (Button btn : btnList) {
            Drawable drawable;
            if (btn.getText().toString().equals(btnText)) {
                drawable = getResources().getDrawable(corlorStyle == 0 ? R.drawable.shape_rouncorner_ranct_green : R.drawable.shape_rouncorner_ranct_blue);
            } else {
                drawable = getResources().getDrawable(R.drawable.shape_rouncorner_ranct_white);
            }
            btn.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 初始化本周
     *
     * @param originalUnit
     */
    private void initWeek(DayDataUnitParams originalUnit) {
        String todayNum = String.valueOf(originalUnit.getDay());
        String unitYearNum = String.valueOf(originalUnit.getYear());
        String unitMonthNum = String.valueOf(originalUnit.getMonth());

        // With type 1, the start is the day's midnight minus (dayOfWeek - 1) days and the end is
        // the day's 23:59:59.999 plus (7 - dayOfWeek) days. For example, dayOfWeek 3 gives two
        // days back and four forward, seven days in all.
        CalendarDateManage.startTime = resetStartTime(todayNum, unitYearNum, unitMonthNum);
        CalendarDateManage.endTime = resetEndTime(todayNum, unitYearNum, unitMonthNum);

        rlytMonthChoose.setVisibility(GONE);
        rlytCalendar.setVisibility(VISIBLE);
        // The page is redrawn before the host is told about the layout change.
        update(originalUnit);
        if (callback != null)
            callback.onLayoutParamsChanged(1);
    }

    /**
     * 初始化本日
     *
     * @param originalUnit
     */
    private void initDay(DayDataUnitParams originalUnit) {
        String todayNum = String.valueOf(originalUnit.getDay());
        String unitYearNum = String.valueOf(originalUnit.getYear());
        String unitMonthNum = String.valueOf(originalUnit.getMonth());

        // With type 0 the range is the single day, from 00:00:00.000 to 23:59:59.999.
        CalendarDateManage.startTime = resetStartTime(todayNum, unitYearNum, unitMonthNum);
        CalendarDateManage.endTime = resetEndTime(todayNum, unitYearNum, unitMonthNum);

        rlytMonthChoose.setVisibility(GONE);
        rlytCalendar.setVisibility(VISIBLE);
        update(originalUnit);
        if (callback != null)
            callback.onLayoutParamsChanged(0);
    }

    /**
     * 初始化日历界面
     */
    private void initView() {
        //刷新展示的数据
        ArrayList<DayUnitParams> currentMonthDayUnitParamses = getDayUnitParamsList(CalendarDateManage.getInstance().getCurrentMonthData());
        // The root view is given the context and the current month's cells up front; later pages
        // are pushed through refreshView in update.
        identifyCalendarRootView.initView(getContext(), currentMonthDayUnitParamses);
        identifyCalendarRootView.setOnItemClickListner(MCalendarView.this);
    }

    /**
     * 创建日历参数列表
     *
     * @param dataInfo
     * @return
     */
    @NonNull
    private ArrayList<DayUnitParams> getDayUnitParamsList(ArrayList<DayDataUnitParams> dataInfo) {
        // Each day record maps to one display cell in the same order, so a cell's index in the
        // result matches its index in the input list.
        ArrayList<DayUnitParams> dayUnitParamsList = new ArrayList<>();
        for (int i = 0; i < dataInfo.size(); i++) {
            DayDataUnitParams dayDataUnitParams = dataInfo.get(i);

            // The day of month goes to withDay and the week index to withWeekDay.
            int weekdayNum = dayDataUnitParams.getDay();
            int unitWeekdayNum = dayDataUnitParams.getWeekIndex();
            int unitMonthNum = dayDataUnitParams.getMonth();
            int unitYearNum = dayDataUnitParams.getYear();
            boolean isCurrentMonth = dayDataUnitParams.isCurrentMonth();
            boolean isWeekend = dayDataUnitParams.isWeedkend();
            boolean isBeChoosed = dayDataUnitParams.isChoosed();
            boolean isCurrentDay = dayDataUnitParams.isCurrentDay();

            // The colour type is 0 for an unchosen weekday of the shown month, 3 for an unchosen
            // weekend day of it, 1 for an unchosen day of another month, and 2 for a chosen or
            // current day when corlorStyle is 0. A chosen day with a non-zero style matches none
            // of these and keeps 4.
            int numColorType = 4;
            if (isCurrentMonth && !isWeekend && !isBeChoosed) {
                numColorType = 0;
            } else if (isCurrentMonth && isWeekend && !isBeChoosed) {
                numColorType = 3;
            } else if (!isCurrentMonth && !isBeChoosed) {
                numColorType = 1;
            } else if ((isBeChoosed || isCurrentDay) && corlorStyle == 0) {
                numColorType = 2;
            } else if (!isBeChoosed && !isCurrentDay || corlorStyle == 0) {
                Log.e("numColotType", "位置类型");
                numColorType = 0;
            }
            // Per-cell start and end times are always 0 here; the selected range lives only in
            // CalendarDateManage. The background shape type is 0 for style 0 and 1 for any other
            // style.
            DayUnitParams dayUnitParams = new DayUnitParams.Builder()
                    .withStartTime(0)
                    .withEndTime(0)
                    .withWeekDay(unitWeekdayNum)
                    .withDay(weekdayNum)
                    .withMonth(unitMonthNum)
                    .withYear(unitYearNum)
                    .withNumColorType(numColorType)
                    .withBgShapeType(corlorStyle == 0 ? 0:1)
                    .build();
            dayUnitParamsList.add(dayUnitParams);
        }
        return dayUnitParamsList;
    }

    /**
     * 刷新月份日期视图
     *
     * @param originalUnit
     */
    private void update(DayDataUnitParams originalUnit) {
        // Both titles show the year, and the month title shows the zero-based month plus 1.
        tvMonthYear.setText(originalUnit.getYear() + "年");
        tvYear.setText(originalUnit.getYear() + "年");
        tvMonth.setText(originalUnit.getMonth() + 1 + "月");

        // The page's cells are fetched for originalUnit's year and month, so changing originalUnit
        // before calling update is what moves the page.
        ArrayList<DayDataUnitParams> dayDataUnitParams = CalendarDateManage.getInstance().getPageDateInfoByYearAndMonth(
                originalUnit.getYear(), originalUnit.getMonth());
        ArrayList<DayUnitParams> dayUnitParamsList = getDayUnitParamsList(dayDataUnitParams);
        // The colour types are rebuilt from scratch on each call, so chosen marks follow whatever
        // CalendarDateManage now reports for the page.
        identifyCalendarRootView.refreshView(dayUnitParamsList);
    }

    @Override
    public void onUnitClick(int unitIndex) {
        // The tapped cell is found by its index in the grid's unit list, and its year, month and
        // date strings drive the new range.
        IdentifyCalendarView identifyCalendarView = identifyCalendarRootView.getIdentifyCalendarView();
        DayUnitUIParams dayUnitUIParams = identifyCalendarView.getIdentifyCalendarDayUnitList()
                .get(unitIndex).getDayUnitUIParams();
        DayDataUnitParams originalUnit = CalendarDateManage.getInstance().getOriginalUnit();

        String unitDateNum = dayUnitUIParams.getUnitDateNum();
        String unitYearNum = dayUnitUIParams.getUnitYearNum();
        String unitMonthNum = dayUnitUIParams.getUnitMonthNum();
        JSJsonBean jsJsonBean = CalendarDateManage.getJsJsonBean();
        //处理年月日模式下的区域选择
        if (jsJsonBean.getCalendarType() == 0 && jsJsonBean.getIsMult() == 1) {
            // Both ends were already set, so this tap becomes the new first day, the last is
            // cleared, and the range shrinks to the tapped day alone.
            if (CalendarDateManage.lastItemIndex != null) {
                CalendarDateManage.firstItemIndex = new DayUnitUIParams();
                CalendarDateManage.firstItemIndex.setUnitYearNum(dayUnitUIParams.getUnitYearNum());
                CalendarDateManage.firstItemIndex.setUnitDateNum(dayUnitUIParams.getUnitDateNum());
                CalendarDateManage.firstItemIndex.setUnitMonthNum(dayUnitUIParams.getUnitMonthNum());
                CalendarDateManage.lastItemIndex = null;
                //重置开始结束时间
                CalendarDateManage.startTime = resetStartTime(unitDateNum, unitYearNum, unitMonthNum);
                CalendarDateManage.endTime = resetEndTime(unitDateNum, unitYearNum, unitMonthNum);
            } else if (CalendarDateManage.lastItemIndex == null && CalendarDateManage.firstItemIndex != null) {
                CalendarDateManage.lastItemIndex = new DayUnitUIParams();
                CalendarDateManage.lastItemIndex.setUnitYearNum(dayUnitUIParams.getUnitYearNum());
                CalendarDateManage.lastItemIndex.setUnitDateNum(dayUnitUIParams.getUnitDateNum());
                CalendarDateManage.lastItemIndex.setUnitMonthNum(dayUnitUIParams.getUnitMonthNum());

                long startTime = resetStartTime(CalendarDateManage.firstItemIndex.getUnitDateNum(),
                        CalendarDateManage.firstItemIndex.getUnitYearNum(),
                        CalendarDateManage.firstItemIndex.getUnitMonthNum());

                long endTime = resetEndTime(unitDateNum, unitYearNum, unitMonthNum);
                // The range is compared at the middle of each picked day, twelve hours after the
                // start of the first and twelve hours before the midnight that ends the second.
                // Picking the same day twice gives two equal midpoints, so it still counts as an
                // ordered range.
                long startDateTime = startTime + 1000l * 60 * 60 * 12;
                long endDateTime = endTime - 1000l * 60 * 60 * 12 + 1;

                if(startDateTime <= endDateTime)
                {
                    CalendarDateManage.startTime = startTime;
                    CalendarDateManage.endTime = endTime;
                }else {
                    // Reversed picks are swapped. For example, picking the 10th and then the 5th
                    // gives startDateTime at noon on the 10th and endDateTime at noon on the 5th.
                    // The result then runs from the 5th 00:00:00.000 to the 10th 23:59:59.999.
                    CalendarDateManage.startTime = endDateTime - 1000l * 60 * 60 * 12;
                    CalendarDateManage.endTime = startDateTime + 1000l * 60 * 60 * 12 - 1;
                }
            } else if (CalendarDateManage.lastItemIndex == null && CalendarDateManage.firstItemIndex == null) {
                // With nothing picked yet, the first tap records the first day and sets a one-day
                // range.
                CalendarDateManage.firstItemIndex = new DayUnitUIParams();
                CalendarDateManage.firstItemIndex.setUnitYearNum(dayUnitUIParams.getUnitYearNum());
                CalendarDateManage.firstItemIndex.setUnitDateNum(dayUnitUIParams.getUnitDateNum());
                CalendarDateManage.firstItemIndex.setUnitMonthNum(dayUnitUIParams.getUnitMonthNum());
                CalendarDateManage.lastItemIndex = null;
                //重置开始结束时间
                CalendarDateManage.startTime = resetStartTime(unitDateNum, unitYearNum, unitMonthNum);
                CalendarDateManage.endTime = resetEndTime(unitDateNum, unitYearNum, unitMonthNum);
            }
        } else {
            //重置开始结束时间
            CalendarDateManage.startTime = resetStartTime(unitDateNum, unitYearNum, unitMonthNum);
            CalendarDateManage.endTime = resetEndTime(unitDateNum, unitYearNum, unitMonthNum);
        }
        // The page is redrawn for originalUnit, not the tapped cell's month, so tapping a cell
        // from a neighbouring month keeps the current page.
        update(originalUnit);
    }

    /**
     * 重置结束时间
     *
     * @param unitDateNum
     * @param unitYearNum
     * @param unitMonthNum
     * @return
     */
    private long resetEndTime(String unitDateNum, String unitYearNum, String unitMonthNum) {
        // The end instant depends on the stored type. Type 0 gives the day's 23:59:59.999, type 1
        // adds (7 - dayOfWeek) whole days to it, and type 2 adds (monthDays - day) days. Any other
        // type returns 0. The month string must be zero-based, and non-numeric strings make
        // parseInt throw.
        int calendarType = CalendarDateManage.getJsJsonBean().getCalendarType();
        // This is the shared Calendar, so every call leaves it set to the computed date and time.
        Calendar calendar = CalendarDateManage.getInstance().getCalendar();
        if (calendarType == 0) {
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTimeInMillis();
        } else if (calendarType == 1) {
            int dayOfWeekByDate = CalendarDateManage.getInstance().getDayOfWeekByDate(Integer.parseInt(unitYearNum),
                    Integer.parseInt(unitMonthNum), Integer.parseInt(unitDateNum));
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            long startTime = calendar.getTimeInMillis();
            return startTime + (7 - dayOfWeekByDate) * 24L * 60L * 60L * 1000L;
        } else if (calendarType == 2) {
            int dayNum = CalendarDateManage.getInstance().getDaysByYearMonth(Integer.parseInt(unitYearNum), Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            long startTime = calendar.getTimeInMillis();
            return startTime + (dayNum - Integer.parseInt(unitDateNum)) * 24L * 60L * 60L * 1000L;
        }
        return 0;
    }

    /**
     * 重置开始时间
     *
     * @param unitDateNum
     * @param unitYearNum
     * @param unitMonthNum
     * @return
     */
    @NonNull
    private long resetStartTime(String unitDateNum, String unitYearNum, String unitMonthNum) {
        // The start instant depends on the stored type. Type 0 gives the day's midnight, type 1
        // subtracts (dayOfWeek - 1) days from it, and type 2 subtracts (day - 1) days, landing on
        // the first of the month. Any other type returns 0.
        int calendarType = CalendarDateManage.getJsJsonBean().getCalendarType();
        Calendar calendar = CalendarDateManage.getInstance().getCalendar();
        if (calendarType == 0) {
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        } else if (calendarType == 1) {
            int dayOfWeekByDate = CalendarDateManage.getInstance().getDayOfWeekByDate(Integer.parseInt(unitYearNum),
                    Integer.parseInt(unitMonthNum), Integer.parseInt(unitDateNum));
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // For example, dayOfWeek 1 subtracts nothing and dayOfWeek 7 subtracts six days.
            return calendar.getTimeInMillis() - (dayOfWeekByDate - 1) * 24L * 60L * 60L * 1000L;
        } else if (calendarType == 2) {
            int dayNum = CalendarDateManage.getInstance().getDaysByYearMonth(Integer.parseInt(unitYearNum),
                    Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.YEAR, Integer.parseInt(unitYearNum));
            calendar.set(Calendar.MONTH, Integer.parseInt(unitMonthNum));
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(unitDateNum));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // For example, day 15 subtracts 14 days, giving the month's first day at 00:00:00.000.
            return calendar.getTimeInMillis() - (Integer.parseInt(unitDateNum) - 1) * 24L * 60L * 60L * 1000L;
        }
        return 0;
    }

    private void initCalendar(View inflate) {
        // The views are looked up by layout id; the click listener dispatches on v.getId(), so
        // each control's action follows its id.
        identifyCalendarRootView = (IdentifyCalendarRootView) inflate
                .findViewById(R.id.identifycalnedarrootview);
        rlytCalendar = (RelativeLayout) inflate.findViewById(R.id.rlyt_calendar);
        ivLastYear = (ImageView) inflate.findViewById(R.id.iv_lastyear);
        ivNextYear = (ImageView) inflate.findViewById(R.id.iv_nextyear);
        ivNextMonth = (ImageView) inflate.findViewById(R.id.iv_lastmonth);
        ivLastMonth = (ImageView) inflate.findViewById(R.id.iv_nextmonth);
        tvYear = (TextView) inflate.findViewById(R.id.tv_year);
        tvMonth = (TextView) inflate.findViewById(R.id.tv_month);
        tvReset = (TextView) inflate.findViewById(R.id.tv_reset);
        tvMonthYear = (TextView) inflate.findViewById(R.id.tv_month_year);
        tvTransDay = (TextView) inflate.findViewById(R.id.tv_transday);
        tvLineDay = (TextView) inflate.findViewById(R.id.tv_line_day);
        tvTransWeek = (TextView) inflate.findViewById(R.id.tv_transweek);
        tvLineWeek = (TextView) inflate.findViewById(R.id.tv_line_week);
        tvTransMonth = (TextView) inflate.findViewById(R.id.tv_transmonth);
        tvLineMonth = (TextView) inflate.findViewById(R.id.tv_line_month);

        rlytMonthChoose = (RelativeLayout) inflate.findViewById(R.id.rlyt_month);
        ivMonthLastYear = (ImageView) inflate.findViewById(R.id.iv_month_lastyear);
        ivMonthNextMonth = (ImageView) inflate.findViewById(R.id.iv_month_nextyear);

        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvOK = (TextView) inflate.findViewById(R.id.tv_ok);
        Button btn_jan = (Button) inflate.findViewById(R.id.btn_jan);
        Button btn_feb = (Button) inflate.findViewById(R.id.btn_feb);
        Button btn_mar = (Button) inflate.findViewById(R.id.btn_mar);
        Button btn_apr = (Button) inflate.findViewById(R.id.btn_apr);
        Button btn_may = (Button) inflate.findViewById(R.id.btn_may);
        Button btn_jun = (Button) inflate.findViewById(R.id.btn_jun);
        Button btn_jul = (Button) inflate.findViewById(R.id.btn_jul);
        Button btn_aug = (Button) inflate.findViewById(R.id.btn_aug);
        Button btn_sep = (Button) inflate.findViewById(R.id.btn_sep);
        Button btn_oct = (Button) inflate.findViewById(R.id.btn_oct);
        Button btn_nov = (Button) inflate.findViewById(R.id.btn_nov);
        Button btn_dec = (Button) inflate.findViewById(R.id.btn_dec);

        // A single listener instance serves every control; its switch tells the controls apart by
        // view id.
        CalendarOnClickListener calendarOnClickListener = new CalendarOnClickListener();
        tvTransDay.setOnClickListener(calendarOnClickListener);
        tvTransWeek.setOnClickListener(calendarOnClickListener);
        tvTransMonth.setOnClickListener(calendarOnClickListener);
        tvCancel.setOnClickListener(calendarOnClickListener);
        tvOK.setOnClickListener(calendarOnClickListener);
        ivLastYear.setOnClickListener(calendarOnClickListener);
        ivNextYear.setOnClickListener(calendarOnClickListener);
        ivNextMonth.setOnClickListener(calendarOnClickListener);
        ivLastMonth.setOnClickListener(calendarOnClickListener);
        tvReset.setOnClickListener(calendarOnClickListener);
        ivMonthLastYear.setOnClickListener(calendarOnClickListener);
        ivMonthNextMonth.setOnClickListener(calendarOnClickListener);
        // Each month button is registered and then appended, which keeps btnList in
        // January-to-December order for updateBtnColor.
        btn_jan.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_jan);
        btn_feb.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_feb);
        btn_mar.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_mar);
        btn_apr.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_apr);
        btn_may.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_may);
        btn_jun.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_jun);
        btn_jul.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_jul);
        btn_aug.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_aug);
        btn_sep.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_sep);
        btn_oct.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_oct);
        btn_nov.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_nov);
        btn_dec.setOnClickListener(calendarOnClickListener);
        btnList.add(btn_dec);
    }

    /**
     * Handles every header, tab, month-button, cancel and OK click. It changes originalUnit and
     * the shared range, then redraws.
     */
    private class CalendarOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            JSJsonBean jsJsonBean = CalendarDateManage.getJsJsonBean();
            // The year, month and day are read before the switch, so the arrow cases step from the
            // shown values and the tab cases centre the new range on the shown date.
            DayDataUnitParams originalUnit = CalendarDateManage.getInstance().getOriginalUnit();
            int unitYearNum = originalUnit.getYear();
            int unitMonthNum = originalUnit.getMonth();
            String toDayDateNum = String.valueOf(originalUnit.getDay());
            String toDayYearNum = String.valueOf(unitYearNum);
            String toDayMonthNum = String.valueOf(unitMonthNum);
            switch (v.getId()) {
                case R.id.iv_lastyear:
                    // The year arrows only move the page; the selected range stays as it was until
                    // a cell or tab is used.
                    originalUnit.setYear(unitYearNum - 1);

                    break;
                case R.id.iv_nextyear:
                    originalUnit.setYear(unitYearNum + 1);
                    break;


                case R.id.iv_lastmonth:
                    // The month steps wrap across years, e.g. back from January (0) gives December
                    // (11) of the previous year, and forward from 11 gives 0 of the next year.
                    if (unitMonthNum == 0) {
                        originalUnit.setYear(unitYearNum - 1);
                        originalUnit.setMonth(11);
                    } else {
                        originalUnit.setMonth(unitMonthNum - 1);
                    }
                    break;
                case R.id.iv_nextmonth:
                    if (unitMonthNum == 11) {
                        originalUnit.setYear(unitYearNum + 1);
                        originalUnit.setMonth(0);
                    } else {
                        originalUnit.setMonth(unitMonthNum + 1);
                    }
                    break;
                case R.id.tv_transday:
                    updateTrans(0);
                    // The type is stored before resetStartTime and resetEndTime run, because both
                    // read it from the bean to pick day, week or month arithmetic.
                    jsJsonBean.setCalendarType(0);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    // The tab clicks hide the month panel with INVISIBLE, which keeps its space in
                    // the layout, while the initX methods use GONE.
                    rlytMonthChoose.setVisibility(INVISIBLE);
                    rlytCalendar.setVisibility(VISIBLE);

                    if (callback != null)
                        callback.onLayoutParamsChanged(0);
                    break;
                case R.id.tv_transweek:
                    updateTrans(1);
                    jsJsonBean.setCalendarType(1);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    rlytMonthChoose.setVisibility(INVISIBLE);
                    rlytCalendar.setVisibility(VISIBLE);

                    if (callback != null)
                        callback.onLayoutParamsChanged(1);
                    break;
                case R.id.tv_transmonth:
                    updateTrans(2);
                    jsJsonBean.setCalendarType(2);
                    // The button of the shown month is highlighted, using the same "N月" text form
                    // as the month buttons.
                    updateBtnColor((Integer.parseInt(toDayMonthNum) + 1) + "月");
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, toDayMonthNum);
                    rlytMonthChoose.setVisibility(VISIBLE);
                    XLog.e("height", rlytMonthChoose.getHeight() + "..." + "111" + ".." + rlytCalendar.getHeight());
                    rlytCalendar.setVisibility(INVISIBLE);

                    if (callback != null)
                        callback.onLayoutParamsChanged(2);
                    break;
                case R.id.tv_reset:
                    // Only year and month go back to the stored current values; originalUnit's day
                    // is left as it was.
                    originalUnit.setYear(CalendarDateManage.currentYearNum);
                    originalUnit.setMonth(CalendarDateManage.currentMonthNum);

                    toDayDateNum = String.valueOf(CalendarDateManage.currentDayNum);
                    // The two variables are each filled with the other's value and then passed
                    // crossed again, so resetStartTime still receives the current year as the year
                    // and the current month as the month.
                    toDayYearNum = String.valueOf(CalendarDateManage.currentMonthNum);
                    toDayMonthNum = String.valueOf(CalendarDateManage.currentYearNum);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayMonthNum, toDayYearNum);
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayMonthNum, toDayYearNum);
                    updateBtnColor((CalendarDateManage.currentMonthNum + 1) + "月");
                    break;
                case R.id.btn_jan:
                    // Each month button highlights itself, moves the page to that month, forces
                    // month mode and sets a whole-month range in the shown year. The shown day
                    // only affects the offset arithmetic: with day 15 and index 5, June 15 minus
                    // 14 days gives June 1.
                    updateBtnColor("1月");
                    originalUnit.setMonth(0);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 0 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 0 + "");
                    break;
                case R.id.btn_feb:
                    updateBtnColor("2月");
                    originalUnit.setMonth(1);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 1 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 1 + "");
                    break;
                case R.id.btn_mar:
                    updateBtnColor("3月");
                    originalUnit.setMonth(2);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 2 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 2 + "");
                    break;
                case R.id.btn_apr:
                    updateBtnColor("4月");
                    originalUnit.setMonth(3);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 3 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 3 + "");
                    break;
                case R.id.btn_may:
                    updateBtnColor("5月");
                    originalUnit.setMonth(4);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 4 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 4 + "");
                    break;
                case R.id.btn_jun:
                    updateBtnColor("6月");
                    originalUnit.setMonth(5);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 5 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 5 + "");
                    break;
                case R.id.btn_jul:
                    updateBtnColor("7月");
                    originalUnit.setMonth(6);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 6 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 6 + "");
                    break;
                case R.id.btn_aug:
                    updateBtnColor("8月");
                    originalUnit.setMonth(7);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 7 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 7 + "");
                    break;
                case R.id.btn_sep:
                    updateBtnColor("9月");
                    originalUnit.setMonth(8);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 8 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 8 + "");
                    break;
                case R.id.btn_oct:
                    updateBtnColor("10月");
                    originalUnit.setMonth(9);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 9 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 9 + "");
                    break;
                case R.id.btn_nov:
                    updateBtnColor("11月");
                    originalUnit.setMonth(10);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 10 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 10 + "");
                    break;
                case R.id.btn_dec:
                    updateBtnColor("12月");
                    originalUnit.setMonth(11);
                    jsJsonBean.setCalendarType(2);
                    CalendarDateManage.startTime = resetStartTime(toDayDateNum, toDayYearNum, 11 + "");
                    CalendarDateManage.endTime = resetEndTime(toDayDateNum, toDayYearNum, 11 + "");
                    break;
                // These year arrows belong to the month panel; like the grid arrows, they change
                // only the shown year.
                case R.id.iv_month_lastyear:
                    originalUnit.setYear(unitYearNum - 1);
                    break;
                case R.id.iv_month_nextyear:
                    originalUnit.setYear(unitYearNum + 1);
                    break;
                case R.id.tv_cancel:
                    // Cancel only notifies the host; the stored range is left unchanged.
                    if (callback != null)
                        callback.onChoosedCancled();
                    break;
                case R.id.tv_ok:
                    KLog.e("calendar", CalendarDateManage.startTime + "_" + CalendarDateManage.endTime);
                    if (callback != null) {
                        // The result bean is new and gets only the end time, start time and
                        // current calendar type; other fields keep their defaults.
                        JSJsonBean jsJsonBeanResult = new JSJsonBean();
                        jsJsonBeanResult.setEndTime(CalendarDateManage.endTime);
                        jsJsonBeanResult.setStartTime(CalendarDateManage.startTime);
                        jsJsonBeanResult.setCalendarType(jsJsonBean.getCalendarType());
                        callback.onChoosedFinished(jsJsonBeanResult);
                    }
                    break;
            }
            // Runs after every click, including cancel and OK, so the grid always shows
            // originalUnit's year and month.
            update(originalUnit);
        }
    }

    /**
     * 修改颜色主题
     * @param corlorStyle
     */
    public void setCorlorStyle(int corlorStyle) {
        // Read each time colours or shapes are applied, so call this before setJSJsonData for the
        // first draw to use it; 0 means green, and a non-zero value must be a colour resource id.
        this.corlorStyle = corlorStyle;
    }

    /**
     * 设置选择完成回调
     * @param callback
     */
    public void setOnChoosedFinishedCallBack(OnMCalendarChoosedFinishedCallBack callback)
    {
        // The host receives mode changes, cancel and the final range through this callback; when
        // it is null those events are dropped.
        this.callback = callback;
    }
}
