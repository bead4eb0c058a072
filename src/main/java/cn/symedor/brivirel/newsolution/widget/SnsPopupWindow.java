package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Praise / comment menu that pops up to the left of the "more" button of a progress entry.
 * Item 0 is praise ("赞", or "取消" when already praised), item 1 is comment ("评论").
 */
public class SnsPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final TextView[] mItemViews = new TextView[2];
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        int height = dp(context, 36);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.parseColor("#4C5154"));
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        for (int i = 0; i < mItemViews.length; i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(context, 18), 0, dp(context, 18), 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mActionItems.get(position), position);
                    }
                }
            });
            mItemViews[i] = tv;
            content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreshTitles();
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private void refreshTitles() {
        for (int i = 0; i < mItemViews.length; i++) {
            mItemViews[i].setText(mActionItems.get(i).mTitle);
        }
    }

    /**
     * Shows the menu left of the anchor, vertically centred on it.
     */
    public void showPopupWindow(View anchor) {
        refreshTitles();
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] - content.getMeasuredWidth() - dp(anchor.getContext(), 5);
        int y = location[1] + (anchor.getHeight() - getHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
