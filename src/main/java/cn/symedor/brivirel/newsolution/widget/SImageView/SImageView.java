package cn.symedor.brivirel.newsolution.widget.SImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Combined avatar: draws several pictures (loaded from urls) tiled by a WeChatLayoutManager, each
 * as a circle (DISPLAY_SHAPE_CIRCLE) or a square (DISPLAY_SHAPE_RECT); or one drawable resource.
 */
public class SImageView extends View {

    public static final int DISPLAY_SHAPE_CIRCLE = 1;
    public static final int DISPLAY_SHAPE_RECT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int mDisplayShape = DISPLAY_SHAPE_RECT;
    private WeChatLayoutManager mLayoutManager;
    private String[] mImageUrls;
    private Bitmap[] mBitmaps;
    private int mIdRes;

    public SImageView(Context context) {
        this(context, null);
    }

    public SImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutManager = new WeChatLayoutManager(context);
    }

    public void setDisplayShape(int displayShape) {
        mDisplayShape = displayShape;
        invalidate();
    }

    public void setLayoutManager(WeChatLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        invalidate();
    }

    /**
     * Shows one drawable resource instead of pictures.
     */
    public void setIdRes(int idRes) {
        mIdRes = idRes;
        mImageUrls = null;
        mBitmaps = null;
        invalidate();
    }

    public void setImageUrls(String... urls) {
        mIdRes = 0;
        int count = urls == null ? 0 : Math.min(urls.length, WeChatLayoutManager.MAX_COUNT);
        mImageUrls = new String[count];
        mBitmaps = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            mImageUrls[i] = urls[i];
            load(i, urls[i]);
        }
        invalidate();
    }

    private void load(final int index, final String url) {
        final String[] requested = mImageUrls;
        Glide.with(getContext().getApplicationContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Drops a picture that arrives after the view was given other urls.
                if (requested == mImageUrls && index < mBitmaps.length) {
                    mBitmaps[index] = resource;
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (mIdRes != 0) {
            Drawable drawable = getResources().getDrawable(mIdRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        } else if (mBitmaps != null && mLayoutManager != null) {
            List<Rect> rects = mLayoutManager.generateLayout(width, height, mBitmaps.length);
            for (int i = 0; i < rects.size(); i++) {
                if (mBitmaps[i] != null) {
                    drawBitmap(canvas, mBitmaps[i], rects.get(i));
                }
            }
        }
        canvas.restore();
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, Rect rect) {
        if (mDisplayShape == DISPLAY_SHAPE_CIRCLE) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float scale = Math.max((float) rect.width() / bitmap.getWidth(), (float) rect.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(rect.left, rect.top);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            canvas.drawOval(new RectF(rect), mPaint);
            mPaint.setShader(null);
        } else {
            canvas.drawBitmap(bitmap, null, rect, mPaint);
        }
    }
}
