package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Picture file helpers of the camera screens.
 */
public class FileUtils {

    /**
     * The bitmap as JPEG, quality lowered until it is at most 500 KB (or quality 10).
     */
    public static ByteArrayOutputStream compress(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length > 500 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }
}
