package cn.symedor.brivirel.newsolution.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView whose header picture (setZoomView) grows when the content is pulled down at the top,
 * and springs back when the finger is lifted.
 */
public class HeadZoomScrollView extends ScrollView {

    private static final float ZOOM_RATIO = 0.4f;
    private static final float MAX_ZOOM = 2f;

    private ImageView mZoomView;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    private boolean mScaling;
    private float mFirstY;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(ImageView zoomView) {
        mZoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    if (getScrollY() == 0) {
                        mFirstY = ev.getY();
                    } else {
                        break;
                    }
                }
                int distance = (int) ((ev.getY() - mFirstY) * ZOOM_RATIO);
                if (distance < 0) {
                    break;
                }
                mScaling = true;
                setZoom(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScaling) {
                    mScaling = false;
                    replyView();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float distance) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        float scale = Math.min(MAX_ZOOM, (mZoomViewWidth + distance) / mZoomViewWidth);
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.width = (int) (mZoomViewWidth * scale);
        lp.height = (int) (mZoomViewHeight * scale);
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).setMargins(-(lp.width - mZoomViewWidth) / 2, 0, 0, 0);
        }
        mZoomView.setLayoutParams(lp);
    }

    private void replyView() {
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        final float distance = lp.width - mZoomViewWidth;
        ValueAnimator animator = ValueAnimator.ofFloat(distance, 0f).setDuration((long) (distance * 0.5f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
