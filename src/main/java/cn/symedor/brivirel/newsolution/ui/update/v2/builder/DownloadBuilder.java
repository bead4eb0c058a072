package cn.symedor.brivirel.newsolution.ui.update.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.update.core.DownloadManager;
import cn.symedor.brivirel.newsolution.ui.update.utils.AppUtils;
import cn.symedor.brivirel.newsolution.ui.update.utils.FileHelper;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;

/**
 * One APK download: fetches uiData's URL into the APK cache as "<appName>.apk" and opens the
 * installer when it is complete.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload;
    private String appName;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public void excuteMission(Activity activity) {
        final Context context = activity.getApplicationContext();
        final File apk = new File(FileHelper.getDownloadApkCachePath() + activity.getString(R.string.versionchecklib_download_apkname, appName));
        if (!forceRedownload && DownloadManager.checkAPKIsExists(context, apk.getAbsolutePath())) {
            AppUtils.installApk(context, apk);
            return;
        }
        final Dialog dialog = showDownloadingDialog ? DialogTool.showLoadingDialog(activity, uiData.getContent(), false) : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    DownloadManager.download(uiData.getDownloadUrl(), apk);
                    success = true;
                } catch (IOException e) {
                    XLog.e("apk download failed: " + e.getMessage());
                    success = false;
                }
                final boolean done = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (done) {
                            AppUtils.installApk(context, apk);
                        } else if (showDownloadFailDialog) {
                            ToastUtils.showShort("下载失败,请稍后再试");
                        }
                    }
                });
            }
        }).start();
    }
}
