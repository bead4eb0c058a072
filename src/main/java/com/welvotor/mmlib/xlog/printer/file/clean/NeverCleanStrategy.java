/*
 * Clean strategy that answers false for every file, so no log file is deleted.
 */
package com.welvotor.mmlib.xlog.printer.file.clean;

import java.io.File;

/**
 * 从来不删除
 */
public class NeverCleanStrategy implements CleanStrategy {

    @Override
    public boolean shouldClean(File file) {
        return false;
    }
}
