package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface;

import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;

/**
 * Contract for the upload and download task manager. Tasks are looked up by a uuid string, and the
 * queue as a whole can be paused and resumed.
 */
public interface UDManageInterface {
    /**
     * 添加上传下载任务
     * @param udTask 上传下载任务
     */
    public void addTask(UDTask udTask) throws UDException;

    /**
     * 取消上传下载任务
     * @param udTask 上传下载任务
     */
    public boolean cancleTask(UDTask udTask);

    /**
     * 获取上传下载具体任务
     * @param uuid 任务ID
     */
    public UDTask getTask(String uuid) throws UDException;

    /**
     * 暂停队列
     */
    public void stopQueue();

    /**
     * 唤醒队列
     */
    public void resumeQueue();

    /**
     * 停止任务
     * @param udTask 上传下载任务
     */
    public void stopTask(UDTask udTask) throws UDException;
}
