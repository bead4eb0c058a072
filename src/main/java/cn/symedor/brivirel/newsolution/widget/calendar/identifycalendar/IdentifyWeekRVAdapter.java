/*
 * Supplies the weekday labels for the horizontal week RecyclerView. The label order is built once
 * in the constructor from the show type, Monday-first or Sunday-first. Each bound label takes its
 * size and colour by position from WeekTitleParams. Clicks report the label position to an
 * optional callback.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.IWeekTitleUnitClickCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.WeekTitleParams;

import java.util.ArrayList;

public class IdentifyWeekRVAdapter extends RecyclerView.Adapter{


    /**
     * 标签类型，周一到 周天
     */
    public static final int SHOW_TYPE_MONTOSUN=0;
    /**
     * 标签类型，周日到 周六
     */
    public static final int SHOW_TYPE_SUNTOSTAR=1;

    private Context context;
    private WeekTitleParams weekTitleParams;
    //数据
    private ArrayList<String> weekTagList=new ArrayList<>();

    private IWeekTitleUnitClickCallBack callBack;

    public IdentifyWeekRVAdapter(Context context, WeekTitleParams weekTitleParams) {
        this.context=context;
        this.weekTitleParams=weekTitleParams;
        // Runs once, so a later change to the show type in the params does not change the labels.
        initDataList();
    }

    /**
     * 实例化数据
     */
    private void initDataList() {
        // Any other type leaves the list empty, so getItemCount returns 0 and no labels appear.
        int type=weekTitleParams.getShowType();
        switch (type){
            case SHOW_TYPE_MONTOSUN:
                weekTagList.add("一");
                weekTagList.add("二");
                weekTagList.add("三");
                weekTagList.add("四");
                weekTagList.add("五");
                weekTagList.add("六");
                weekTagList.add("日");
                break;
            case SHOW_TYPE_SUNTOSTAR:
                weekTagList.add("日");
                weekTagList.add("一");
                weekTagList.add("二");
                weekTagList.add("三");
                weekTagList.add("四");
                weekTagList.add("五");
                weekTagList.add("六");
                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder uses this one layout, and viewType is ignored.
        View view= View.inflate(context,R.layout.inflate_indentifycalendar_week_top_unit,null);
        return new WeekTitleTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WeekTitleTagViewHolder viewHolder=(WeekTitleTagViewHolder)holder;
        //设置内容
        String content=weekTagList.get(position);
        //设置颜色
        ArrayList<Integer> list=weekTitleParams.getColorlist();
        //宽高都不为0时才设置单元格尺寸
        float itemWidth=weekTitleParams.getUnitWidth();
        float itemHeight=weekTitleParams.getUnitHeight();
        // A zero width or height in the params keeps the size from the inflated layout.
        if (itemWidth==0||itemHeight==0){

        }else {
            viewHolder.tvWeekTitleItem.setWidth((int)itemWidth);
            viewHolder.tvWeekTitleItem.setHeight((int)itemHeight);
        }

        viewHolder.tvWeekTitleItem.setText(content);
        // Indexed by position, so the list needs one entry per label, seven in all. A null list
        // keeps the layout's text colour.
        if (list!=null){
            Integer color=list.get(position);
            viewHolder.tvWeekTitleItem.setTextColor(context.getResources().getColor(color));
        }

        // The listener is replaced on each bind, so a recycled holder reports its current
        // position.
        initListener(position,viewHolder);


    }

    private void initListener(final int identity, WeekTitleTagViewHolder viewHolder) {

        viewHolder.tvWeekTitleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null){
                    // Reports the 0-based display position, so 0 is Monday for SHOW_TYPE_MONTOSUN
                    // and Sunday for SHOW_TYPE_SUNTOSTAR.
                    callBack.onWeekTitleUnitClickCallBack(identity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return weekTagList.size();
    }

    /**
     * Read when a click happens, so it can be set at any time after construction.
     */
    public void setIWeekTitleUnitClickCallBack(IWeekTitleUnitClickCallBack iWeekTitleUnitClickCallBack){
        this.callBack=iWeekTitleUnitClickCallBack;
    }

    /**
     * 星期标记元素
     */
    static class WeekTitleTagViewHolder extends RecyclerView.ViewHolder{

        private TextView tvWeekTitleItem;

        public WeekTitleTagViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            tvWeekTitleItem=(TextView)itemView.findViewById(R.id.tv_week_titile_item);

        }
    }


}
