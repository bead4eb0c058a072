package cn.symedor.brivirel.common.ui.widget.wheelwidget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems items of its adapter with the current one in the
 * middle. Dragging or flinging moves the current item one by one (changing listeners hear each
 * step); when the wheel stops it settles on the nearest item and the scrolling listeners hear
 * onScrollingFinished.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 250;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    private int itemHeight = 0;
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final SparseArray<View> shownItems = new SparseArray<>();
    private final LinkedList<View> recycledItems = new LinkedList<>();
    private FrameLayout itemsParent;

    private Scroller scroller;
    private int lastScrollY;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private final Paint linePaint = new Paint();

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            if (scrollingOffset != 0 && Math.abs(scrollingOffset) > 1) {
                justify();
            } else {
                scrollingOffset = 0;
                invalidate();
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        itemsParent = new FrameLayout(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        shownItems.clear();
        recycledItems.clear();
        itemHeight = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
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

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int index, int width) {
        View view = shownItems.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, recycledItems.poll(), itemsParent);
            if (view == null) {
                return null;
            }
            shownItems.put(index, view);
        }
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight(int width) {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            View view = itemView(currentItem, width);
            height = view == null ? 0 : view.getMeasuredHeight();
        }
        if (height == 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    DEFAULT_ITEM_HEIGHT_DP, getResources().getDisplayMetrics());
        } else if (width > 0) {
            itemHeight = height;
        }
        return height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            itemHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth();
        if (count == 0 || width == 0) {
            return;
        }
        int h = getItemHeight(width);
        int centerTop = (getHeight() - h) / 2;
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = shownItems.size() - 1; i >= 0; i--) {
            int index = shownItems.keyAt(i);
            if (index < first || index > last) {
                recycledItems.add(shownItems.valueAt(i));
                shownItems.removeAt(i);
            }
        }
        for (int index = first; index <= last; index++) {
            View view = itemView(index, width);
            if (view == null) {
                continue;
            }
            int top = centerTop + (index - currentItem) * h + scrollingOffset
                    + (h - view.getMeasuredHeight()) / 2;
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (isScrollingPerformed && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postOnAnimation(scrollStep);
                } else if (isScrollingPerformed) {
                    justify();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int h = getItemHeight(getWidth());
                    int distance = (int) event.getY() - (getHeight() - h) / 2;
                    int steps = (int) Math.floor(distance / (float) h);
                    if (steps != 0) {
                        startScrolling();
                        lastScrollY = 0;
                        scroller.startScroll(0, 0, 0, -steps * h, JUSTIFY_DURATION);
                        postOnAnimation(scrollStep);
                    }
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void justify() {
        removeCallbacks(scrollStep);
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.forceFinished(true);
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        postOnAnimation(scrollStep);
    }

    private void doScroll(int delta) {
        int h = getItemHeight(getWidth());
        int count = getItemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return;
        }
        scrollingOffset += delta;
        int steps = scrollingOffset / h;
        int pos = currentItem - steps;
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * h;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
            int limit = h / 2;
            offset = Math.max(-limit, Math.min(limit, offset));
            if (!scroller.isFinished() && Math.abs(offset) == limit) {
                scroller.forceFinished(true);
            }
        }
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
