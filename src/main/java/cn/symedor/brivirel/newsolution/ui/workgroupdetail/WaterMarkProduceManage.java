package cn.symedor.brivirel.newsolution.ui.workgroupdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 水印生成：两行文字（标题 + 姓名）斜铺满整块背景
 */
public class WaterMarkProduceManage {

    private static volatile WaterMarkProduceManage instance;

    public static WaterMarkProduceManage getInstance() {
        if (instance == null) {
            synchronized (WaterMarkProduceManage.class) {
                if (instance == null) {
                    instance = new WaterMarkProduceManage();
                }
            }
        }
        return instance;
    }

    private WaterMarkProduceManage() {
    }

    /**
     * 把水印设为控件背景，大小取控件大小，控件还没有测量时取屏幕大小
     */
    public void setWaterMarkTextBg(View view, Context context, String text, String nickName) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        view.setBackground(new BitmapDrawable(context.getResources(), getWaterMark(context, text, nickName, width, height)));
    }

    /**
     * 生成水印图片
     */
    public Bitmap getWaterMark(Context context, String text, String nickName, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1A000000"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        float lineHeight = paint.getFontSpacing();
        float textWidth = Math.max(paint.measureText(text == null ? "" : text), paint.measureText(nickName == null ? "" : nickName));
        float stepX = textWidth + lineHeight * 3;
        float stepY = lineHeight * 6;
        canvas.save();
        canvas.rotate(-20, width / 2f, height / 2f);
        int diagonal = (int) Math.sqrt((double) width * width + (double) height * height);
        for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += stepY) {
            for (float x = -diagonal / 2f; x < width + diagonal / 2f; x += stepX) {
                if (text != null) {
                    canvas.drawText(text, x, y, paint);
                }
                if (nickName != null) {
                    canvas.drawText(nickName, x, y + lineHeight, paint);
                }
            }
        }
        canvas.restore();
        return bitmap;
    }
}
