/*
 * Helpers for inspecting the calling thread on Android: whether it is the main looper's thread,
 * and a formatted dump of its current stack.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.threadfactory;

import android.os.Looper;

public class KKThreadUtils {

    public static String threadInfo(){
        boolean isMainThread = isInMainThread();
        String threadName = Thread.currentThread().getName();
        String threadGroup = Thread.currentThread().getThreadGroup().toString();

        String message = "CurrentThread isMainThread={}  threadID={} threadName={} threadGroup={}";
        return  message;
    }

    public static boolean isInMainThread(){
        long mainId = Looper.getMainLooper().getThread().getId();
        long currentId = Thread.currentThread().getId();
        // Compares thread ids, so the result is true only on the thread that owns the main Looper.
        return currentId == mainId;
    }

    public static String stackTrace() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < elements.length; i++){
            // Each frame goes on a new tab-indented line as Class.method(File:line).
            s.append("\r\n\t").append(elements[i].getClassName()).append(".").append(elements[i].getMethodName())
                    .append("(").append(elements[i].getFileName()).append(":").append(elements[i].getLineNumber()).append(")");
        }
        return s.toString();
    }

}
