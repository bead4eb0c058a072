package com.welvotor.mmlib.mmutils.klog;

import android.util.Log;

import com.welvotor.mmlib.mmutils.klog.klog.BaseLog;
import com.welvotor.mmlib.mmutils.klog.klog.JsonLog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 带调用位置的日志。只有一个参数时用默认标签；有多个参数时第一个是标签，
 * 第二个是消息（其中的 {} 依次由后面的参数替换，多出的参数用空格接在后面）。
 */
public class KLog {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private static final String DEFAULT_TAG = "KLog";
    private static final String SUFFIX = ".java";

    public static void v(Object msg) {
        printLog(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, Object... objects) {
        printLog(Log.VERBOSE, tag, objects);
    }

    public static void d(Object msg) {
        printLog(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        printLog(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        printLog(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        printLog(Log.INFO, tag, objects);
    }

    public static void w(Object msg) {
        printLog(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        printLog(Log.WARN, tag, objects);
    }

    public static void e(Object msg) {
        printLog(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        printLog(Log.ERROR, tag, objects);
    }

    public static void json(String jsonFormat) {
        JsonLog.printJson(DEFAULT_TAG, jsonFormat == null ? "null" : jsonFormat, callerInfo());
    }

    private static void printLog(int type, String tag, Object... objects) {
        String finalTag = (tag == null || tag.length() == 0) ? DEFAULT_TAG : tag;
        BaseLog.printDefault(type, finalTag, callerInfo() + message(objects));
    }

    private static String message(Object... objects) {
        if (objects == null) {
            return "null";
        }
        if (objects.length == 0) {
            return "";
        }
        int next = 1;
        String first = stringOf(objects[0]);
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int at;
        while (next < objects.length && (at = first.indexOf("{}", from)) >= 0) {
            sb.append(first, from, at).append(stringOf(objects[next++]));
            from = at + 2;
        }
        sb.append(first.substring(from));
        for (; next < objects.length; next++) {
            sb.append(' ').append(stringOf(objects[next]));
        }
        return sb.toString();
    }

    private static String stringOf(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) object).printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        return object.toString();
    }

    /**
     * 调用者位置，如 [ (Foo.java:12)#bar ]
     */
    private static String callerInfo() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className.equals(KLog.class.getName()) || className.equals(Thread.class.getName())
                    || className.equals("dalvik.system.VMStack")) {
                continue;
            }
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            int inner = simpleName.indexOf('$');
            if (inner > 0) {
                simpleName = simpleName.substring(0, inner);
            }
            int line = element.getLineNumber() < 0 ? 0 : element.getLineNumber();
            return "[ (" + simpleName + SUFFIX + ":" + line + ")#" + element.getMethodName() + " ] ";
        }
        return "";
    }
}
