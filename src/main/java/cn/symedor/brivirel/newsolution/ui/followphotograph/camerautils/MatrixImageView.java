package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Big picture view: the picture is fitted to the view; a double tap zooms in (x2) or back, a
 * zoomed picture can be dragged (the pager is told through OnMovingListener so it does not turn
 * the page meanwhile), a single tap is handed to OnSingleTapListener.
 */
public class MatrixImageView extends ImageView {

    private static final float ZOOM = 2f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private GestureDetector gestureDetector;
    private OnMovingListener onMovingListener;
    private OnSingleTapListener onSingleTapListener;
    private boolean zoomed;
    private boolean dragging;
    private float lastX, lastY;

    public MatrixImageView(Context context) {
        super(context);
        init(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    resetMatrix();
                } else {
                    zoomed = true;
                    drawMatrix.postScale(ZOOM, ZOOM, e.getX(), e.getY());
                    setImageMatrix(drawMatrix);
                }
                return true;
            }
        });
    }

    public void setOnMovingListener(OnMovingListener listener) {
        this.onMovingListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        zoomed = false;
        baseMatrix.reset();
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        drawMatrix.set(baseMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (zoomed) {
                    dragging = true;
                    if (onMovingListener != null) onMovingListener.startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    drawMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(drawMatrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (onMovingListener != null) onMovingListener.stopDrag();
                }
                break;
        }
        return true;
    }

    /**
     * Told when the user starts and stops dragging a zoomed picture.
     */
    public interface OnMovingListener {
        void startDrag();

        void stopDrag();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }
}
