// Stand-in (plain) for the networkbench APM SDK's util.NetworkUtils2 (not served): the small helpers the trace code calls.
package com.networkbench.agent.impl.util;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class NetworkUtils2 {
    private static final long BLOCK_THRESHOLD_MS = 2000L;

    private NetworkUtils2() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static long getBlockThreshold() {
        return BLOCK_THRESHOLD_MS;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean isEnabled(int switchValue) {
        return switchValue == 1;
    }

    public static boolean shouldTrace(Context context) {
        return context != null && AgentManager.getInstance().isEnabled();
    }

    public static boolean shouldExitCustom() {
        return AgentManager.getInstance().isEnabled();
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static String encode(String value, boolean urlSafe) {
        if (value == null) {
            return "";
        }
        int flags = Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0);
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), flags);
    }
}
