/*
 * Loads a file-assistant picture into an ImageView without blocking the UI thread. A worker first
 * asks DiskLruCacheManage for the bitmap by key and type; on a miss it has the cache download the
 * URL, then reads it again. The result, or a placeholder drawable, is posted back through the
 * Activity. saveBitmap is a separate helper that streams a URL straight to a given file path. One
 * lazily built instance is shared.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.DiskLruCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.PicCacheManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;

public class FilePicCacheManage {

    private static FilePicCacheManage instance;
    private Context context;

    private FilePicCacheManage() {
        context = UnionApplication.getContext();
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static FilePicCacheManage getInstance() {
        if (instance == null) {
            synchronized (PicCacheManage.class) {
                if (instance == null)
                    instance = new FilePicCacheManage();
            }
        }
        return instance;
    }

    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    public static LinkedHashMap<String, String> imgLocalPathMap = new LinkedHashMap<>();

    /**
     * Returns at once, and the lookup runs on the IO executor. The same type value goes to both
     * cache reads. With a null activity the lookup still runs, but iv is never touched.
     */
    public void getCacheFromLocal(final Activity activity, final String fileNameMd5, final String remoteURl,
                                  final ImageView iv, final int type) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap localBmp = DiskLruCacheManage.getInstance().getBitmap(fileNameMd5, type);
                if (localBmp == null) {
                    // On a cache miss this downloads into the disk cache and re-reads under the
                    // same key. It can still be null if the download or the decode fails.
                    localBmp = getCacheFromServer(fileNameMd5, remoteURl, type);
                }
                if (localBmp == null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs only when neither the cache nor the server gave a bitmap.
                            iv.setImageResource(R.drawable.ic_maipan_file_picture);
                        }
                    });
                } else if (localBmp != null && activity != null) {
                    // localBmp is reassigned above, so the anonymous Runnable needs this final
                    // copy to capture it.
                    final Bitmap finalBmp = localBmp;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(finalBmp);
                        }
                    });
                }
            }
        });

    }

    /**
     * Copies the body of remoteURl into localFilePath. Any exception is logged and swallowed, so
     * the caller gets no sign of failure.
     */
    public void saveBitmap(String remoteURl, String localFilePath) {
        try {
            URL url = new URL(remoteURl);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            // getContentLength already opens the connection. A missing length gives -1, which
            // falls back to the default buffer size below.
            int fileLength = httpURLConnection.getContentLength();

            // make a new URL connection
            httpURLConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();

            // create a buffer...
            BufferedInputStream bufferedInputStream = fileLength > 0
                    ? new BufferedInputStream(inputStream, fileLength)
                    : new BufferedInputStream(inputStream);

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFilePath));
            byte[] buffer = new byte[8192];
            int bufferLength = 0;
            // read returns -1 at end of stream. Only bufferLength bytes are written, because the
            // last read may fill just part of the 8192-byte buffer.
            while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {

                bufferedOutputStream.write(buffer, 0, bufferLength);
            }
            // These closes are skipped when an exception is thrown earlier in the try.
            bufferedInputStream.close();
            inputStream.close();
            bufferedOutputStream.close();

        } catch (Exception e) {
            XLog.e("网络加载图片异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The download and storage are left to DiskLruCacheManage, and this returns whatever its
     * getBitmap yields afterwards.
     */
    private Bitmap getCacheFromServer(String fileNameMd5, String remoteURl, int type) {
        DiskLruCacheManage.getInstance().saveInDiskLruCache(fileNameMd5, remoteURl);
        return DiskLruCacheManage.getInstance().getBitmap(fileNameMd5, type);
    }
}
