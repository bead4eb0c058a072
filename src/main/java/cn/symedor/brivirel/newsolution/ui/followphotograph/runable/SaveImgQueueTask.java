package cn.symedor.brivirel.newsolution.ui.followphotograph.runable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.mmutils.threadpool.runnable.base.BaseQueueTask;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Queued save of the pictures just taken: each bitmap is written to a file and recorded in the
 * snapshot table (type = module, groupID, clientID, day), then the callback gets the paths.
 */
public class SaveImgQueueTask extends BaseQueueTask {

    private final Activity activity;
    private final ArrayList<Bitmap> bitmapList;
    private final int type;
    private final String clientID;
    private final String groupID;
    private final DefaultQueueRunnable<SaveImgQueueTask> queueRunnable;
    private final SaveImageCallback callback;

    public SaveImgQueueTask(Activity activity, ArrayList<Bitmap> bitmapList, int type, String clientID, String groupID,
                            DefaultQueueRunnable<SaveImgQueueTask> queueRunnable, SaveImageCallback callback) {
        this.activity = activity;
        this.bitmapList = bitmapList;
        this.type = type;
        this.clientID = clientID;
        this.groupID = groupID;
        this.queueRunnable = queueRunnable;
        this.callback = callback;
    }

    @Override
    public void runRealTask() {
        ArrayList<String> savePicPaths = new ArrayList<>();
        boolean success = true;
        for (Bitmap bitmap : bitmapList) {
            String path = FileUtil.saveBitmap("snapshot", bitmap);
            if (TextUtils.isEmpty(path)) {
                success = false;
                continue;
            }
            long postTime = System.currentTimeMillis();
            SnapShotPicItemBean item = new SnapShotPicItemBean.Builder()
                    .withLocalPath(path)
                    .withPostTime(postTime)
                    .withType(type)
                    .withDayStr(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(postTime)))
                    .withPhotoName(new File(path).getName())
                    .withGroupID(groupID)
                    .withPostClientID(clientID)
                    .build();
            try {
                IrrelevantDBManage.getInstance().insertOnePic(item);
                savePicPaths.add(path);
            } catch (SnapShotException e) {
                XLog.e("保存图片记录失败 " + e.getMessage());
                success = false;
            }
        }
        if (callback != null) {
            callback.onResult(success, savePicPaths);
        }
    }
}
