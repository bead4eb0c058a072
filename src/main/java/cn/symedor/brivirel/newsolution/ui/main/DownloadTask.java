package cn.symedor.brivirel.newsolution.ui.main;

import cn.symedor.brivirel.UnionApplication;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one web package to <filesDir>/<fileName>.zip on an IO thread and reports to its
 * DownloadCallBack; a cancelled task reports nothing.
 */
public class DownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadCallBack downloadMange;
    private String downloadURL;
    private String fileName;
    private int version;
    private volatile boolean isCancel;
    private volatile Call call;

    private DownloadTask(Builder builder) {
        downloadMange = builder.downloadMange;
        downloadURL = builder.downloadURL;
        fileName = builder.fileName;
        version = builder.version;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVersion() {
        return version;
    }

    public void execute() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = download();
                if (!isCancel && downloadMange != null) {
                    downloadMange.downloadCallBack(DownloadTask.this, isSuccess);
                }
            }
        });
    }

    public void cancelTask() {
        isCancel = true;
        Call runningCall = call;
        if (runningCall != null) {
            runningCall.cancel();
        }
    }

    private boolean download() {
        File file = new File(UnionApplication.getContext().getFilesDir(), fileName + ".zip");
        call = CLIENT.newCall(new Request.Builder().url(downloadURL).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                XLog.e("下载失败：" + downloadURL + " " + response.code());
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    if (isCancel) {
                        return false;
                    }
                    out.write(buffer, 0, length);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            XLog.e("下载失败：" + downloadURL + " " + e.getMessage());
            return false;
        }
    }

    public static final class Builder {
        private DownloadCallBack downloadMange;
        private String downloadURL;
        private String fileName;
        private int version;

        public Builder withDownloadMange(DownloadCallBack downloadMange) {
            this.downloadMange = downloadMange;
            return this;
        }

        public Builder withDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withVersion(int version) {
            this.version = version;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
