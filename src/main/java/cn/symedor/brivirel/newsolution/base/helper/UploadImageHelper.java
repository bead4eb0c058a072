/*
 * Prepares local images and uploads them through QiniuHelper under the folder mFileKey, then
 * reports the resulting URL list to an UploadImageListener. The list overload compresses files
 * over 1 MB itself, file by file on the calling thread, while the single-path overload hands the
 * work to CompressorHelper. Both end in saveData, whose QiniuHelper callback turns success into
 * onSuccess(urls) and failure into onFailure.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.app.Activity;

import cn.symedor.brivirel.common.base.tools.picompressor.Compressor;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名: UploadImageHelper <br>
 * 描述: 专门用于图片上传的工具类<br>
 */

public class UploadImageHelper {
    private Activity mActivity;

    private UploadImageListener mUploadImageListener;

    /**
     * Folder used as the key prefix for uploads; the one-argument constructor sets it to image.
     */
    private String mFileKey = "image";

    public UploadImageHelper(Activity mActivity, String fileKey) {
        this.mActivity = mActivity;
        mFileKey = fileKey;
    }
    public UploadImageHelper(Activity mActivity) {
        this.mActivity = mActivity;
        mFileKey = "image";
    }


    public void uploadImage(final ArrayList<String> images, final UploadImageListener uploadImageListener) {
        mUploadImageListener = uploadImageListener;
        // A null list logs a warning and returns without calling the listener.
        if(images==null){
            XLog.w("QiNiu Warning: 传进来的文件url为空");
            return;
        }
        final ArrayList<File> files = new ArrayList<>();
        try{
            for (int i = 0; i < images.size(); i++) {
                final File file = new File(images.get(i));
                // Size in whole KB, truncated: a file of 1,049,600 bytes is 1025 KB and is
                // compressed, while exactly 1024 KB is not. A missing file has length 0 and is
                // kept as it is.
                final long fileSize = file.length() / 1024;
                // 超过1M的图片先压缩
                if (fileSize > 1024L) {
                    File file1 = Compressor.getDefault(mActivity).compressToFile(file);
                    files.add(file1);
                    continue;
                } else {
                    files.add(file);
                    continue;
                }
            }
            // Any exception, from compression or from the empty-token check in
            // QiniuHelper.uploadImage, aborts the whole list and calls onFailure. An empty list
            // still reaches saveData, and QiniuHelper then reports success with no URLs.
            saveData(files);
        }catch (Exception e){
            e.printStackTrace();
            if (mUploadImageListener != null) {
                mUploadImageListener.onFailure();
            }
        }
    }

    public void uploadImage(String image, UploadImageListener uploadImageListener) {
        mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mActivity);
        ArrayList<String> images = new ArrayList<>();
        if (!StringUtils.checkEmpty(image)) {
            images.add(image);
        }
        compressorHelper.execute(images, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {//压缩成功后上传七牛
                saveData(files);
            }

            @Override
            public void failure(String message) {
                // A compression failure is logged and mapped to onFailure; nothing is uploaded.
                XLog.e("七牛上传失败："+message);
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    private void saveData(ArrayList<File> files) {
        // Success passes on QiniuHelper's copied URL list as it is and drops the key argument.
        QiniuHelper.getInstance().uploadImages(files,mFileKey, new QiniuHelper.UploadCallback() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void success(String key, List<String> realUrls) {
                //图片上传成功，返回整理后的路径集合
                if (mUploadImageListener!=null){
                    mUploadImageListener.onSuccess(realUrls);
                }
            }

            @Override
            public void failure(String code, String msg) {
                //图片上传失败
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    public interface UploadImageListener {
        void onSuccess(List<String> urls);

        void onFailure();
    }
}
