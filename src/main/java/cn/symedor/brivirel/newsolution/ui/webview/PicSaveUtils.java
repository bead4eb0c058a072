/*
 * Writes raw image bytes to "<filePath>/<fileName>.png" unless that file already exists, creating
 * the directory first if needed. For example, "/x" and "icon" give "/x/icon.png", and write errors
 * are logged and swallowed.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicSaveUtils {
    public static  void savaBitmap(String filePath,String fileName,byte[] imgData1){
        File sdCard = new File(filePath);
        // mkdir creates only the last directory level. If it fails, the stream constructor below
        // throws, and that error is caught and logged.
        if (!sdCard.exists()) {
            sdCard.mkdir();
        }
        String myjpgfile = filePath + "/"  + fileName + ".png";
        File file = new File(myjpgfile);
        // 判断文件是否存在，如果不存在就新建一个
        if (!file.exists()) {
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(myjpgfile);
                fOut.write(imgData1);
                XLog.i("标题栏右侧的图标已保存到：" + myjpgfile);
            } catch (IOException e) {
                e.printStackTrace();
                XLog.e("标题栏右侧的图标保存出错");
            }finally{
                if(fOut!=null){
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
