/*
 * Makes sure a voice file is on local storage and then plays it. On an IO thread it looks for a
 * file named fileNameMd5 at the external storage root and downloads it there if missing. It then
 * hands that path, the ImageView and the message bean to FileAssistantVoicePlayer on the UI
 * thread. The download writes to the same path the check reads, so both steps must keep using one
 * location. One lazily built instance is shared.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;

public class FileVoiceCacheManage {

    private static FileVoiceCacheManage instance;
    private Context context;

    private FileVoiceCacheManage() {
        context = UnionApplication.getContext();
    }

    /**
     * Double-checked creation locked on this class, so only one instance is built even when first
     * calls race.
     */
    public static FileVoiceCacheManage getInstance() {
        if (instance == null) {
            synchronized (FileVoiceCacheManage.class) {
                if (instance == null)
                    instance = new FileVoiceCacheManage();
            }
        }
        return instance;
    }

    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    public static LinkedHashMap<String, String> imgLocalPathMap = new LinkedHashMap<>();

    /**
     * With a null activity the download still happens, but nothing is played.
     */
    public void getCacheFromLocal(final Activity activity, final String fileNameMd5, final String remoteURl,
                                  final ImageView iv, final MessageExtBean messageExtBean) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // fileNameMd5 is checked under external storage, where the download writes it.
                final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileNameMd5);
                // An existing file is reused as is, with no check of its size or age.
                if (!file.exists()) {
                    // The download runs synchronously on this worker thread, so playback below is
                    // posted only after it ends or fails.
                    getCacheFromServer(fileNameMd5, remoteURl);
                }
                // Playback is posted whether or not the download succeeded.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XLog.i("播放本地");
                            FileAssistantVoicePlayer.getVoicePlayer().playVoice(file.getAbsolutePath(), iv, messageExtBean);
                        }
                    });
                }
            }
        });

    }

    /**
     * Streams remoteURl into the external-storage file named fileNameMd5, the same path
     * getCacheFromLocal checks.
     */
    private void getCacheFromServer(String fileNameMd5, String remoteURl) {
        try {
            URL url = new URL(remoteURl);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            int fileLength = httpURLConnection.getContentLength();

            // make a new URL connection
            httpURLConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();

            // create a buffer...
            BufferedInputStream bufferedInputStream = fileLength > 0
                    ? new BufferedInputStream(inputStream, fileLength) : new BufferedInputStream(inputStream);

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(
                    new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileNameMd5)));
            byte[] buffer = new byte[8192];
            int bufferLength = 0;
            // Stops at -1 (end of stream) and writes only the bytes each read returned.
            while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {

                bufferedOutputStream.write(buffer, 0, bufferLength);
            }
            bufferedInputStream.close();
            inputStream.close();
            bufferedOutputStream.close();

        } catch (Exception e) {
            // Failures are only logged, so the caller cannot tell a failed download from a
            // successful one.
            XLog.e("网络加载图片异常" + e.getMessage());
            e.printStackTrace();
        }
    }
}
