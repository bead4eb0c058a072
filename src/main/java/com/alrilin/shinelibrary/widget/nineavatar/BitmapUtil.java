package com.alrilin.shinelibrary.widget.nineavatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 组合头像用到的位图处理
 */
public class BitmapUtil {

    /**
     * 把各张图按对应格子的位置画到一张白底的方图上；方图边长取所有格子的最右/最下边界。空图跳过。
     */
    public static Bitmap getCombineBitmaps(List<MyBitmapEntity> mEntityList, Bitmap[] bitmaps) {
        float size = 0;
        for (MyBitmapEntity entity : mEntityList) {
            size = Math.max(size, Math.max(entity.x + entity.width, entity.y + entity.height));
        }
        int side = Math.max(1, (int) Math.ceil(size));
        Bitmap newBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < bitmaps.length && i < mEntityList.size(); i++) {
            if (bitmaps[i] != null) {
                MyBitmapEntity entity = mEntityList.get(i);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmaps[i], Math.max(1, (int) entity.width), Math.max(1, (int) entity.height), true);
                canvas.drawBitmap(scaled, entity.x, entity.y, null);
            }
        }
        return newBitmap;
    }

    /**
     * 按原尺寸解码资源图片
     */
    public static Bitmap getScaleBitmap(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * 以 PNG 保存到应用缓存目录下 nineavatar/名称.png
     */
    public static void saveMyBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "nineavatar");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
