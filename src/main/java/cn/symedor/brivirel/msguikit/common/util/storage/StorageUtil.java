package cn.symedor.brivirel.msguikit.common.util.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the message kit keeps its files (voice, pictures, thumbnails): the app cache folder the options name, or
 * the app's own cache folder.
 */
public class StorageUtil {
    private static File rootDir;

    public static void init(Context context, String appCacheDir) {
        rootDir = TextUtils.isEmpty(appCacheDir) ? context.getCacheDir() : new File(appCacheDir);
        rootDir.mkdirs();
    }
}
