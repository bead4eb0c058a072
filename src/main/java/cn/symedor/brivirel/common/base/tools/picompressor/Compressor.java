package cn.symedor.brivirel.common.base.tools.picompressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按比例缩小到不超过 maxWidth x maxHeight，再以 JPEG 质量 quality 写入缓存目录下的新文件
 */
public class Compressor {

    private static volatile Compressor sDefault;

    private final File mDestinationDir;
    private final int mMaxWidth = 720;
    private final int mMaxHeight = 1280;
    private final int mQuality = 80;

    private Compressor(Context context) {
        mDestinationDir = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (sDefault == null) {
            synchronized (Compressor.class) {
                if (sDefault == null) {
                    sDefault = new Compressor(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sDefault;
    }

    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= mMaxWidth || options.outHeight / (sample * 2) >= mMaxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + file.getAbsolutePath());
        }
        float scale = Math.min(1f, Math.min((float) mMaxWidth / bitmap.getWidth(), (float) mMaxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        if (!mDestinationDir.exists()) {
            mDestinationDir.mkdirs();
        }
        File out = new File(mDestinationDir, file.getName());
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, fos);
            fos.flush();
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }
}
