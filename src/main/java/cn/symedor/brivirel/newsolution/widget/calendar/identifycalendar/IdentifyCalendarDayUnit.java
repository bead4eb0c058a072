/*
 * Draws one calendar day cell as a custom View whose look comes entirely from a DayUnitUIParams
 * object that is set before drawing. onDraw reads the size, colours, date number and four optional
 * side texts from that object on every pass. It paints a circle or rectangle background, then the
 * centred date number, then each non-null side text in dark red. Callers change a cell by mutating
 * its params object or setting a new one and then invalidating the view.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.IUnitClickCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.DayUnitUIParams;

/**
 * description:每一天的单元格
 * <p>
 * 1. 该类的对象UI由DayUnitUIParams决定
 * 2. 背景色块类型：BG_SHAPE_TYPE_CIRCLE 绘制圆形，其他类型绘制矩形，不使用图片背景进行绘制
 */
public class IdentifyCalendarDayUnit extends View {

    /**
     * 背景色块展现类型：圆形
     */
    public static final int BG_SHAPE_TYPE_CIRCLE=1;

    //单元格的一些UI属性
    private DayUnitUIParams dayUnitUIParams;
    private IUnitClickCallBack iUnitClickCallBack;


    public IdentifyCalendarDayUnit(Context context) {
        super(context);
    }

    public IdentifyCalendarDayUnit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentifyCalendarDayUnit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.提取
        float unitWidth=dayUnitUIParams.getUnitWidth();
        float unitHeight=dayUnitUIParams.getUnitHeight();

        float cx=unitWidth/2;
        float cy=unitHeight/2;

        // These are colour resource ids, not colour values. A null background id skips the
        // background, and a null text id leaves the number in Paint's default colour.
        Integer dayColordId=dayUnitUIParams.getUnitDayBackgroundColor();
        Integer textColordId=dayUnitUIParams.getUnitDayTextColor();
        //绘制背景色块
        if (dayUnitUIParams.getUnitBgShape()==BG_SHAPE_TYPE_CIRCLE){
            if (dayColordId!=null){
                Paint bgPadint=new Paint();
                bgPadint.setColor(getContext().getResources().getColor(dayColordId));
                canvas.drawCircle(cx,cx,cx,bgPadint);
            }
        }else{
            if (dayColordId!=null){
                Paint bgPadint=new Paint();
                bgPadint.setColor(getContext().getResources().getColor(dayColordId));
                canvas.drawRect(0,0,unitWidth,unitWidth,bgPadint);
            }
        }
        //绘制日期数字
        String dateNum=dayUnitUIParams.getUnitDateNum();
        if (dateNum!=null){
            Paint textPaint=new Paint();
            // The number's size is a quarter of the cell width, so a 140 px cell gives 35 px text.
            // CENTER alignment centres it on cx, and its baseline sits 8 px below the middle.
            textPaint.setTextSize(unitWidth/4);
            if (textColordId!=null){
                textPaint.setColor(getContext().getResources().getColor(textColordId));
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(dateNum,cx,cy+8,textPaint);

        }
        //绘制下文字
        String unitDownText=dayUnitUIParams.getUnitDownText();
        if (unitDownText!=null){
            Paint mpaint=new Paint();
            mpaint.setTextSize(unitWidth/8);
            mpaint.setTextAlign(Paint.Align.CENTER);
            mpaint.setColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
            canvas.drawText(unitDownText,cx,cy-(unitWidth/4),mpaint);
        }
        //绘制右文字
        String unitRightText=dayUnitUIParams.getUnitRightText();
        if (unitRightText!=null){
            Paint mpaint=new Paint();
            mpaint.setTextSize(unitWidth/8);
            mpaint.setTextAlign(Paint.Align.CENTER);
            mpaint.setColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
            // This text is centred a quarter width right of the middle, at x = 105 for a 140 px
            // cell.
            canvas.drawText(unitRightText,cx+(unitWidth/4),cy,mpaint);
        }
        //绘制上文字
        String unitUpText=dayUnitUIParams.getUnitUpText();
        if (unitUpText!=null){
            Paint mpaint=new Paint();
            mpaint.setTextSize(unitWidth/8);
            mpaint.setTextAlign(Paint.Align.CENTER);
            mpaint.setColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
            // This text has its baseline a quarter width below the middle, at y = 105 for a 140 px
            // cell.
            canvas.drawText(unitUpText,cx,cy+(unitWidth/4),mpaint);
        }
        //绘制左文字
        String unitLeftText=dayUnitUIParams.getUnitLeftText();
        if (unitLeftText!=null){
            Paint mpaint=new Paint();
            mpaint.setTextSize(unitWidth/8);
            mpaint.setTextAlign(Paint.Align.CENTER);
            mpaint.setColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
            // This text is centred a quarter width left of the middle, at x = 35 for a 140 px
            // cell.
            canvas.drawText(unitLeftText,cx-(unitWidth/4),cy,mpaint);
        }
    }

    /**
     * Returns the same object that onDraw reads, so IdentifyCalendarView can change it in place
     * and then call invalidate.
     */
    public DayUnitUIParams getDayUnitUIParams() {
        return dayUnitUIParams;
    }

    /**
     * Must be called before the view is first drawn, because onDraw reads every value from this
     * object.
     */
    public void setDayUnitUIParams(DayUnitUIParams dayUnitUIParams) {
        this.dayUnitUIParams = dayUnitUIParams;
    }
}
