/*
 * Prints each log record to standard output: the flattener turns level, tag and message into one
 * text line, and println writes that line followed by a line separator.
 */
package com.welvotor.mmlib.xlog.printer;

import com.welvotor.mmlib.xlog.flattener.Flattener;
import com.welvotor.mmlib.xlog.internal.DefaultsFactory;

/**
 * 使用标准输出（System.out）来打印
 */
public class ConsolePrinter implements Printer {

    private Flattener flattener;

    public ConsolePrinter() {
        this.flattener = DefaultsFactory.createFlattener();
    }

    public ConsolePrinter(Flattener flattener) {
        // The flattener must be non-null, because println calls it on every record.
        this.flattener = flattener;
    }

    /**
     * 写一条日志
     *
     * @param level 日志级别
     * @param tag   标签
     * @param msg   消息内容
     */
    @Override
    public void println(int level, String tag, String msg) {
        String formatMessage = flattener.flatten(level, tag, msg).toString();
        System.out.println(formatMessage);
    }
}
