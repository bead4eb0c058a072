package com.welvotor.mmlib.xlog.printer.file.backup;

import java.io.File;

/**
 * 日志文件备份策略
 */
public interface BackupStrategy {

    /**
     * 某个日志文件是否需要备份
     *
     * @param file 日志文件
     * @return true - 备份， false - 不备份
     */
    boolean shouldBackup(File file);
}
