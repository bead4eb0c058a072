/*
 * Backup strategy that answers false for every file, so nothing is backed up.
 */
package com.welvotor.mmlib.xlog.printer.file.backup;

import java.io.File;

/**
 * 从来不备份
 */
public class NeverBackupStrategy implements BackupStrategy {

    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
