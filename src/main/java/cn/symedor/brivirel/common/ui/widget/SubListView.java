/*
 * A ListView that measures to the full height of all its rows instead of scrolling within a
 * bounded height.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SubListView extends ListView {
	public SubListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 重置高度
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within the 30 bits MeasureSpec leaves beside the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
