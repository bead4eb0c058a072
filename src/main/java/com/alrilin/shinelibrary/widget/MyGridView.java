/*
 * GridView that lays out at its full content height and ignores drag gestures, so it can sit
 * inside a scrolling parent.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 高度完全展开、不可滑动的GridView
 */
public class MyGridView extends GridView{

	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallowing every move event keeps the grid from scrolling, while down and up events
        // still reach it, so item taps work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /*开始计算高度*/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode uses the top two bits of a MeasureSpec, so shifting right by two gives the
        // largest size that fits; with AT_MOST, the grid measures to the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
