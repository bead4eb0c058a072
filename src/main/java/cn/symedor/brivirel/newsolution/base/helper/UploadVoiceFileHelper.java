/*
 * Uploads a single file to Qiniu under a caller-given key and reports success, with the key, or
 * failure to the listener passed in. It does not use QiniuHelper's shared manager or batch state;
 * only the upload host choice is shared, through QiniuHelper.uploadTo.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.app.Activity;
import android.util.Log;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class UploadVoiceFileHelper {
    private Activity mActivity;

    private String key;

    /**
     * Stored, but the completion handler calls the listener argument directly.
     */
    private UploadVoiceFileListener mUploadVoiceFileListener;

    public UploadVoiceFileHelper(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Creates a fresh UploadManager each call, on the upload host the build's server setting names,
     * and uses the image token.
     */
    public void UploadVoiceFile(File file, String fileKey, final UploadVoiceFileListener uploadVoiceListener) {

        mUploadVoiceFileListener = uploadVoiceListener;

        // A null zone leaves the zone choice to the SDK on release builds; no timeouts are set, so
        // the SDK defaults apply.
        UploadManager uploadManager = new UploadManager(QiniuHelper.uploadTo(new Configuration.Builder(), null).build());

        // No empty-token check runs first and no UploadOptions are passed, so this upload ignores
        // QiniuHelper's cancel flag.
        uploadManager.put(file, fileKey, SettingPrefUtil.getUploadImageToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    // Reports the key given to the completion call, not one read from the
                    // response; the listener is called without a null check, so it must be
                    // non-null.
                    uploadVoiceListener.onSuccess(key);
                } else {
                    Log.i("qiniu", "Upload Fail");
                    uploadVoiceListener.onFailure();
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }

    public interface UploadVoiceFileListener {
        void onSuccess(String key);

        void onFailure();
    }
}
