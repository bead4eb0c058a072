/*
 * Builds five loggers, one per tag, all with log level 3, the same nb, nst and nt display options,
 * and one shared AndroidPrinter. They are created once by static initializers when the class first
 * loads. ConsistentHash, for one, takes TIMER_LOG.
 */
package com.welvotor.mmlib.mmutils;

import com.welvotor.mmlib.xlog.Logger;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xlog.printer.AndroidPrinter;
import com.welvotor.mmlib.xlog.printer.Printer;

/**
 *
 * 自定义log 来区分不同类型的log
 */

public class LogConfig {
    /**
     * The tags are read when the loggers are built at class load. Assigning a new value to these
     * public fields later does not retag an existing logger.
     */
    public static String ACK_LOG_TAG = "ACK_READED";
    public static String HTTP_LOG_TAG = "HTTP_LOG";
    public static String SIMG_LOG_TAG = "S_IMAGE";
    public static String TIMER_LOG_TAG = "TIMER_LOG";
    public static String WC_LOG_TAG = "WCDB_LOG";

    /**
     * Must stay above the loggers because static fields initialize in textual order. Moved below
     * them, printers() would receive null.
     */
    private static Printer androidPrinter = new AndroidPrinter();
    public static Logger SIMAGELOG =
            XLog.tag(SIMG_LOG_TAG)
                    .logLevel(3)
                    .nb()                                                   //不显示类的边框
                    .nst()                                                  //不显示堆栈
                    .nt()                                                   //不显示线程信息
                    .printers(androidPrinter).build();

    public static Logger ACK_LOG =
            XLog.tag(ACK_LOG_TAG)
                    .logLevel(3)
                    .nb()                                                   //不显示类的边框
                    .nst()                                                  //不显示堆栈
                    .nt()                                                   //不显示线程信息
                    .printers(androidPrinter).build();

    public static Logger WC_LOG =
            XLog.tag(WC_LOG_TAG)
                    .logLevel(3)
                    .nb()                                                   //不显示类的边框
                    .nst()                                                  //不显示堆栈
                    .nt()                                                   //不显示线程信息
                    .printers(androidPrinter).build();

    public static Logger HTTP_LOG =
            XLog.tag(HTTP_LOG_TAG)
                    .logLevel(3)
                    .nb()                                                   //不显示类的边框
                    .nst()                                                  //不显示堆栈
                    .nt()                                                   //不显示线程信息
                    .printers(androidPrinter).build();

    /**
     * ConsistentHash uses this logger for its null-key warning.
     */
    public static Logger TIMER_LOG =
            XLog.tag(TIMER_LOG_TAG)
                    .logLevel(3)
                    .nb()                                                   //不显示类的边框
                    .nst()                                                  //不显示堆栈
                    .nt()                                                   //不显示线程信息
                    .printers(androidPrinter).build();

}
