/*
 * Extracts every entry of the zip archive at src into the directory des. Folder entries become
 * directories and file entries are streamed out in 1 KB chunks, with their parent folders created
 * first. Any entry whose resolved path lands outside des is logged and skipped. A read or write
 * error closes the open streams and is thrown to the caller.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.util.Log;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 描述：解压文件
 */

public class WebUnZipUtil {
    private static final String TAG = "WebUnZip";

    public static void unzip(String src, String des) throws Exception {
        // The stream is opened before the try, so a missing src throws straight away; once open,
        // it is closed in the finally block.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(src));
        int count = 0;
        try {
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                Log.d(TAG, "unzipping file: " + fileName);
                /*
                 * zip 归档文件中的文件路径使用 / 分隔，
                 * zip 文件中不会包含以 \ 分隔的文件路径，
                 * 因此不需要根据操作系统类型判断文件分隔方式，
                 * 使用 Linux 和 Windows 的路径分隔方式都是 /
                 */
                if (ze.isDirectory()) {
                    Log.d(TAG, fileName + "is a folder");
                    // str1 为去掉末尾分隔符后的文件夹路径
                    String str1 = fileName.substring(0, fileName.length() - 1);
                    File dir = new File(des + File.separator + str1);
                    if (!isInsideDir(des, dir)) {
                        XLog.e("skip entry outside target dir: " + fileName);
                        continue;
                    }

                    dir.mkdirs();
                    if (count == 0) {
                        dir.toString();
                    }
                    count++;
                    Log.d(TAG, "mkdir " + des + File.separator + str1);
                    continue;
                }
                Log.d(TAG, fileName + "is a normal file");
                // fileName may contain sub-folders, such as "js/app.js"; touch creates the missing
                // parent folders first.
                File file = new File(des + File.separator + fileName);
                if (!isInsideDir(des, file)) {
                    XLog.e("skip entry outside target dir: " + fileName);
                    continue;
                }
                file = touch(file);

                // A failed create is only logged; any error opening the stream below reaches the
                // outer catch and is rethrown.
                if (!file.exists()) {
                    XLog.e("创建文件失败");
                }
                OutputStream os = new FileOutputStream(file);
                try {
                    int line;
                    byte[] buf = new byte[1024];
                    // zis.read returns -1 at the end of the current entry, not the end of the
                    // archive, so each loop copies exactly one entry.
                    while ((line = zis.read(buf)) != -1) {
                        os.write(buf, 0, line);
                        os.flush();
                    }
                } catch (Exception e) {
                    XLog.e("Wirte file error " + e.getMessage());
                    // A write failure ends the whole extraction and is thrown to the caller, so a
                    // partial extraction is not mistaken for a complete one.
                    throw new Exception("file write error", e);
                } finally {
                    os.close();
                }

            }
        } catch (Exception e) {
            XLog.e("Wirte file error " + e.getMessage());
            throw e;
        } finally {
            zis.close();
        }
    }

    // 判断目标文件是否位于解压目录内，防止条目中的 ../ 路径写到目录之外
    private static boolean isInsideDir(String des, File target) throws IOException {
        // The trailing separator stops a sibling such as "/data/web2" from matching base
        // "/data/web". Canonical paths resolve "..", so the entry "../x" under "/data/web" becomes
        // "/data/x" and is rejected.
        String base = new File(des).getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

    // 如果文件不存在，则创建其父目录和该文件
    private static File touch(File file) {
        // An existing file is left as is here; its contents are replaced when the output stream
        // opens it.
        if (null == file)
            return null;
        if (!file.exists()) {
            mkParentDirs(file);
            try {
                file.createNewFile();
            } catch (Exception e) {
                XLog.e("js解压文件出错");
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The result is null when the file has no parent in its path.
     */
    private static File mkParentDirs(File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return parentFile;
    }
}
