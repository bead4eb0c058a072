/*
 * Provides debugging helpers that describe the current thread. They build a readable stack trace,
 * summarize the thread's name, id and group, and check whether the caller is on the Android main
 * thread by comparing thread ids with the main Looper's thread.
 */
package com.welvotor.mmlib.mmutils;

import android.os.Looper;

public class XZThreadUtils {

    /**
     * Each frame becomes a "\r\n\t"-prefixed line of the form Class.method(File:line), starting
     * from the innermost frame. The frames for this method and for getStackTrace itself are
     * included.
     */
    public static String stackTrace() {
        StackTraceElement[] list = Thread.currentThread().getStackTrace();
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            str.append("\r\n\t");
            str.append(list[i].getClassName());
            str.append(".");
            str.append(list[i].getMethodName());
            str.append("(");
            str.append(list[i].getFileName());
            str.append(":");
            str.append(list[i].getLineNumber());
            str.append(")");
        }
        return str.toString();
    }

    public static String threadInfo() {

        boolean isMainThread = isInMainThread();
        String strThreadID = Thread.currentThread().getName();
        // getThreadGroup() can return null for a thread that has finished, but the current thread
        // is always running here.
        String strgroup = Thread.currentThread().getThreadGroup().toString();
        return "CurrentThread isMainThread=" + isMainThread + "，threadID=" + Thread.currentThread().getId() + "，threadName" + strThreadID + "，threadGroup" + strgroup;
    }

    /**
     * 通过比较当前线程与主线程的ID判断是否在主线程
     */
    public static boolean isInMainThread() {
        // Comparing ids works from any thread, because Looper.getMainLooper() is always available
        // once the Android process has started.
        long threadID = Thread.currentThread().getId();
        long mainThreadID = Looper.getMainLooper().getThread().getId();
        return threadID == mainThreadID;
    }
}
