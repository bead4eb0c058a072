/*
 * Keeps one process-wide GQCameraManager that links a caller to the camera screen and stores its
 * shots. show saves the calling activity and callback and opens the camera route with maxNum; the
 * camera screen then calls savePhoto once per shot and completeTakePhoto on confirm, which hands
 * the callback the private-copy paths. savePhoto compresses each bitmap once and writes the same
 * bytes twice: to the public DCIM folder, followed by a media-scan broadcast, and to a per-client
 * folder under the app's files directory. show must run before savePhoto, since the file and
 * broadcast steps use the stored activity.
 */
package cn.symedor.brivirel.newsolution.ui.gqcameraactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.FileUtils;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GQCameraManager {

    /**
     * volatile together with the second null check inside the lock keeps getInstance from handing
     * out a partly built instance or creating two.
     */
    private volatile static GQCameraManager instance;

    //相机拍完照上下文
    private Activity mActivity;

    //回调操作
    private TakePhotoCompleteCallBack callBack;

    public static GQCameraManager getInstance() {
        if (instance == null) {
            synchronized (GQCameraManager.class) {
                if (instance == null) {
                    instance = new GQCameraManager();
                }
            }
        }
        return instance;
    }

    //保存回调并打开相机页面
    public void show(Activity mActivity, int maxNum, TakePhotoCompleteCallBack callBack) {
        // A later show replaces the previous activity and callback, so only the latest caller
        // hears the result.
        this.callBack = callBack;
        this.mActivity = mActivity;
        String gqCameraAty = RouteTableConstant.getGqCameraAty(maxNum);
        UIRouter.getInstance().openUri(mActivity, gqCameraAty, null);
    }


    //拍摄完成之后回调结果
    public void completeTakePhoto(ArrayList<PhotoModel> list) {
        ArrayList<String> result = new ArrayList<>();
        for (PhotoModel photoModel : list) {
            result.add(photoModel.getLocalPath());
        }

        // With no callback stored the paths are built and dropped; an empty list is still
        // delivered when no photos were kept.
        if (callBack != null) {
            callBack.onResult(result);
        }
    }

    //保存图片(进出入强缓存目录和相册中)
    static int index = 0;

    /**
     * Returns a model whose paths are set only when both writes succeed; otherwise both stay null.
     */
    public PhotoModel savePhoto(Bitmap bitmap) {
        index += 1;
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        arrayList.add(bitmap);
        ArrayList<byte[]> bytes = compressImage(arrayList);
        byte[] bytes1 = bytes.get(0);
        String photoName = makeFileName(index);
        String sysDCIMFilePath = makeFileAbsPath(sysDCIMPath(), photoName);
        String loacalFilePath = makeFileAbsPath(saveImgPath(), photoName);
        boolean sysAdd = saveFile(bytes1, sysDCIMFilePath, 1);
        boolean localAdd = saveFile(bytes1, loacalFilePath, 0);
        PhotoModel photoModel = new PhotoModel();
        if (sysAdd && localAdd) {
            photoModel.setSysDCIMPath(sysDCIMFilePath);
            photoModel.setLocalPath(loacalFilePath);
        }
        return photoModel;
    }

    /**
     * Each bitmap is recycled right after it is compressed, so callers must finish any other use
     * of it first; a bitmap that throws is skipped and not recycled.
     */
    private ArrayList<byte[]> compressImage(ArrayList<Bitmap> arrayBitmap) {
        ArrayList<byte[]> compress = new ArrayList<>();
        if (ObjectUtils.isEmpty(arrayBitmap)) {
            return compress;
        }
        for (Bitmap bitmap : arrayBitmap) {
            try {
                byte[] array = FileUtils.compress(bitmap).toByteArray();
                if (array != null) {
                    compress.add(array);
                }
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return compress;
    }

    //返回文件是否写入成功,TYPE为1时保存到相册并通知刷新
    private boolean saveFile(byte[] bytes, String filePath, int TYPE) {
        boolean success = false;
        try {
            File file = new File(filePath);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
            success = true;
            //通知系统相册刷新
            if (TYPE == 1) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                mActivity.sendBroadcast(intent);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            XLog.e("图片文件异常 " + this);
        } catch (IOException e) {
            e.printStackTrace();
            XLog.e("流数据读取异常 " + this);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("流数据读取异常 " + this);
        }
        return success;
    }

    private String makeFileName(int index) {
        String imgName = saveImgName();
        // The name is prefix_index.jpg, for example brivirel_<time>_3.jpg for the third shot.
        return imgName + "_" + String.valueOf(index) + ".jpg";
    }

    private String makeFileAbsPath(String savePath, String imgName) {
        return savePath + "/" + imgName;
    }

    //生成图片名称前缀(brivirel_加时间)
    private String saveImgName() {
        // The stored dTimeStamp value is added to the current time in milliseconds before
        // formatting; shots in the same second share this prefix, and the index suffix keeps their
        // names apart.
        String imgName = "brivirel_" + DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp")
                + DateUtils.getTimeInMillis(), DateUtils.FORMAT_FULL_S);
        return imgName;
    }

    //转移到系统的DCIM目录下的路径保存
    public static String sysDCIMPath() {
        // 先基于外部存储器的DCIM/Camera目录来创建(这是保存相机拍照图片、视频的目录)
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String path = file.getAbsolutePath();
        File file2 = new File(path + "/Camera");
        // Uses DCIM/Camera only when it already exists and never creates it, falling back to the
        // DCIM root.
        if (file2.exists()) {
            return path + "/Camera";
        } else {
            return path;
        }

    }


    // 保存的中间目录生成
    public String saveImgPath() {
        //登录的员工
        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        String path = mActivity.getFilesDir().getAbsolutePath();
        // mkdir creates one level at a time, so the followphotograph folder has to exist before
        // the per-client folder inside it.
        File file = new File(path + "/followphotograph");
        if (!file.exists()) {
            file.mkdir();
        }

        //目录名后面添加_gq
        File file1 = new File(path + "/followphotograph/" + nowLoginClientIDStr + "_gq");
        if (!file1.exists()) {
            file1.mkdir();
        }

        File file2 = new File(path + "/followphotograph/" + nowLoginClientIDStr + "_gq");
        if (!file2.exists()) {
            file2.mkdir();
        }

        return path + "/followphotograph/" + nowLoginClientIDStr + "_gq";
    }

    //结果回调结果接口(路径系列)
    public interface TakePhotoCompleteCallBack {
        void onResult(ArrayList<String> localPaths);
    }

    //图片的PhotoModel
    public class PhotoModel {
        private String localPath;
        private String SysDCIMPath;
        private String photoName;

        public String getSysDCIMPath() {
            return SysDCIMPath;
        }

        public void setSysDCIMPath(String sysDCIMPath) {
            SysDCIMPath = sysDCIMPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }

}
