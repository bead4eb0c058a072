package cn.symedor.brivirel.newsolution.ui.update.utils;

import cn.symedor.brivirel.UnionApplication;

import java.io.File;

/**
 * Where downloaded APKs are kept.
 */
public class FileHelper {

    /**
     * The APK cache folder, ending with a separator so a file name can be appended.
     */
    public static String getDownloadApkCachePath() {
        File dir = new File(UnionApplication.getContext().getCacheDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
