package cn.symedor.brivirel.newsolution.ui.update.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK and tells whether a complete one is already on disk.
 */
public class DownloadManager {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * True when the file exists and the package manager can read it as an APK.
     */
    public static boolean checkAPKIsExists(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null;
    }

    /**
     * Blocking download of url into target; the partial file is removed on failure.
     */
    public static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        }
    }
}
