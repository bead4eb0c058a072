/*
 * Shows a letter bubble for a quick side bar. It is a RelativeLayout holding one
 * QuickSideBarTipsItemView, and setText changes that item's text and its vertical offset whenever
 * the touched letter changes.
 */
package cn.symedor.brivirel.newsolution.widget.customsidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.newsolution.widget.customsidebar.tipsview.QuickSideBarTipsItemView;

public class QuickSideBarTipsView extends RelativeLayout {

    private QuickSideBarTipsItemView mTipsView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(final Context context,final AttributeSet attrs) {
        // The item view receives the same attributes that were passed to this view.
        mTipsView = new QuickSideBarTipsItemView(context,attrs);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(mTipsView, layoutParams);
    }

    public void setText(String text, int position, float y) {
        mTipsView.setText(text);
        LayoutParams p = (LayoutParams) mTipsView.getLayoutParams();
        // Moves the bubble up relative to the touch point. With y = 300 and a width of 140, 140 /
        // 2.8 = 50, so topMargin becomes 250. Before layout getWidth() is 0, so the margin equals
        // y, truncated to int.
        p.topMargin = (int) (y-getWidth()/2.8);
        mTipsView.setLayoutParams(p);
    }
}
