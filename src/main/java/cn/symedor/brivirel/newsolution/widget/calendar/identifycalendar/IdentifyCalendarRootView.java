/*
 * Builds the full calendar widget from a layout that holds a horizontal week-label RecyclerView
 * and a grid of day cells. It sizes the week labels and forwards clicks on the cells to one outer
 * callback. initView must run first, because it creates the inner IdentifyCalendarView that
 * refreshView later sends new day data to. After initView the day list field is the caller's own
 * list object, shared by reference.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.IUnitClickCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.DayUnitParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.WeekTitleParams;
import cn.symedor.brivirel.newsolution.util.ScreenUtils;

import java.util.ArrayList;

public class IdentifyCalendarRootView extends RelativeLayout {
    //星期标签Adapter
    private IdentifyWeekRVAdapter identifyWeekRVAdapter;
    //星期标记的RecylerView
    private RecyclerView rvWeek;
    //日期单元格
    private IdentifyCalendarView identifyCalendarView;
    //日期每个单元格的详细信息
    private ArrayList<DayUnitParams> dayUnitParamsList=new ArrayList<>();

    public IdentifyCalendarView getIdentifyCalendarView() {
        return identifyCalendarView;
    }

    /**
     * Read at click time inside the forwarding listener, so it may be set before or after
     * initView.
     */
    private IUnitClickCallBack callBack;

    public final static int WEEKDAY_NUM=7;

    public IdentifyCalendarRootView(Context context) {
        super(context);
    }

    public IdentifyCalendarRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentifyCalendarRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *刷新月份
     */
    public void refreshView(ArrayList<DayUnitParams> dayUnitParamsList){
        // The copy matters when the caller passes the same list object that initView stored here.
        // Without it, clear would empty the argument before addAll could read it.
        ArrayList<DayUnitParams> newList=new ArrayList<>(dayUnitParamsList);
        this.dayUnitParamsList.clear();
        this.dayUnitParamsList.addAll(newList);
        // Passes the argument rather than the field. The calendar view updates only as many cells
        // as this list holds, so it must not hold more than the 42 cells.
        identifyCalendarView.refreshDate(dayUnitParamsList);
    }

    /**
     * Precondition: the list holds at least 42 entries, because IdentifyCalendarView.initView
     * reads indices 0 to 41 by position.
     */
    public void initView(Context context, ArrayList<DayUnitParams> dayUnitParamsList){
        this.dayUnitParamsList=dayUnitParamsList;
        //1.初始化父布局
        View root=View.inflate(context, R.layout.inflate_identifycanlendar_root,null);

        rvWeek=root.findViewById(R.id.rv_week);
        identifyCalendarView=root.findViewById(R.id.identifycalnedarview);
        identifyCalendarView.initView(dayUnitParamsList);

        //2.给星期标签的指定高度和宽度
        initRVWeek(context);


        addView(root);
        // The cell index from 0 to 41 is passed through unchanged.
        identifyCalendarView.setOnItemClickListner(new IUnitClickCallBack() {
            @Override
            public void onUnitClick(int identifity) {
                if (callBack!=null){
                    callBack.onUnitClick(identifity);
                }
            }
        });


    }

    /**
     * 设置星期标签RecyclerView
     */
    private void initRVWeek(Context context) {
        //1.提取
        ArrayList<Integer> colorlist=new ArrayList<>();
        // Holds one colour per label in display order: five gray labels, then the last two,
        // Saturday and Sunday in the Monday-first order. The adapter indexes this list by
        // position, so it needs all seven entries.
        colorlist.add(R.color.gray_dim);
        colorlist.add(R.color.gray_dim);
        colorlist.add(R.color.gray_dim);
        colorlist.add(R.color.gray_dim);
        colorlist.add(R.color.gray_dim);
        colorlist.add(R.color.memo_name_color);
        colorlist.add(R.color.memo_name_color);
        // Label width is the screen width from ScreenUtils minus 110, split seven ways. For
        // example, 1080 gives 970 / 7 ≈ 138.6 per label, and the height is 30 dp converted by
        // dp2px.
        float screenWidth= ScreenUtils.getScreenWidth(context)-110f;
        float widthUnit=screenWidth/WEEKDAY_NUM;
        int heightUnit=ScreenUtils.dp2px(context,30f);
        WeekTitleParams weekTitleParams=new WeekTitleParams.Builder()
                .withUnitHeight(heightUnit)
                .withUnitWidth(widthUnit)
                .withShowType(IdentifyWeekRVAdapter.SHOW_TYPE_MONTOSUN)
                .withColorlist(colorlist)
                .build();

        identifyWeekRVAdapter=new IdentifyWeekRVAdapter(context,weekTitleParams);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal orientation puts the seven labels in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvWeek.setLayoutManager(manager);
        rvWeek.setAdapter(identifyWeekRVAdapter);
    }




    public ArrayList<DayUnitParams> getDayUnitParamsList() {
        return dayUnitParamsList;
    }


    public void setOnItemClickListner(IUnitClickCallBack callBack){
        this.callBack=callBack;
    }
}
