/*
 * Always yields the one file name given at construction, ignores level and timestamp, and reports
 * that the name cannot change.
 */
package com.welvotor.mmlib.xlog.printer.file.naming;

/**
 * Name of file never changed.
 */
public class ChangelessFileNameGenerator implements FileNameGenerator {

    private final String fileName;

    public ChangelessFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String generateFileName(int level, long timestamp) {
        return fileName;
    }

    @Override
    public boolean isFileNameChangeable() {
        return false;
    }
}
