/*
 * Captures the current activity's window as a bitmap cropped to one panel, writes bitmaps as PNG
 * files and asks the media scanner to index each file it writes. takeScreenShot feeds both
 * savePic, which picks a DCIM location from a bare name, and bitMapToPicFile, which takes a full
 * path; shotBitmap and isSavePicFile chain capture and save. The static fileExitsSave is set only
 * by savePic and read by getSavePicPath, so that path always reflects the latest savePic result.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtils {

    /**
     * Holds the last file written by savePic, is null until the first call and is shared by every
     * caller.
     */
    private static File fileExitsSave;

    /**
     * 截图
     *
     * @param activity
     * @return
     */
    public static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();

        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
        // the whole decor view, status bar included.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // 获取状态栏高度
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible frame gives the status bar height.
        int statusBarHeight = frame.top;

        // 获取屏幕长和高
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 去掉标题栏
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.llyt_DeviceQrCode);
        // The crop starts at x 0 below the status bar plus the header, so with a 60 px status bar
        // and a 150 px header it begins at y 210, spans the display width and is as tall as the QR
        // code layout.
        Bitmap b = Bitmap.createBitmap(bitmap, 0,
                statusBarHeight + ((RelativeLayout) activity.findViewById(R.id.rlyt_header)).getHeight(),
                width, layout.getHeight());
        return b;
    }

    /**
     * 保存到sdcard
     *
     * @param b
     */
    public static boolean savePic(Bitmap b, String strFileName, Activity activity) {
        try {
            String fileSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

            // 相机路径不存在就放在DCIM文件夹
            File fileExsitDcim = new File(fileSavePath + "/Camera");
            // Files go to DCIM/Camera when that folder exists, otherwise straight into DCIM, named
            // as the given name plus .png.
            if (fileExsitDcim.exists()) {
                File fileDcim = new File(fileSavePath + "/Camera/" + strFileName + ".png");
                FileOutputStream fos = new FileOutputStream(fileDcim);
                if (null != fos) {
                    // PNG is lossless, so the quality value 90 has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                }

                fileExitsSave = new File(fileSavePath + "/Camera/" + strFileName + ".png");
                // Success is judged by the file existing afterwards; only then is the scan
                // broadcast sent and true returned.
                if (fileExitsSave.exists()) {
                    //通知系统添加到媒体库中
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(fileExitsSave);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                    return true;
                }
            } else {
                File fileDcim = new File(fileSavePath + "/" + strFileName + ".png");
                FileOutputStream fos = new FileOutputStream(fileDcim);
                if (null != fos) {
                    b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                }
                fileExitsSave = new File(fileSavePath + "/" + strFileName + ".png");
                if (fileExitsSave.exists()) {
                    //通知系统添加到媒体库中
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(fileExitsSave);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                    return true;
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when writing threw or the file was not found after writing.
        return false;
    }

    /**
     * 截屏保存
     *
     * @param activity
     * @param strFileName
     */
    public static boolean shotBitmap(Activity activity, String strFileName) {
        return savePic(takeScreenShot(activity), strFileName, activity);
    }

    /**
     * 保存bitmap 到SD 卡
     * @param bitmap
     * @param strFileName
     * @param activity
     * @return
     */
    public static boolean bitMapToPicFile(Bitmap bitmap, String strFileName, Activity activity) {
        try {
            // Here strFileName is a full path, not a bare name, and any existing file there is
            // deleted before it is rewritten.
            File sdCardFile = new File(strFileName);
            if(sdCardFile.exists()){
                sdCardFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(sdCardFile);
            if(null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
            // This path is never stored in fileExitsSave, so getSavePicPath does not see files
            // written here.
            File fileDcim = new File(strFileName);
            if (fileDcim.exists()) {
                //通知系统添加到媒体库中
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(fileDcim);
                intent.setData(uri);
                activity.sendBroadcast(intent);
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存bitmap 到SD 卡
     * @param strFileName
     * @param activity
     * @return
     */
    public static boolean isSavePicFile(Activity activity,String strFileName) {
        return bitMapToPicFile(takeScreenShot(activity), strFileName, activity);
    }

    /**
     * 获取保存的图片路径
     * @return
     */
    public static String getSavePicPath() {
        String fileSavePath = "";
        // Returns an empty string when savePic has not produced a file yet or that file has since
        // been removed.
        if (fileExitsSave != null && fileExitsSave.exists()) {
            fileSavePath = fileExitsSave.getAbsolutePath();
        }
        return fileSavePath;
    }

}
