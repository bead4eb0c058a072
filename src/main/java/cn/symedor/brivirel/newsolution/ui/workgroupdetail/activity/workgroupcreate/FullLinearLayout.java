/*
 * Makes a RecyclerView's measured height the total of its items' heights rather than the space
 * offered. onMeasure asks the recycler for each item's view and measures it through
 * measureScrapChild into the shared mMeasuredDimension array, which then returns the view to the
 * recycler. Vertical lists add each item's height plus dividerHeight, while horizontal lists take
 * only the first item's height. An EXACTLY height spec overrides the computed total.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullLinearLayout extends LinearLayoutManager {

    /**
     * Reused for every item: index 0 holds width plus horizontal margins and index 1 holds height
     * plus vertical margins.
     */
    private int[] mMeasuredDimension = new int[2];
    /**
     * Added after every item in vertical mode, including the last. For example, three items of 40
     * px with a divider of 1 give 123. It stays 1 when the three-argument constructor is used.
     */
    int dividerHeight = 1;

    public FullLinearLayout(Context context,int dividerHeight) {
        super(context);
        this.dividerHeight =  dividerHeight;
    }

    public FullLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureScrapChild(recycler, i,
                        widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension);

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (getOrientation() == HORIZONTAL) {
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1] + dividerHeight;
            }
        }

        // Only EXACTLY changes the result. The other two modes keep the computed total, which is 0
        // when there are no items.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(widthSpec, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler,int position,int widthSpec,int heightSpec,int[] measuredDimension){
        View view = recycler.getViewForPosition(position);
        if(view != null){
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(widthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin
                    + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin
                    + p.topMargin;
            // Handing the view back lets the normal layout pass reuse it instead of inflating it
            // again.
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

}
