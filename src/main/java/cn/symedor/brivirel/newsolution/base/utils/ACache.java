package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache under the app's cache folder: one file per key. Objects are stored serialized and
 * read back with getAsObject; a string is stored as plain text, so getAsObject answers null for it.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), CACHE_DIR);
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(value.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public synchronized void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            file(key).delete();
        } finally {
            close(out);
        }
    }

    /**
     * A JSONObject is not serializable: its text is stored, and getAsObject gives a JSONObject back.
     */
    public void put(String key, JSONObject value) {
        put(key, new JsonText(value.toString()));
    }

    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            Object o = in.readObject();
            if (o instanceof JsonText) {
                return new JSONObject(((JsonText) o).json);
            }
            return o;
        } catch (IOException | ClassNotFoundException | JSONException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static class JsonText implements Serializable {
        private static final long serialVersionUID = 1L;
        final String json;

        JsonText(String json) {
            this.json = json;
        }
    }
}
