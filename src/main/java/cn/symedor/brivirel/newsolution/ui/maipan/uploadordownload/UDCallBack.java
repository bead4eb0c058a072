/*
 * Listener that a task notifies when it starts, as progress grows, and when it ends, with true for
 * success and false for failure or cancel.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload;

import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;

public interface UDCallBack {
    //progress：已下载的字节数
    public void onTaskProgress(double progress, UDTask taskobj);

    public void onTaskStart(UDTask taskobj);

    //status: true 成功  false 失败
    public void onTaskFinish(boolean status, UDTask taskobj);

}
