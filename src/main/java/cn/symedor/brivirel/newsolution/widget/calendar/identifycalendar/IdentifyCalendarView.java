/*
 * Lays out a fixed grid of 42 day cells inside a RelativeLayout, seven per row, by giving each
 * cell absolute left and top margins. initView creates every cell once from a DayUnitParams list
 * and maps each entry's colour type to text and background colour resources. refreshDate later
 * rewrites the date fields and colours of the existing cells in place and invalidates them,
 * without adding or removing views. A click on any cell reports its grid index to one callback.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.IUnitClickCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.DayUnitParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.DayUnitUIParams;
import cn.symedor.brivirel.newsolution.util.ScreenUtils;

import java.util.ArrayList;

public class IdentifyCalendarView extends RelativeLayout  {

    /**
     * Six rows of seven cells.
     */
    public final static int MAX_PAGE_SIZE=42;

    //每个日期单元格
    private ArrayList<IdentifyCalendarDayUnit> identifyCalendarDayUnitList=new ArrayList<>();


    /**
     * Read when a click happens, so it can be set after initView has built the cells.
     */
    private IUnitClickCallBack callBack;

    public IdentifyCalendarView(Context context) {
        super(context);
    }

    public IdentifyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentifyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final static int WEEK_DAY_COUNT=7;

    /**
     * 生成页面，初始化页面
     */
    public void initView(ArrayList<DayUnitParams> list){
        //1.计算单元格宽高
        int screenWidth= ScreenUtils.getScreenWidth(getContext())-10-90;
        int unitWidthAndHeight=(screenWidth)/WEEK_DAY_COUNT;


        //初始化日期控件
        for (int i = 0; i < MAX_PAGE_SIZE; i++) {
            DayUnitParams dayUnitParams=list.get(i);
            int day=dayUnitParams.getDay();
            int year=dayUnitParams.getYear();
            int month=dayUnitParams.getMonth();
            int weekday=dayUnitParams.getWeekDay();
            int colorType=dayUnitParams.getNumColorType();
            int bgShapType=dayUnitParams.getBgShapeType();


            Integer unitDayBackgroundColor=null;
            Integer unitDayTextColor=null;
            //根据日期类型确定文字和背景颜色
            switch (colorType){
                case 0:
                    unitDayTextColor= R.color.black;
                    unitDayBackgroundColor= R.color.white;
                    break;
                case 1:
                    unitDayTextColor= R.color.gray_color;
                    unitDayBackgroundColor=R.color.white;
                    break;
                case 2:
                    // Types 2 and 4 are filled cells with white text. The colour mapping is the
                    // same as the one in reFreshDayUnitUIParams.
                    unitDayBackgroundColor= R.color.theme_green;
                    unitDayTextColor=R.color.white;
                    break;
                case 3:
                    unitDayTextColor= R.color.memo_name_color;
                    unitDayBackgroundColor=R.color.white;
                    break;
                case 4:
                    unitDayBackgroundColor= R.color.theme_blue_color;
                    unitDayTextColor=R.color.white;
                    break;
                default:
                    break;

            }

            //建立参数model
            DayUnitUIParams dayUnitUIParams=new DayUnitUIParams.Builder()
                    .withUnitWidth((float) unitWidthAndHeight)
                    .withUnitHeight((float) unitWidthAndHeight)
                    .withUnitDateNum(String.valueOf(day))
                    .withUnitYearNum(String.valueOf(year))
                    .withUnitMonthNum(String.valueOf(month))
                    .withUnitWeekNum(String.valueOf(weekday))
                    .withUnitDayBackgroundColor(unitDayBackgroundColor)
                    .withUnitDayTextColor(unitDayTextColor)
                    .withUnitDownText(null)
                    .withUnitBgShape(bgShapType)
                    .withUnitDownTextColor(R.color.project_name_color)
                    .withUnitRightText(null)
                    .withUnitRightTextColor(R.color.project_name_color)
                    .withUnitUpText(null)
                    .withUnitUpTextColor(R.color.project_name_color)
                    .withUnitLeftText(null)
                    .withUnitLeftTextColor(R.color.project_name_color)
                    .build();

            //生成单元具体view对象
            IdentifyCalendarDayUnit identifyCalendarDayUnit=new IdentifyCalendarDayUnit(getContext());
            identifyCalendarDayUnit.setDayUnitUIParams(dayUnitUIParams);
            LayoutParams paramsLine=new LayoutParams(unitWidthAndHeight, unitWidthAndHeight);

            //按每行7个单元格定位
            final int clickIndex=i;
            // columnIndex (i / 7) sets the top margin and rowIndex (i % 7) sets the left margin.
            // For example, i = 9 with 140 px cells gives left 2 × 140 = 280 and top 1 × 140 = 140.
            int columnIndex=i/WEEK_DAY_COUNT;
            int rowIndex=i%WEEK_DAY_COUNT;

            paramsLine.leftMargin=unitWidthAndHeight*rowIndex;
            paramsLine.topMargin=columnIndex*unitWidthAndHeight;
            // Added in index order, matching the list that refresh later walks by position.
            addView(identifyCalendarDayUnit,paramsLine);
            identifyCalendarDayUnitList.add(identifyCalendarDayUnit);

            identifyCalendarDayUnit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack!=null){
                        callBack.onUnitClick(clickIndex);
                    }
                }
            });

        }

    }


    /**
     * 更新每个View单元格的参数信息
     */
    private void reFreshDayUnitUIParams(ArrayList<DayUnitParams> dayUnitParamsList){

        // A null list only logs and leaves every cell as it was.
        if (dayUnitParamsList==null){
            Log.e("date","没有日期数据");
            return;
        }

        //1.遍历dayToUnitParams
        for (int i = 0; i < dayUnitParamsList.size(); i++) {
            DayUnitParams dayUnitParams=dayUnitParamsList.get(i);
            int day=dayUnitParams.getDay();
            int month=dayUnitParams.getMonth();
            int year=dayUnitParams.getYear();
            int colorType=dayUnitParams.getNumColorType();
            Integer unitDayTextColor=null;
            Integer unitDayBackgroundColor=null;
            //根据不同的日期类型，数字类型
            switch (colorType){
                case 0:
                    unitDayTextColor= R.color.black;
                    unitDayBackgroundColor=R.color.white;
                    break;
                case 1:
                    unitDayTextColor= R.color.gray_color;
                    unitDayBackgroundColor=R.color.white;
                    break;
                case 2:
                    unitDayBackgroundColor= R.color.theme_green;
                    unitDayTextColor= R.color.white;
                    break;
                case 3:
                    unitDayTextColor= R.color.memo_name_color;
                    unitDayBackgroundColor= R.color.white;
                    break;
                case 4:
                    unitDayTextColor= R.color.white;
                    unitDayBackgroundColor=R.color.theme_blue_color;
                    break;
                default:
                    break;
            }

            // Changes the params object the cell shares, so the new values are what onDraw reads
            // next. Weekday and shape keep their initView values.
            IdentifyCalendarDayUnit identifyCalendarDayUnit=identifyCalendarDayUnitList.get(i);
            DayUnitUIParams dayUnitUIParams=identifyCalendarDayUnit.getDayUnitUIParams();

            dayUnitUIParams.setUnitDateNum(String.valueOf(day));
            dayUnitUIParams.setUnitYearNum(String.valueOf(year));
            dayUnitUIParams.setUnitMonthNum(String.valueOf(month));
            dayUnitUIParams.setUnitDayBackgroundColor(unitDayBackgroundColor);
            dayUnitUIParams.setUnitDayTextColor(unitDayTextColor);
            // The setters only change data, so invalidate is what makes the cell redraw.
            identifyCalendarDayUnit.invalidate();
        }
    }

    /**
     * 刷新月份
     */
    public void refreshDate(ArrayList<DayUnitParams> dayUnitParamsList){
        reFreshDayUnitUIParams(dayUnitParamsList);
    }

    public ArrayList<IdentifyCalendarDayUnit> getIdentifyCalendarDayUnitList() {
        return identifyCalendarDayUnitList;
    }

    /**
     * Replacing this list changes which cells refresh writes to, but adds or removes no child
     * views.
     */
    public void setIdentifyCalendarDayUnitList(ArrayList<IdentifyCalendarDayUnit> identifyCalendarDayUnitList) {
        this.identifyCalendarDayUnitList = identifyCalendarDayUnitList;
    }


    public void setOnItemClickListner(IUnitClickCallBack callBack){
        this.callBack=callBack;
    }



}
