package cn.symedor.brivirel.newsolution.ui.webview.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welvotor.mmlib.mmutils.threadpool.runnable.base.AbstractSynRunnable;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.concurrent.Executor;

public class WebViewImgCacheRunnable extends AbstractSynRunnable {

    private Bitmap.CompressFormat compressFormat;
    private String imgURL;
    private Activity activity;
    private PipedOutputStream outputStream;

    public WebViewImgCacheRunnable(Executor runExecutor, Bitmap.CompressFormat compressFormat, String imgURL, Activity activity, PipedOutputStream outputStream) {
        super(runExecutor);
        this.compressFormat = compressFormat;
        this.imgURL = imgURL;
        this.activity = activity;
        this.outputStream = outputStream;
    }

    @Override
    public boolean isNeededExecute() {
        return false;
    }

    @Override
    public void runTask() {
        try {
            if (activity != null) {
                if (!imgURL.startsWith("file://")) {
                    // get() blocks until Glide finishes the load, so runTask has to run off the
                    // main thread.
                    Drawable drawable = Glide.with(activity).load(imgURL).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
                    if (bitmap != null) {
                        // Quality 100 gives the least lossy result for lossy formats; PNG ignores
                        // the value.
                        bitmap.compress(compressFormat, 100, outputStream);
                    } else {
                        XLog.e(imgURL + "get image cache is empty form glide");
                    }
                } else {
                    File imgFile = new File(Uri.parse(imgURL).getPath());
                    // A missing file writes nothing, so the reader gets an empty stream once it is
                    // closed.
                    if (imgFile.exists()) {
                        byte[] imgByte = FileIOUtils.readFile2BytesByChannel(imgFile);
                        outputStream.write(imgByte);
                    }
                }

            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the reader only sees a short or empty stream.
            XLog.e(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
