/*
 * ListView that measures to the full height of all its rows instead of the height its parent
 * offers.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView{

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyListView(Context context) {
		super(context);
	}
	
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/*开始计算高度*/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is cut to 30 bits so it fits beside the mode bits; AT_MOST then lets the list
        // take its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
