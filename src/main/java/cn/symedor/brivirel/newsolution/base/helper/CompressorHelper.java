/*
 * Shrinks a list of image files on a background thread and reports the result on the thread that
 * built the helper. execute stores the paths and the listener, then starts a new thread running
 * the runnable. Each file over 1024 KB is replaced by a compressed copy, and smaller ones pass
 * through as they are. The outcome goes to HandlerOne as a message: what 0 carries the file list,
 * what 1 carries the exception. The handler then calls the listener.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.symedor.brivirel.common.base.tools.picompressor.Compressor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompressorHelper {
    private CompressorListener mCompressorListener;
    private ArrayList<String> mResultList;
    private Context mContext;

    private HandlerOne mHandlerOne;

    public CompressorHelper(Context context) {
        this.mContext = context;
        // A Handler built with no Looper argument binds to the Looper of the thread running this
        // constructor, so the helper must be built on a thread that has one, and the listener runs
        // on that thread.
        mHandlerOne = new HandlerOne(context);
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            ArrayList<File> files = new ArrayList<>();
            try {
                for (int i = 0; i < mResultList.size(); i++) {
                    File element = new File(mResultList.get(i));
                    // Integer division gives whole KB: a 1,572,864-byte file gives 1536 and is
                    // compressed, while a file of exactly 1,048,576 bytes gives 1024 and is kept
                    // as is.
                    long kb = (element.length()) / 1024;
                    if (kb > 1024) {
                        // The output keeps the input order, one file per path.
                        File compressedToFile = Compressor.getDefault(mContext).compressToFile(element);
                        files.add(compressedToFile);
                    } else {
                        files.add(element);
                    }
                }
                Message message = new Message();
                message.what = 0;
                message.obj = files;
                mHandlerOne.sendMessage(message);
            } catch (Exception e) {
                Message message = new Message();
                message.what = 1;
                message.obj = e;
                mHandlerOne.sendMessage(message);
            } finally {
                mHandlerOne.removeCallbacks(runnable);
            }
        }
    };

    /**
     * 开始压缩
     *
     * @param resultList
     * @param compressorListener
     */
    public void execute(ArrayList<String> resultList, CompressorListener compressorListener) {
        mResultList = resultList;
        // The field is assigned before the check, so a null list leaves it null and no thread is
        // started.
        if (mResultList == null) {
            throw new IllegalArgumentException("resultList is null");
        }
        mCompressorListener = compressorListener;

        new Thread(runnable).start();
    }

    /**
     * 结果回调
     */
    public interface CompressorListener {
        void onSuccess(ArrayList<File> fileList);

        void failure(String msg);
    }

    private class HandlerOne extends Handler {
        /**
         * The context is held weakly; if it has been collected when a message arrives, the message
         * is dropped and the listener is never called.
         */
        private final WeakReference<Context> mContext;

        public HandlerOne(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContext.get();
            if (context == null) {
                return;
            }

            Object obj = msg.obj;
            String errorMsg = "";
            Exception exception = null;
            switch (msg.what) {
                case 0:
                    ArrayList<File> fileList = new ArrayList<>();
                    if (obj != null) {
                        fileList = (ArrayList<File>) obj;
                    }
                    if (mCompressorListener != null) {
                        mCompressorListener.onSuccess(fileList);
                    }
                    break;
                case 1:
                    if (obj != null) {
                        exception = (Exception) obj;
                    }
                    // The fallback text is used only when no exception object came with the
                    // message.
                    errorMsg = "未知异常";
                    if (exception != null) {
                        errorMsg = exception.getMessage();
                    }
                    if (mCompressorListener != null) {
                        mCompressorListener.failure(errorMsg);
                    }
                default:
                    break;
            }
        }
    }
}
