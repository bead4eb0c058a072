// Stand-in for blankj utilcode's ZipUtils (com.blankj.utilcode.util; the served 1.30.7 needs AndroidX, which cannot be linked beside support 28): zips one file or folder, and unzips an archive into a folder (entries leaving the folder
// are refused).
package com.blankj.utilcode.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private static final int BUFFER_LEN = 8192;

    private ZipUtils() {
    }

    public static boolean zipFile(String srcFilePath, String zipFilePath) throws IOException {
        if (srcFilePath == null || zipFilePath == null) {
            return false;
        }
        File src = new File(srcFilePath);
        if (!src.exists()) {
            return false;
        }
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            return zip(src, "", zos);
        } finally {
            zos.close();
        }
    }

    private static boolean zip(File src, String rootPath, ZipOutputStream zos) throws IOException {
        String name = rootPath.isEmpty() ? src.getName() : rootPath + "/" + src.getName();
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            if (files == null || files.length == 0) {
                zos.putNextEntry(new ZipEntry(name + '/'));
                zos.closeEntry();
            } else {
                for (File file : files) {
                    if (!zip(file, name, zos)) {
                        return false;
                    }
                }
            }
            return true;
        }
        InputStream in = new BufferedInputStream(new FileInputStream(src));
        try {
            zos.putNextEntry(new ZipEntry(name));
            copy(in, zos);
            zos.closeEntry();
        } finally {
            in.close();
        }
        return true;
    }

    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        if (zipFilePath == null || destDirPath == null) {
            return null;
        }
        File destDir = new File(destDirPath);
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        List<File> files = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                files.add(file);
                if (entry.isDirectory()) {
                    if (!file.isDirectory() && !file.mkdirs()) {
                        return null;
                    }
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    return null;
                }
                InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER_LEN];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
