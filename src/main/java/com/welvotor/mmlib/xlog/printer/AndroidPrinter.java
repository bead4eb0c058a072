package com.welvotor.mmlib.xlog.printer;

import android.util.Log;

/**
 * 使用 android.util.Log 打印，过长的消息分段输出
 */
public class AndroidPrinter implements Printer {

    static final int MAX_LENGTH_OF_SINGLE_MESSAGE = 4000;

    @Override
    public void println(int level, String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        int length = msg.length();
        if (length <= MAX_LENGTH_OF_SINGLE_MESSAGE) {
            Log.println(level, tag, msg);
            return;
        }
        int start = 0;
        while (start < length) {
            int end = Math.min(start + MAX_LENGTH_OF_SINGLE_MESSAGE, length);
            Log.println(level, tag, msg.substring(start, end));
            start = end;
        }
    }
}
