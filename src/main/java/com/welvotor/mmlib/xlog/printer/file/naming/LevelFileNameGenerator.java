/*
 * Names the log file after the record's level through LogLevel.getLevelName, ignores the
 * timestamp, and reports the name as changeable.
 */
package com.welvotor.mmlib.xlog.printer.file.naming;

import com.welvotor.mmlib.xlog.LogLevel;

/**
 * 每个级别写到不同文件
 */
public class LevelFileNameGenerator implements FileNameGenerator {
    @Override
    public String generateFileName(int level, long timestamp) {
        return LogLevel.getLevelName(level);
    }

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }
}
