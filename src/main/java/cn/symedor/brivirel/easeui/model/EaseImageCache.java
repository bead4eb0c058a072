package cn.symedor.brivirel.easeui.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Pictures already read, by path, kept up to an eighth of the memory the app may use.
 */
public class EaseImageCache {
    private static final EaseImageCache INSTANCE = new EaseImageCache();

    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static EaseImageCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String path) {
        return cache.get(path);
    }
}
