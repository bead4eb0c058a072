/*
 * A LinearLayout whose three constructors pass straight to the superclass, adding only isNoData.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomerLayout extends LinearLayout {

	@SuppressLint("NewApi")
	public CustomerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomerLayout(Context context) {
		super(context);
	}

	public CustomerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns nothing and checks nothing; it removes every child, leaving the layout empty until
	 * views are added again.
	 */
	public void isNoData() {

		this.removeAllViews();

	}

}
