/*
 * Shared constants for the Hydra client: a logger tagged HYDRA_CLIENT that prints through the
 * Android printer with no border, stack trace or thread name, plus the RPC timeout, pull tag and
 * page size.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.xlog.Logger;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.welvotor.mmlib.xlog.printer.AndroidPrinter;
import com.welvotor.mmlib.xlog.printer.Printer;

public class HydraDefine {

    /**
     * Read once when HYLOG is built, so changing it later does not retag that logger.
     */
    public static String LOG_TAG = "HYDRA_CLIENT";

    private static Printer androidPrinter = new AndroidPrinter();
    private static DefaultStackTraceFormatter stackTraceFormatter =  new DefaultStackTraceFormatter();

    /** 输出日志 */
    public static Logger HYLOG = XLog.tag(LOG_TAG)
            .logLevel(3)
            .nb()       // 不打印边框
            .nst()      // 不显示堆栈跟踪
            .nt()       // 不显示线程名
            .printers(androidPrinter) //指定需要使用的 Printer
            .build();

    /** hy特殊拉取单用消息功能时使用的 */
    public static String HYDRA_PULL_TAG = "hydra_pull_";

    /** Rpc调用时,整体超时时长 */
    public static long HYDRA_RPC_TIMEOUT = 30 * 1000; // 30s

    /** hydra在拉取消息时的时候每一页多少个   */
    public static int PULL_MSG_PAGE_COUNT = 10;


}
