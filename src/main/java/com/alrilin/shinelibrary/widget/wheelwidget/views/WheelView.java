package com.alrilin.shinelibrary.widget.wheelwidget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alrilin.shinelibrary.widget.wheelwidget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项及其上下各 visibleItems/2 项，手指上下拖动一项的高度就换一项。
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<View> rowViews = new ArrayList<>();

    private float lastTouchY;
    private float scrollingOffset;
    private boolean isScrollingPerformed;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        rowViews.clear();
        removeAllViews();
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；超出范围的序号被忽略。改变时通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuildItems();
        notifyChangingListeners(old, currentItem);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * 按当前项重新填充各行；没有数据的行保持占位但不可见
     */
    private void rebuildItems() {
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int half = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem - half + row;
            boolean valid = index >= 0 && index < count;
            View convert = row < rowViews.size() ? rowViews.get(row) : null;
            View item = viewAdapter.getItem(valid ? index : (count > 0 ? currentItem : 0), convert, this);
            if (item == null) {
                continue;
            }
            item.setVisibility(valid ? VISIBLE : INVISIBLE);
            if (row < rowViews.size()) {
                if (rowViews.get(row) != item) {
                    removeView(rowViews.get(row));
                    addView(item, row, rowParams());
                    rowViews.set(row, item);
                }
            } else {
                addView(item, rowParams());
                rowViews.add(item);
            }
        }
        while (rowViews.size() > visibleItems) {
            removeView(rowViews.remove(rowViews.size() - 1));
        }
    }

    private LayoutParams rowParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int itemHeight() {
        if (!rowViews.isEmpty() && rowViews.get(0).getHeight() > 0) {
            return rowViews.get(0).getHeight();
        }
        return getHeight() > 0 ? getHeight() / visibleItems : 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled() && viewAdapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                scrollingOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    notifyScrollingListenersAboutStart();
                }
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                int height = itemHeight();
                while (Math.abs(scrollingOffset) >= height) {
                    int step = scrollingOffset > 0 ? -1 : 1;
                    scrollingOffset += step * height;
                    setCurrentItem(currentItem + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    notifyScrollingListenersAboutEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
