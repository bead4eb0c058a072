package com.alrilin.shinelibrary.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 把嵌在滚动布局里的 ListView（含 ExpandableListView 展开的行）的高度设为所有行高之和
 */
public class ListHeightUtils {

    private ListHeightUtils() {
    }

    public static void setListViewHeightBasedOn(ListView listView) {
        setListViewHeightBasedOn(listView, Integer.MAX_VALUE);
    }

    /**
     * @param maxHeight 高度上限（像素）
     */
    public static void setListViewHeightBasedOn(ListView listView, int maxHeight) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = listView.getWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item == null) {
                continue;
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        if (count > 1) {
            totalHeight += listView.getDividerHeight() * (count - 1);
        }
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = Math.min(totalHeight, maxHeight);
        listView.setLayoutParams(params);
    }
}
