package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用的缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
 */
public class StorageUtils {

    private StorageUtils() {
    }

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
