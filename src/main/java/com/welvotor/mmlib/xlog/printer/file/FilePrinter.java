package com.welvotor.mmlib.xlog.printer.file;

import com.welvotor.mmlib.xlog.flattener.Flattener;
import com.welvotor.mmlib.xlog.internal.DefaultsFactory;
import com.welvotor.mmlib.xlog.internal.SystemCompat;
import com.welvotor.mmlib.xlog.printer.Printer;
import com.welvotor.mmlib.xlog.printer.file.backup.BackupStrategy;
import com.welvotor.mmlib.xlog.printer.file.clean.CleanStrategy;
import com.welvotor.mmlib.xlog.printer.file.naming.FileNameGenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把日志逐行写入文件夹里的文件。文件名由 FileNameGenerator 决定，
 * 打开新文件时按 CleanStrategy 删除旧文件，写入前按 BackupStrategy 把当前文件改名为 .bak。
 */
public class FilePrinter implements Printer {

    static final String BACKUP_SUFFIX = ".bak";

    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final Flattener flattener;

    private String lastFileName;
    private File logFile;
    private BufferedWriter writer;

    FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = DefaultsFactory.createFileNameGenerator();
        backupStrategy = DefaultsFactory.createBackupStrategy();
        cleanStrategy = DefaultsFactory.createCleanStrategy();
        flattener = DefaultsFactory.createFlattener();
    }

    @Override
    public synchronized void println(int level, String tag, String msg) {
        String fileName = fileNameGenerator.generateFileName(level, System.currentTimeMillis());
        if (fileName == null || fileName.trim().length() == 0) {
            return;
        }
        if (writer == null || !fileName.equals(lastFileName)) {
            closeWriter();
            cleanLogFiles();
            if (!open(fileName)) {
                return;
            }
        }
        if (backupStrategy.shouldBackup(logFile)) {
            closeWriter();
            File backupFile = new File(folderPath, lastFileName + BACKUP_SUFFIX);
            if (backupFile.exists()) {
                backupFile.delete();
            }
            logFile.renameTo(backupFile);
            if (!open(lastFileName)) {
                return;
            }
        }
        try {
            writer.write(flattener.flatten(level, tag, msg).toString());
            writer.write(SystemCompat.lineSeparator);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean open(String fileName) {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        lastFileName = fileName;
        logFile = new File(folder, fileName);
        try {
            writer = new BufferedWriter(new FileWriter(logFile, true));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            writer = null;
            return false;
        }
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            writer = null;
        }
    }

    private void cleanLogFiles() {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (cleanStrategy.shouldClean(file)) {
                file.delete();
            }
        }
    }

    public static class Builder {

        private final String folderPath;

        /**
         * @param folderPath 日志文件所在的文件夹，不存在时自动创建
         */
        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
