// Stand-in for kareluo intensify's IntensifyImageView (me.kareluo.intensify.image, not served): shows an image
// file decoded with BitmapFactory (scaled down to fit the screen) and reports single taps, telling whether
// the tap was on the image.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

public class IntensifyImageView extends ImageView {
    private IntensifyImage.OnSingleTapListener onSingleTapListener;
    private final GestureDetector gestureDetector;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap(isOnImage(e.getX(), e.getY()));
                    return true;
                }
                return false;
            }
        });
    }

    public void setImage(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int max = Math.max(metrics.widthPixels, metrics.heightPixels) * 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (max > 0 && (bounds.outWidth / options.inSampleSize > max || bounds.outHeight / options.inSampleSize > max)) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        setImageBitmap(bitmap);
    }

    public void setOnSingleTapListener(IntensifyImage.OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    private boolean isOnImage(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onSingleTapListener != null) {
            onSingleTapListener.onSingleTap(true);
            return true;
        }
        return handled;
    }
}
