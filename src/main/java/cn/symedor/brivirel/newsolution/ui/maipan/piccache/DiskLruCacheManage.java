package cn.symedor.brivirel.newsolution.ui.maipan.piccache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.symedor.brivirel.UnionApplication;

import com.jakewharton.disklrucache.DiskLruCache;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Disk cache of the file cloud's pictures: a download is stored under its key and read back as a
 * bitmap, type 0 as a thumbnail, any other type at full size.
 */
public class DiskLruCacheManage {

    private static final long MAX_SIZE = 50 * 1024 * 1024;
    private static final int THUMB_SIZE = 200;
    private static DiskLruCacheManage instance;
    private DiskLruCache diskLruCache;

    private DiskLruCacheManage() {
        Context context = UnionApplication.getContext();
        try {
            File dir = new File(context.getCacheDir(), "mcloud_pic");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            diskLruCache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            XLog.e("打开图片缓存失败" + e.getMessage());
        }
    }

    public static DiskLruCacheManage getInstance() {
        if (instance == null) {
            synchronized (DiskLruCacheManage.class) {
                if (instance == null)
                    instance = new DiskLruCacheManage();
            }
        }
        return instance;
    }

    private String cacheKey(String key) {
        return String.valueOf(key).toLowerCase().replaceAll("[^a-z0-9_-]", "_");
    }

    /**
     * Downloads url into the cache under key; a failed download leaves no entry.
     */
    public void saveInDiskLruCache(String key, String url) {
        if (diskLruCache == null || url == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(cacheKey(key));
            if (editor == null) {
                return;
            }
            OutputStream out = editor.newOutputStream(0);
            if (download(url, out)) {
                editor.commit();
            } else {
                editor.abort();
            }
            diskLruCache.flush();
        } catch (IOException e) {
            XLog.e("图片缓存写入失败" + e.getMessage());
            try {
                if (editor != null) editor.abort();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean download(String urlString, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            out = new BufferedOutputStream(outputStream, 8 * 1024);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (IOException e) {
            XLog.e("下载图片失败" + e.getMessage());
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * The cached picture of key, or null when it is not cached or does not decode.
     */
    public Bitmap getBitmap(String key, int type) {
        if (diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(cacheKey(key));
            if (snapshot == null) {
                return null;
            }
            InputStream in = snapshot.getInputStream(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (type == 0) {
                options.inSampleSize = 4;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            snapshot.close();
            if (bitmap != null && type == 0 && (bitmap.getWidth() > THUMB_SIZE || bitmap.getHeight() > THUMB_SIZE)) {
                float scale = Math.min((float) THUMB_SIZE / bitmap.getWidth(), (float) THUMB_SIZE / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        } catch (IOException e) {
            XLog.e("读取图片缓存失败" + e.getMessage());
        }
        return null;
    }
}
