package cn.symedor.brivirel.common.base.tools;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除本地数据、计算文件夹大小
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 删除文件夹里的全部内容（文件夹本身保留）
     */
    public static void deleteDir(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDir(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    /**
     * 文件或文件夹的大小（字节）
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数换成 B/KB/MB/GB/TB，保留两位小数，例如 1536 得到 "1.50KB"
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) value + units[0];
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
