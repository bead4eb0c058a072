package com.welvotor.mmlib.xlog.printer.file.clean;

import java.io.File;

/**
 * 清除策略
 */
public interface CleanStrategy {

    /**
     * 日志文件是否需要删除
     *
     * @param file 日志文件
     * @return true - 删除， false - 不删除
     */
    boolean shouldClean(File file);
}
