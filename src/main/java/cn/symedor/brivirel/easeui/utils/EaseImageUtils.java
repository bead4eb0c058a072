package cn.symedor.brivirel.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Pictures of the chat: where a picture's thumbnail is kept and how a picture is read at the size it is shown.
 */
public class EaseImageUtils {

    /** The thumbnail of a picture lies beside it, its name prefixed with "th". */
    public static String getThumbnailImagePath(String imagePath) {
        File image = new File(imagePath);
        return new File(image.getParentFile(), "th" + image.getName()).getAbsolutePath();
    }

    /** Reads the picture scaled down (by a power of two) to about the given size. */
    public static Bitmap decodeScaleImage(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
