/*
 * Streams a signature bitmap into a PipedOutputStream for a reader on the connected input side.
 * The id is cut out of signatureURL and looked up in the SignatureCacheManage cache, with a
 * resource decode as the fallback. The bitmap is encoded in compressFormat at quality 100 into
 * memory first, then written to the pipe in a single call, and the stream is closed so the reader
 * sees the end.
 */
package cn.symedor.brivirel.newsolution.ui.webview.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.symedor.brivirel.newsolution.ui.signature.signaturerequest.SignatureCacheManage;

import com.welvotor.mmlib.mmutils.threadpool.runnable.base.AbstractSynRunnable;
import com.welvotor.mmlib.xlog.XLog;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Executor;

public class WebViewSignatureCacheRunnable extends AbstractSynRunnable {

    private Bitmap.CompressFormat compressFormat;
    private String signatureURL;
    private Activity activity;
    private PipedOutputStream outputStream;

    public WebViewSignatureCacheRunnable(Executor runExecutor, Bitmap.CompressFormat compressFormat, String signatureURL, Activity activity, PipedOutputStream outputStream) {
        super(runExecutor);
        this.compressFormat = compressFormat;
        this.signatureURL = signatureURL;
        this.activity = activity;
        this.outputStream = outputStream;
    }

    @Override
    public boolean isNeededExecute() {
        return false;
    }

    @Override
    public void runTask() {
        // the signature id sits between the first '=' and the first '&' of the URL
        String signatureId = signatureURL.substring(signatureURL.indexOf("=") + 1, signatureURL.indexOf("&"));
        Bitmap bitmap = SignatureCacheManage.getInstance().getSignatureCache(signatureId);
        if (bitmap == null) {
            // This fallback runs only when the cache holds nothing for the id.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), 0);
        }
        try {
            if (bitmap != null) {
                // Encoding into memory first means the pipe receives the complete byte array in
                // one write.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(compressFormat, 100, output);
                byte[] bytes = output.toByteArray();
                outputStream.write(bytes);
            } else {
                // When no bitmap was found, nothing is written, and the close below still ends the
                // reader's stream.
                XLog.e(signatureURL + "get signature cache is empty");
            }
            outputStream.close();
        } catch (Exception e) {
            // Exceptions are logged and not rethrown.
            XLog.e(e.getMessage());
            e.printStackTrace();
        }
    }
}
