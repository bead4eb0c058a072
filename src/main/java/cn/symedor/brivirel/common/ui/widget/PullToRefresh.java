/*
 * Wraps a content child under a header that a negative top margin holds 180 px above the top;
 * pulling the header into view triggers a refresh. onInterceptTouchEvent takes over a mostly
 * vertical downward drag only when the child at index 1 is at its top. onTouchEvent then moves the
 * header by a fraction of each finger movement. On release it either animates the header to a top
 * margin of 0 and calls the RefreshListener, or animates it back. computeScroll applies the
 * Scroller's current Y to the header margin, and finishRefresh hides the header again.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class PullToRefresh extends LinearLayout {
    /**
     * 刷新提示的View
     */
    private View refreshView;

    /**
     * 指示箭头
     */
    private ImageView refreshIndicatorView;

    /**
     * 正在刷新的进度条
     */
    private CircularProgressView progressView;

    /**
     * 下拉刷新
     */
    private TextView downTextView;

    /**
     * 刷新提示View的最终top值
     */
    private int refreshTargetTop = -180;

    /**
     * 一个滑动器，平滑地移动View
     */
    private Scroller scroller;

    /**
     * 标识是否正在拖动
     */
    private boolean isDragging = false;

    /**
     * Last touch position in screen coordinates. Both onInterceptTouchEvent and onTouchEvent
     * update it, so each move is measured from the previous event, whichever method saw it.
     */
    private int lastX;
    private int lastY;
    /**
     * 是否开启下拉刷新
     */
    private boolean isRefreshEnabled = true;

    /**
     * 标识当指示箭头需要旋转180度
     */
    private boolean isIndicatorRotate = true;

    /**
     * 刷新的监听
     */
    private RefreshListener refreshListener;

    private static final String TAG = "LILITH";

    /**
     * 标识是否正在刷新
     */
    private boolean isRefreshing = false;

    private Context mContext;

    /**
     * This constructor also runs init(), so the header and scroller are created before touch
     * handling.
     */
    public PullToRefresh(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        scroller = new Scroller(mContext);
        refreshView = LayoutInflater.from(mContext).inflate(
                R.layout.panel_pull_refresh_top, null);
        refreshIndicatorView = (ImageView) refreshView.findViewById(R.id.indicator);
        downTextView = (TextView) refreshView.findViewById(R.id.refresh_hint);
        progressView = (CircularProgressView) refreshView.findViewById(R.id.progress_view);

        // The header is exactly as tall as its hidden offset: 180 px high with a top margin of
        // -180, so a margin of 0 shows all of it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                -refreshTargetTop);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = refreshTargetTop;

        addView(refreshView, lp);
    }

    /**
     * onTouchEvent在onInterceptTouchEvent之后执行
     * 因为在onInterceptTouchEvent已经把滑动事件拦截
     * 所以在onTouchEvent中只处理最终的显示状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the deltas unaffected by the layout shifting under the
        // finger as the header margin changes.
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //首先记录当前按下的Y坐标
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "ACTION_MOVE");
                int messiness = y - lastY;
                //移动刷新View
                if (isRefreshEnabled && ((messiness < 6 && messiness > -1) || !isDragging)) {
                    doMovement(messiness);
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "ACTION_UP");
                fling();
                break;
            default:
                break;
        }
        return true;
    }

    private void fling() {
        LinearLayout.LayoutParams refreshViewLayoutParams = (LayoutParams) refreshView.getLayoutParams();
        Log.i(TAG, "fling()" + refreshViewLayoutParams.topMargin);
        // Releasing with the top margin above 0 starts a refresh; anything else slides the header
        // back.
        if (refreshViewLayoutParams.topMargin > 0) {
            refresh();
        } else {
            returnInitState();
        }
    }

    private void returnInitState() {
        int bottom = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // The scroll moves by refreshTargetTop from wherever the header is, and computeScroll
        // clamps the margin at -180: from a margin of -50 it heads for -230 and stays at -180.
        scroller.startScroll(0, bottom, 0, refreshTargetTop);
        invalidate();
    }

    /**
     * 刷新
     */
    private void refresh() {
        int bottom = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        refreshIndicatorView.clearAnimation();
        refreshIndicatorView.setVisibility(GONE);

        //隐藏指示箭头，显示进度条
        downTextView.setText(R.string.refresh_loading);
        progressView.setVisibility(VISIBLE);
        progressView.startAnimation();

        // Scrolls from the current margin to 0, so the header rests fully shown during the
        // refresh.
        scroller.startScroll(0, bottom, 0, 0 - bottom);
        invalidate();

        if (refreshListener != null) {
            refreshListener.onRefresh(this);
            isRefreshing = true;
        }
    }

    /**
     * 滑动进行中时，按当前位置更新刷新View的topMargin
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; invalidating requests another
        // frame, which calls this again until the animation ends.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            LinearLayout.LayoutParams layoutParams = (LayoutParams) refreshView.getLayoutParams();
            layoutParams.topMargin = Math.max(currY, refreshTargetTop);
            refreshView.setLayoutParams(layoutParams);
            refreshView.invalidate();
            invalidate();
        }
    }

    /**
     * 移动刷新View
     */
    private void doMovement(int moveY) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) refreshView.getLayoutParams();
        if (moveY != 0) {//如果有上下拉动
            // Only 30 percent of the finger movement is applied, truncated to int. So 100 px down
            // moves the header from -180 to -150, and it takes about 600 px of dragging to reach
            // 0.
            layoutParams.topMargin = Math.max((int) (layoutParams.topMargin + 0.3f * moveY), refreshTargetTop);
            refreshView.setLayoutParams(layoutParams);
            refreshView.invalidate();
            invalidate();
        }
        if (layoutParams.topMargin > 0) {
            // 如果超过当前可视View的高度，则将指示箭头旋转，上箭头改为下箭头
            if (isIndicatorRotate) {
                isIndicatorRotate = false;
                Animation anim = AnimationUtils.loadAnimation(mContext,
                        R.anim.rotate_up);
                refreshIndicatorView.startAnimation(anim);
            }
            downTextView.setText(R.string.refresh_release_text);
        } else {
            if (!isIndicatorRotate) {
                // 恢复
                isIndicatorRotate = true;
                Animation anim = AnimationUtils.loadAnimation(mContext,
                        R.anim.rotate_down);
                refreshIndicatorView.startAnimation(anim);
            }
            downTextView.setText(R.string.refresh_down_text);
        }
    }

    /**
     * 设置是否启用了刷新功能
     *
     * @param isRefreshEnabled
     */
    public void setRefreshEnabled(boolean isRefreshEnabled) {
        this.isRefreshEnabled = isRefreshEnabled;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 刷新结束后调用
     */
    public void finishRefresh() {
        refreshIndicatorView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        int bottom = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
        // Like returnInitState, this moves up by 180 from the current margin; from the refresh
        // position of 0 it ends exactly at -180.
        scroller.startScroll(0, bottom, 0, refreshTargetTop);
        invalidate();
        isRefreshing = false;
    }

    /**
     * 拦截事件自己处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int y = (int) ev.getRawY();
        int x = (int) ev.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = y - lastY;
                int moveX = x - lastX;
                lastY = y;
                lastX = x;
                // Only a move of more than 6 px down in one event, with more vertical than
                // horizontal travel, is considered; smaller or sideways moves stay with the child.
                if (Math.abs(moveY) > Math.abs(moveX) && moveY > 6) {
                    if (isRefreshEnabled && canScroll()) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    private boolean canScroll() {
        boolean canChildScroll = false;
        int childCount = this.getChildCount();
        // Index 0 is the header, so the content is expected at index 1. With no content, or with
        // content that is neither a GridView nor a ScrollView, the drag is never intercepted.
        if (childCount > 1) {
            View childView = this.getChildAt(1);
            if (childView instanceof GridView) {
                GridView gridChild = ((GridView) childView);
                View topChildView = gridChild.getChildAt(0);
                // A GridView counts as at the top when its first visible item is position 0 and
                // lies within 3 px of the list padding, or when it has no child views.
                int top = topChildView == null ? 0 : topChildView.getTop() - gridChild.getListPaddingTop();
                if (Math.abs(top) < 3 && gridChild.getFirstVisiblePosition() == 0) {
                    canChildScroll = true;
                }
            } else if (childView instanceof ScrollView && ((ScrollView) childView).getScrollY() == 0) {
                canChildScroll = true;
            }

        }
        return canChildScroll;
    }

    public interface RefreshListener {
        public void onRefresh(PullToRefresh view);
    }
}
