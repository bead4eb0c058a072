/*
 * Base type that the manager queues, keys by getNameKey and serializes according to getType;
 * subclasses do their work in doRunTask and stop it through doCancleTask. type holds
 * UD_TYPE_UPLOAD or UD_TYPE_DOWNLOAD, and status starts at EXCUTE_STATUS_WAITING; stopTask and
 * stopQueue read and reset the status through getStauts and setStauts.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request;

import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;

/**
 * 上传/下载任务基类，由 MaipanSpaceUDManage 在单线程中执行
 */
public abstract class UDTask {
    public int type;
    public int folderType;//文件类型：是普通文件还是密文盘文件
    protected String nameKey;
    public int status = 0;//0是等待中。1是执行中

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public abstract void addWatcherCallBack(UDCallBack callBack);

    public abstract void removeWatcherCallBack(UDCallBack callBack);

    abstract void setNameKey(String key);

    public abstract String getNameKey();

    public abstract void doRunTask();

    public abstract void doCancleTask();

    public abstract  int getStauts();

    public abstract void setStauts(int stauts);
}
