/*
 * Downloads one cloud file, described by McloudFileInfo, into the brivirel/Mcloudfile_download
 * folder on external storage, on the thread that calls doRunTask. The task's nameKey is the file's
 * fsMetaID, which the manager uses as its map key. Registered callbacks hear about the start, the
 * cumulative byte progress and the finish. doCancleTask only raises a flag, which the read loop
 * checks between chunks. On success the absolute path of the saved file is written to XZKVStore
 * under the fsMetaID.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request;

import android.os.Environment;

import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDConstant;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * 脉盘文件下载任务
 * 下载完成后，以 fsMetaID 为key 保存文件保存地址
 */
public class UDDownLoadTask extends UDTask {
    private String downloadURL;
    /**
     * Public so that the manager can copy it into the saved task bean.
     */
    public McloudFileInfo mcloudFileInfo;

    private InputStream inputStream;
    private OutputStream outputStream;
    private File destinationFile;
    private UDCallBack callBack;
    /**
     * Watchers notified in registration order; addWatcherCallBack never adds a null entry.
     */
    private LinkedList<UDCallBack> callBackList;

    /**
     * Set by doCancleTask, which the manager calls from threads other than the downloading one;
     * read once per chunk of up to 1024 bytes.
     */
    private boolean isCancelled;

    public UDDownLoadTask(McloudFileInfo mcloudFileInfo) {
        callBackList = new LinkedList<>();
        downloadURL = "";
        this.mcloudFileInfo = mcloudFileInfo;
        // The manager keys its map and snapshot by this value, so it must be set before the task
        // is handed over.
        this.nameKey = mcloudFileInfo.getfsMetaID();
        this.setType(UDConstant.UD_TYPE_DOWNLOAD);
        this.downloadURL = mcloudFileInfo.getPath();
    }

    @Override
    public void addWatcherCallBack(UDCallBack callBack) {
        // Null callbacks and callbacks already registered are ignored, so each watcher hears each
        // event once.
        if (callBack != null) {
            if (!callBackList.contains(callBack)) {
                callBackList.add(callBack);
            }
        }
    }

    @Override
    public void removeWatcherCallBack(UDCallBack callBack) {
        if (callBackList.contains(callBack)) {
            callBackList.remove(callBack);
        }
    }

    @Override
    void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    @Override
    public String getNameKey() {
        return nameKey;
    }

    @Override
    public void doRunTask() {
        downloadFile();
    }

    @Override
    public void doCancleTask() {
        isCancelled = true;
    }

    @Override
    public int getStauts() {
        return status;
    }

    @Override
    public void setStauts(int staus) {
        status = staus;
    }

    private void downloadFile() {
        //读取结束后为 true，链接为空、出现异常或取消时为 false
        boolean finished = false;
        try {
            // An empty link fails the task before any folder is created or any onTaskStart is
            // sent.
            if (StringUtils.checkEmpty(this.downloadURL)) {
                XLog.e("脉盘下载文件的链接地址为空");
                for (UDCallBack listCallBack : callBackList) {
                    if (listCallBack != null) {
                        listCallBack.onTaskFinish(false, this);
                    } else {
                        callBackList.remove(null);
                    }
                }
                return;
            }
            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            File newFolder = new File(rootDir + "/brivirel");
            if (!newFolder.exists()) {
                newFolder.mkdirs();
            }
            File maipanfolder = new File(rootDir + "/brivirel/Mcloudfile_download");
            if (!maipanfolder.exists()) {
                maipanfolder.mkdirs();
            }
            String fileSuffix = mcloudFileInfo.getSuffix();
            String fileSuffixTemp = "";
            //后缀为空时，文件名不拼接后缀
            if (!StringUtils.checkEmpty(fileSuffix)) {
                fileSuffixTemp = "." + fileSuffix;
            }
            // Example: file name report with suffix pdf gives
            // .../brivirel/Mcloudfile_download/report.pdf, while an empty suffix gives .../report.
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivirel/Mcloudfile_download/" + mcloudFileInfo.getFileName() + fileSuffixTemp;
            String folderPath = maipanfolder.getCanonicalPath() + File.separator;
            // Canonical paths resolve "..", so a file name such as ../x that leaves the download
            // folder throws here, and the catch reports failure before any connection is opened.
            if (!new File(savePath).getCanonicalPath().startsWith(folderPath)) {
                throw new IOException("下载文件保存路径不在下载目录内：" + savePath);
            }
            // onTaskStart is sent only after the save path passes the check.
            for (UDCallBack listCallBack : callBackList) {
                if (listCallBack != null) {
                    listCallBack.onTaskStart(this);
                } else {
                    callBackList.remove(null);
                }
            }
            URL url = new URL(downloadURL);
            URLConnection connection = url.openConnection();
            inputStream = connection.getInputStream();
            connection.getContentLength();
            destinationFile = new File(savePath);
            //删除 之前下载一半的同名文件。 保证是下载的全新文件
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            int bytesRead = 0;
            int bytesWritten = 0;
            byte[] buffer = new byte[1024];
            outputStream = new FileOutputStream(destinationFile);
            // Each chunk is counted and reported before it is written; e.g. reads of 1024, 1024
            // and 500 bytes report 1024, 2048 and 2572. On cancel, the partly written file is
            // deleted and the loop stops.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                if (!isCancelled) {
                    bytesWritten += bytesRead;
                    for (UDCallBack listCallBack : callBackList) {
                        if (listCallBack != null) {
                            listCallBack.onTaskProgress(bytesWritten, this);
                        } else {
                            callBackList.remove(null);
                        }
                    }
                    outputStream.write(buffer, 0, bytesRead);
                } else {
                    if (destinationFile != null) {
                        destinationFile.delete();
                    }
                    break;
                }
            }
            // Also reached after cancel; a cancelled download is reported as a failure.
            finished = !isCancelled;

        } catch (IOException e) {
            XLog.e("下载文件异常msg:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                // The saved path is written to XZKVStore inside this per-callback loop, once for
                // each registered callback, so it is stored only when at least one callback
                // exists.
                for (UDCallBack listCallBack : callBackList) {
                    if (listCallBack != null) {
                        if (finished) {
                            XLog.i("UDMSGTAG", "下载成功了+路径：" + destinationFile.getAbsolutePath() + "  fs:" + this.mcloudFileInfo.getfsMetaID());
                            XZKVStore.getInstance().insertOrUpdate(this.mcloudFileInfo.getfsMetaID(), destinationFile.getAbsolutePath());
                            listCallBack.onTaskFinish(true, this);
                        } else {
                            listCallBack.onTaskFinish(false, this);
                            XLog.i("UDMSGTAG", "下载失败了");
                        }
                    } else {
                        callBackList.remove(null);
                    }
                }
            } catch (IOException e) {
                // A failure while closing the streams reports failure to the callbacks, even after
                // a complete read.
                XLog.e("关闭输入输出流异常msg:" + e.getMessage());
                for (UDCallBack listCallBack : callBackList) {
                    if (listCallBack != null) {
                        listCallBack.onTaskFinish(false, this);
                    } else {
                        callBackList.remove(null);
                    }
                }
                e.printStackTrace();
            }
        }
    }

}
