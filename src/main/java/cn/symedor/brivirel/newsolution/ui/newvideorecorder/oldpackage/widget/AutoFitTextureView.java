/*
 * A TextureView that trims its measured size to keep the width-to-height ratio given to
 * setAspectRatio, centred on neither side, just the largest box of that ratio inside the space
 * offered. Until both ratio parts are nonzero it takes the full offered size like a plain view.
 * Setting a ratio asks for a new layout pass, so onMeasure then recomputes the size.
 */
package cn.symedor.brivirel.newsolution.ui.newvideorecorder.oldpackage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * @功能描述 自动变更尺寸的TextureView
 */
public class AutoFitTextureView extends TextureView {

    // 长宽比是通过setAspectRatio来设置的，
    // 设置后请求重新布局（即，onMeasure()将被再次调用）
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置宽高比
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setAspectRatio(int width, int height) {

        // Zero is accepted and means no ratio, which onMeasure treats as filling the offered
        // space.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (0 == mRatioWidth || 0 == mRatioHeight) {

            setMeasuredDimension(width, height);
        } else {

            // Integer math truncates. Offered 1080x1920 with ratio 3:4: 1920*3/4 = 1440 exceeds
            // 1080, so width limits and the view becomes 1080x1440.
            if (width < height * mRatioWidth / mRatioHeight) {

                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {

                // Height limits here. Offered 1080x1200 with ratio 3:4: 1200*3/4 = 900, so the
                // view becomes 900x1200.
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
