/*
 * Writes a message to Android's log at a chosen level. It cuts the message into pieces of at most
 * 4000 characters, and each piece goes through its own Log call, in order, under the same tag.
 */
package com.welvotor.mmlib.mmutils.klog.klog;

import android.util.Log;

public class BaseLog {
    private static final int MAX_LENGTH = 4000;

    /**
     * 用最直接的方式打印原始信息
     *
     * @param type android log type
     * @param tag  日志 Tag
     * @param msg  打印内容为一行
     */
    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int length = msg.length();
        // For 9000 characters this is 2: the loop prints 0–4000 and 4000–8000, then 8000–9000 is
        // printed after it. At exactly 8000 the last piece is empty.
        int countOfSub = length / MAX_LENGTH;

        if (countOfSub > 0) {
            String sub;
            for (int i = 0; i < countOfSub; i++) {
                sub = msg.substring(index, index + MAX_LENGTH);
                printSub(type, tag, sub);
                index += MAX_LENGTH;
            }
            sub = msg.substring(index, length);
            printSub(type, tag, sub);
        } else {
            printSub(type, tag, msg);
        }
    }

    /**
     * 打印
     */
    private static void printSub(int type, String tag, String sub) {
        // Any level other than the five Log constants and Integer.MIN_VALUE matches no case, so
        // nothing is printed.
        switch (type) {
            case Log.VERBOSE: {
                Log.v(tag, sub);
                break;
            }
            case Log.DEBUG: {
                Log.d(tag, sub);
                break;
            }
            case Log.INFO: {
                Log.i(tag, sub);
                break;
            }
            case Log.WARN: {
                Log.w(tag, sub);
                break;
            }
            case Log.ERROR: {
                Log.e(tag, sub);
                break;
            }
            case Integer.MIN_VALUE: {
                Log.wtf(tag, sub);

                break;
            }
        }
    }
}
