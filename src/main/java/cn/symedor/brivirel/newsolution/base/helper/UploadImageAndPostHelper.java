/*
 * Compresses images, uploads them through QiniuHelper, then posts the returned URLs with preset
 * form fields to a server, reporting the outcome to one UploadImageListener. Control runs from
 * uploadImage to CompressorHelper.execute, then saveData and QiniuHelper.uploadImages, then
 * clientPost and an AsyncHttpClient post. A failure in compression, upload or post calls
 * onFailure; onSuccess gets the raw response only when its parsed status is 0. setRequestParams
 * must run before an upload finishes, because clientPost writes into mParams.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.content.Context;
import android.os.Message;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Iterator;
import java.util.List;

/**
 * 文件名: UploadImageAndPostHelper <br>
 * 描述:   图片压缩、上传、提交所有的操作统一在此类结束，
 *         逻辑顺序：图片压缩 -》 七牛上传 -》后台提交，都成功视为提交成功，
 *         任一环节出错，均回调上传失败的监听
 */

public class UploadImageAndPostHelper {
    private Context mContext;

    /**
     * Form fields for the final post; setRequestParams creates it and clientPost adds the URL
     * fields, so reusing one instance for several uploads keeps earlier fields.
     */
    private RequestParams mParams;

    /**
     * Used as the request URL of the post; clientPost throws if it is empty.
     */
    private String mPostKey;

    /**
     * Field name for the first URL; each later URL uses this name plus its index.
     */
    private String mFileKey;

    private UploadImageListener mUploadImageListener;

    private static final String mDialogrefreshMethod = "uploadImage";

    public UploadImageAndPostHelper(Context context, String postKey, String fileKey) {
        mContext = context;
        mPostKey = postKey;
        mFileKey = fileKey;
    }

    /**
     * Replaces any earlier params with a copy of the map's entries; a null map throws
     * NullPointerException.
     */
    public void setRequestParams(Map<String, String> hashMap) {
        mParams = new RequestParams();
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = hashMap.get(key);
            mParams.put(key, value);
        }
    }

    /**
     * The listener is stored for every later stage, since each callback below reads the field and
     * not this argument.
     */
    public void uploadImage(ArrayList<String> images, UploadImageListener uploadImageListener) {
        mUploadImageListener = uploadImageListener;

        CompressorHelper compressorHelper = new CompressorHelper(mContext);
        compressorHelper.execute(images, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                //压缩成功后上传七牛并提交到我们的服务器上
                saveData(files);
            }

            @Override
            public void failure(String message) {
                dismissLoading();
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    public void uploadImage(String image, UploadImageListener uploadImageListener) {
        mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mContext);
        ArrayList<String> images = new ArrayList<>();
        // A null or empty path leaves the list empty; if CompressorHelper then reaches saveData,
        // QiniuHelper reports success with no URLs and the post goes out with no URL fields.
        if (!StringUtils.checkEmpty(image)) {
            images.add(image);
        }
        compressorHelper.execute(images, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                //压缩成功后上传七牛并提交到我们的服务器上
                saveData(files);
            }

            @Override
            public void failure(String message) {
                dismissLoading();
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    private void dismissLoading() {
    }

    private void saveData(ArrayList<File> files) {
        // Uploads under the image folder; progress is ignored.
        QiniuHelper.getInstance().uploadImages(files, "image", new QiniuHelper.UploadCallback() {

            @Override
            public void progress(String s, double v) {

            }
            @Override
            public void success(String key, List<String> urls) {
                // Runs only after every file has uploaded, with URLs in completion order.
                clientPost(urls);
            }

            @Override
            public void failure(String code, String msg) {
                //图片上传失败
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
                dismissLoading();
            }
        });
    }

    private void clientPost(List<String> urls) {
        // Example: with mFileKey pic and two URLs, the fields pic and pic1 are set.
        for (int i = 0; i < urls.size(); i++) {
            if (i == 0) {
                mParams.put(mFileKey, urls.get(i));
            } else {
                mParams.put(mFileKey + i, urls.get(i));
            }
        }
        // Checked after the URL fields are added; an empty mPostKey throws from inside the upload
        // success callback, and no listener method is called.
        if (StringUtils.checkEmpty(mPostKey)) {
            throw new IllegalArgumentException("postKey is empty");
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // AsyncHttpClient takes milliseconds, so this is a ten-minute timeout.
        client.setTimeout(600 * 1000);
        client.post(mContext, mPostKey, mParams, new AsyncHttpResponseHandler() {
            @Override
            protected void handleFailureMessage(Throwable throwable, String responseString) {
                super.handleFailureMessage(throwable, responseString);
                //提交失败
                if (mUploadImageListener != null) {
                    mUploadImageListener.onFailure();
                }
            }

            @Override
            protected void handleSuccessMessage(String responseString) {
                super.handleSuccessMessage(responseString);

                // A parsed status of 0 counts as success and any other status as failure; the
                // listener gets the raw response text, not the parsed bean.
                BaseBean baseBean = GsonUtils.getObject(responseString, BaseBean.class);
                if (baseBean.getStatus() == 0) {
                    //提交成功
                    if (mUploadImageListener != null) {
                        mUploadImageListener.onSuccess(responseString);
                    }
                } else {
                    //提交失败
                    if (mUploadImageListener != null) {
                        mUploadImageListener.onFailure();
                    }
                }
            }

            @Override
            protected void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 上传提交结果监听
     */
    public interface UploadImageListener {
        void onSuccess(String response);

        void onFailure();
    }
}
