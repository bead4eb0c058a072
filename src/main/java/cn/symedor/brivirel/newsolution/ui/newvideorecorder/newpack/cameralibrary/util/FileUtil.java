package cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the camera/recorder: everything goes under DST_FOLDER_NAME on external storage.
 */
public class FileUtil {

    public static final String DST_FOLDER_NAME = "BriviRelCamera";

    /**
     * Writes the bitmap as JPEG under DST_FOLDER_NAME/dir and gives its path, or "" when it could
     * not be written.
     */
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + DST_FOLDER_NAME + File.separator + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            XLog.e("创建文件夹失败 " + folder);
            return "";
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            XLog.e("保存图片失败 " + e.getMessage());
            return "";
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
