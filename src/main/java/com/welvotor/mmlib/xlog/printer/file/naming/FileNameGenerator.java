package com.welvotor.mmlib.xlog.printer.file.naming;

/**
 * 文件名称生成
 */
public interface FileNameGenerator {

    /**
     * Generate a file name which will be used to create log file.
     *
     * @param level     日志级别
     * @param timestamp 时间戳
     * @return 文件名称
     */
    String generateFileName(int level, long timestamp);

    /**
     * Is file name changeable.
     *
     * @return <ul>
     * <li>true, this generator will generate different file names according to the level and timestamp given, among different levels or timestamps</li>
     * <li>false, this generator will generate the same file name, no matter level and timestamp given.</li>
     * </ul>
     */
    boolean isFileNameChangeable();
}
