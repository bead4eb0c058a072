/*
 * Keeps one process-wide instance whose construction copies the redBoy.zip emoji archive and
 * demo.html into the app's data directory and passes the archive to GifPicManage to unzip.
 * getInstance() creates it lazily with double-checked locking, so the copy and unzip run once per
 * process, on the thread that makes the first call.
 */
package cn.symedor.brivirel.newsolution.ui.emojipakagemanage;

import android.os.Looper;
import android.util.Log;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.domain.GifPicManage;

import com.welvotor.mmlib.mmutils.AssistUtils;

import java.io.File;

public class EmojiPackageManage {

    /**
     * volatile so that a thread which sees a non-null reference in the unlocked check also sees a
     * fully built object.
     */
    private volatile static EmojiPackageManage emojiPackageManage;

    private EmojiPackageManage() {
        initEmojiPackage();
    }

    public static EmojiPackageManage getInstance() {

        if (emojiPackageManage == null) {
            synchronized (EmojiPackageManage.class) {
                if (emojiPackageManage == null) {
                    emojiPackageManage = new EmojiPackageManage();
                }
            }
        }
        return emojiPackageManage;
    }


    private void initEmojiPackage() {
        // On the main thread this returns without copying, yet the instance is still stored, so
        // later getInstance() calls never retry; the first call must come from a background
        // thread.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            Log.e("emoji", "别TM在主线程操作");
            return;
        }


        File emojiFilePath = new File("/data/data/cn.symedor.brivirel//redBoy.zip");
        // Any earlier copy is deleted, so each new instance copies the archive afresh.
        if (emojiFilePath.exists()) {
            //如果原来存在则删除再重新拷贝
            emojiFilePath.delete();
        }//不存在则拷贝

        if (!emojiFilePath.exists()) {
            AssistUtils utils = new AssistUtils(UnionApplication.getContext());
            utils.copy("redBoy.zip", "/data/data/cn.symedor.brivirel/", "/redBoy.zip");
            utils.copy("demo.html", "/data/data/cn.symedor.brivirel/", "/demo.html");
            Log.e("emoji", "拷贝表情压缩包");
        }

        // Checked again because the copy may have failed; only a file that exists is handed on for
        // unzipping.
        if (emojiFilePath.exists()) {
            GifPicManage.getInstance().setZipPath(emojiFilePath.getAbsolutePath());
            GifPicManage.getInstance().unZipGifPicPackage();
        } else {
            Log.e("emoji", "拷贝表情压缩包失败了");
        }
    }

}
