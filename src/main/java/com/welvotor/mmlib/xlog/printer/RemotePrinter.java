/*
 * A Printer that discards every record, because println has an empty body.
 */
package com.welvotor.mmlib.xlog.printer;

public class RemotePrinter implements Printer {
    @Override
    public void println(int level, String tag, String msg) {
        // 空实现，不输出任何内容
    }
}
