// Stand-in (plain) for the weex SDK's WXFileUtils (com.taobao.weex.utils, not served): reads a JS bundle from a file path, else from the app's
// assets; null when neither exists.
package com.taobao.weex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WXFileUtils {
    private WXFileUtils() {
    }

    public static String loadFileOrAsset(String path, Context context) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            File file = new File(path);
            InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
