package com.welvotor.mmlib.xlog;

import com.welvotor.mmlib.xlog.internal.DefaultsFactory;
import com.welvotor.mmlib.xlog.printer.Printer;

/**
 * 全局日志入口。未调用 {@link #init} 时以标签 X-LOG、全部级别、AndroidPrinter 打印。
 */
public class XLog {

    private static final String DEFAULT_TAG = "X-LOG";

    private static volatile String sTag = DEFAULT_TAG;
    private static volatile int sLogLevel = LogLevel.ALL;
    private static volatile Printer[] sPrinters = new Printer[]{DefaultsFactory.createPrinter()};
    private static volatile Logger sLogger = new Logger.Builder().build();

    private XLog() {
    }

    /**
     * 设置全局级别和打印机，之后的 XLog.x 调用和新建的日志器都使用它们
     */
    public static void init(int logLevel, Printer... printers) {
        sLogLevel = logLevel;
        if (printers != null && printers.length > 0) {
            sPrinters = printers;
        }
        sLogger = new Logger.Builder().build();
    }

    /**
     * 改变全局日志级别，立即生效
     */
    public static void logLevel(int logLevel) {
        sLogLevel = logLevel;
        sLogger = new Logger.Builder().build();
    }

    static String getTag() {
        return sTag;
    }

    static int getLogLevel() {
        return sLogLevel;
    }

    static Printer[] getPrinters() {
        return sPrinters;
    }

    public static Logger.Builder tag(String tag) {
        return new Logger.Builder().tag(tag);
    }

    public static Logger.Builder nb() {
        return new Logger.Builder().nb();
    }

    public static void v(Object object) {
        sLogger.v(object);
    }

    public static void v(String format, Object... args) {
        sLogger.v(format, args);
    }

    public static void d(Object object) {
        sLogger.d(object);
    }

    public static void d(String format, Object... args) {
        sLogger.d(format, args);
    }

    public static void i(Object object) {
        sLogger.i(object);
    }

    public static void i(String format, Object... args) {
        sLogger.i(format, args);
    }

    public static void w(Object object) {
        sLogger.w(object);
    }

    public static void w(String format, Object... args) {
        sLogger.w(format, args);
    }

    public static void e(Object object) {
        sLogger.e(object);
    }

    public static void e(String format, Object... args) {
        sLogger.e(format, args);
    }

    public static void json(String json) {
        sLogger.json(json);
    }

    /**
     * 与 android.util.Log 相同的调用形式，经由 XLog 的打印机输出
     */
    public static class Log {

        public static void i(String tag, String msg) {
            XLog.tag(tag).build().i(msg);
        }

        public static void e(String tag, String msg) {
            XLog.tag(tag).build().e(msg);
        }
    }
}
