/*
 * Screen with start and cancel buttons that registers as a UDCallBack for MaipanSpaceUDManage
 * tasks. Start and progress events are logged. When a task finishes, its state is saved and the
 * outcome is logged and toasted on the UI thread. Task type 2 is reported as an upload and 3 as a
 * download; other types produce no output.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDDownLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

public class UpLoadActivity extends BaseExtActivity implements View.OnClickListener,UDCallBack {

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }
    private UDDownLoadTask downLoadTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load);
        findViewById(R.id.bt_start).setOnClickListener(this);
        findViewById(R.id.bt_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_start:
                break;
            case R.id.bt_cancle:
                // Cancels through the manager using whatever task the downLoadTask field holds.
                MaipanSpaceUDManage.getInstance().cancleTask(downLoadTask);
                break;
        }
    }

    /**
     * Detaches this callback from the task stored under "111" and attaches it to the task under
     * "newTaskkey". A UDException from either getTask call is caught and printed, and any steps
     * after it are skipped.
     */
    public void fuyong() {
        try {
            MaipanSpaceUDManage.getInstance().getTask("111").removeWatcherCallBack(this);
            MaipanSpaceUDManage.getInstance().getTask("newTaskkey").addWatcherCallBack(this);
        } catch (UDException e) {
            e.printStackTrace();
        }
    }

    // task type 2 is an upload, 3 a download
    @Override
    public void onTaskProgress(double rate , UDTask task) {
        switch (task.getType()){
            case 2:
                // The rate is multiplied by 100 for display; for example, a rate of 0.25 is logged
                // as "25.0%".
                XLog.i("UDMSGTAG", "上传进度：" + rate * 100 + "%");
                break;
            case 3:
                XLog.i("UDMSGTAG", "下载进度：" + rate * 100 + "%");

                break;
        }
    }

    @Override
    public void onTaskStart(UDTask task) {
        switch (task.getType()){
            case 2:
                XLog.i("UDMSGTAG", "上传开始了");
                break;
            case 3:
                XLog.i("UDMSGTAG", "下载开始了");
                break;
        }
    }

    @Override
    public void onTaskFinish (final boolean isSuccess, UDTask task) {
        final String nameKey=task.getNameKey();
        final int type=task.getType();
        // Runs on the thread that delivered the callback, before the UI switch, and for both
        // success and failure.
        MaipanSpaceUDManage.getInstance().saveMap2KV(nameKey);
        // The toasts run inside runOnUiThread, so they show on the UI thread whichever thread
        // reports completion; the values are copied into finals for the inner Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        if (isSuccess){
            switch (type){
                case 2:
                    XLog.i("UDMSGTAG", "上传成功了");
                    ToastUtils.showShort("上传成功了");
                    break;
                case 3:
                    XLog.i("UDMSGTAG", "下载成功了");
                    ToastUtils.showShort("下载成功了");
                    break;
            }
        }else {
            switch (type){
                case 2:
                    XLog.i("UDMSGTAG", "上传失败了了");
                    ToastUtils.showShort("上传失败了了");
                    break;
                case 3:
                    XLog.i("UDMSGTAG", "下载失败了了");
                    ToastUtils.showShort("下载失败了了");
                    break;
            }
        }
            }
        });

    }

}
