package cn.symedor.brivirel.newsolution.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文本写成文件
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 把 data 写入 dirPath 下的 fileName（覆盖），返回文件路径；写入失败时返回 null
     */
    public static String outputFilePath(String data, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data.getBytes(Charset.forName("UTF-8")));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
