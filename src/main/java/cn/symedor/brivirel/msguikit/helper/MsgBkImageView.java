/*
 * Shows an image scaled like CENTER_CROP but aligned to the top, so any overflow is cut only at
 * the bottom. Each constructor calls init, which sets the scale type through super. The overriding
 * setScaleType is empty, so later calls cannot change it. onDraw cancels the vertical offset that
 * centering would add.
 */
package cn.symedor.brivirel.msguikit.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MsgBkImageView extends AppCompatImageView {

    public MsgBkImageView(Context context) {
        super(context);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private final void init() {
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public final void setScaleType(ScaleType scaleType) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按CENTER_CROP缩放后让图片顶部对齐，超出的部分在底部被裁掉
        Drawable d = getDrawable();
        if (d != null) {
            int dwidth = d.getBounds().width();
            int dheight = d.getBounds().height();
            int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

            float transY;
            // Compares aspect ratios without division. A 200x100 drawable in a 100x100 view gives
            // 20000 > 10000, so it is scaled by height.
            if (dwidth * vheight > vwidth * dheight) {
                // 按高度缩放，竖直方向无需平移
                transY = 0;
            } else {
                // 按宽度缩放，抵消居中带来的竖直偏移
                transY = (vheight - dheight * ((float) vwidth / (float) dwidth)) * 0.5f;
            }

            canvas.save();
            // For a 100x200 drawable in a 100x100 view, transY is (100 - 200) * 0.5 = -50, and the
            // canvas moves down 49 px after truncation.
            canvas.translate(/* transX */ 0, -(int) (transY + 0.5f));
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
