package com.welvotor.mmlib.xlog.internal;

import com.welvotor.mmlib.xlog.flattener.DefaultFlattener;
import com.welvotor.mmlib.xlog.flattener.Flattener;
import com.welvotor.mmlib.xlog.printer.AndroidPrinter;
import com.welvotor.mmlib.xlog.printer.Printer;
import com.welvotor.mmlib.xlog.printer.file.backup.BackupStrategy;
import com.welvotor.mmlib.xlog.printer.file.backup.NeverBackupStrategy;
import com.welvotor.mmlib.xlog.printer.file.clean.CleanStrategy;
import com.welvotor.mmlib.xlog.printer.file.clean.NeverCleanStrategy;
import com.welvotor.mmlib.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.welvotor.mmlib.xlog.printer.file.naming.FileNameGenerator;

/**
 * 各组件未指定时使用的默认实现
 */
public class DefaultsFactory {

    private static final String DEFAULT_LOG_FILE_NAME = "log";

    public static Flattener createFlattener() {
        return new DefaultFlattener();
    }

    public static Printer createPrinter() {
        return new AndroidPrinter();
    }

    public static FileNameGenerator createFileNameGenerator() {
        return new ChangelessFileNameGenerator(DEFAULT_LOG_FILE_NAME);
    }

    public static BackupStrategy createBackupStrategy() {
        return new NeverBackupStrategy();
    }

    public static CleanStrategy createCleanStrategy() {
        return new NeverCleanStrategy();
    }
}
