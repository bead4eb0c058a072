package cn.symedor.brivirel.newsolution.service;

import android.app.IntentService;
import android.content.Intent;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.update.core.DownloadManager;
import cn.symedor.brivirel.newsolution.ui.update.utils.AppUtils;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the new version's APK (extras extra_download_url, extra_download_save_path folder,
 * extra_download_version) and opens the installer when it is complete.
 */
public class DownLoadService extends IntentService {
    public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";
    public static final String EXTRA_DOWNLOAD_SAVE_PATH = "extra_download_save_path";
    public static final String EXTRA_DOWNLOAD_VERSION = "extra_download_version";

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        String savePath = intent.getStringExtra(EXTRA_DOWNLOAD_SAVE_PATH);
        String version = intent.getStringExtra(EXTRA_DOWNLOAD_VERSION);
        File apk = new File(savePath, getString(R.string.versionchecklib_download_apkname, "BriviRel_" + version));
        try {
            if (!DownloadManager.checkAPKIsExists(this, apk.getAbsolutePath())) {
                DownloadManager.download(url, apk);
            }
            AppUtils.installApk(this, apk);
        } catch (IOException e) {
            XLog.e("apk download failed: " + e.getMessage());
        }
    }
}
