/*
 * Marks a log file for deletion once its age exceeds a fixed limit in milliseconds; the age is the
 * current time minus the file's last-modified time.
 */
package com.welvotor.mmlib.xlog.printer.file.clean;

import java.io.File;

/**
 * 按文件的最后修改时间清除
 */
public class FileLastModifiedCleanStrategy implements CleanStrategy {

    private long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    /**
     * 当前时间与文件最后修改时间差超过maxTimeMillis，就删除
     *
     * @param file 日志文件
     * @return true - 删除， false - 不删除
     */
    @Override
    public boolean shouldClean(File file) {
        long currentTime = System.currentTimeMillis();
        long lastModified = file.lastModified(); //文件的最后修改时间
        // The test is strictly greater, so with a 1000 ms limit a file aged exactly 1000 ms is
        // kept. File.lastModified returns 0 for a missing file, so that file's age counts as the
        // whole current time.
        return currentTime - lastModified > maxTimeMillis;
    }
}
