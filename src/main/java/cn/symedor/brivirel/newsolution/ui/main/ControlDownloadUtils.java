/*
 * Singleton that manages downloads of zipped JS packages and restarts them when connectivity
 * changes. addTask registers a URL once and starts a DownloadTask if the network is up.
 * isHasNetWork(true) restarts every registered URL that has no running task, and
 * isHasNetWork(false) cancels all tasks. Each task reports to downloadCallBack. On success that
 * method unzips the package into the app files directory, unregisters the URL and records the
 * package size and version. In every case the finished task is dropped from the running list.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.util.Log;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.DataCleanManager;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.webview.WebUnZipUtil;

import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Js下载管理工具类
 */
public class ControlDownloadUtils implements DownloadCallBack {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static ControlDownloadUtils instance;
    /**
     * Key is the MD5 of the URL and value is the raw URL; an entry stays until a successful unzip,
     * so this map doubles as the set of pending packages.
     */
    private HashMap<String, String> downloadMap = new HashMap<>();//下载url
    /**
     * Keyed by the raw URL, not its MD5, and entries are never removed here.
     */
    private HashMap<String, String> nameMap = new HashMap<>();//下载文件名
    private HashMap<String, Integer> versionMap = new HashMap<>();//下载版本号
    /**
     * Copy-on-write, so iterating in isTaskRunning or stopAllTask does not throw while a callback
     * removes a finished task.
     */
    private List<DownloadTask> downTaskList = new CopyOnWriteArrayList<>();

    private ControlDownloadUtils() {
    }

    public synchronized static ControlDownloadUtils getInstance() {
        if (instance == null) {
            instance = new ControlDownloadUtils();
        }
        return instance;
    }

    /**
     * A null or empty URL is ignored. A URL already registered returns early without starting
     * another download. With no network the URL stays registered and is started later by
     * isHasNetWork(true).
     */
    public synchronized void addTask(String downloadUrl, String fileName, int version) {

        if (downloadUrl != null && !downloadUrl.isEmpty()) {

            String encodeUrl = Md5Utils.encode(downloadUrl);
            if (!downloadMap.containsKey(encodeUrl)) {
                downloadMap.put(encodeUrl, downloadUrl);
                nameMap.put(downloadUrl, fileName);
                versionMap.put(downloadUrl, version);
            } else {
                return;
            }

            boolean isHasNet = NetUtil.isHasNet(UnionApplication.getContext());
            if (isHasNet) {//有网络
                addDownloadTash(downloadUrl, fileName, version);
            } else {
                Log.d("cn.symedor.brivirel", "网络错误");
            }

        }

    }

    /**
     * The task is added to the list before execute, so isTaskRunning already sees it as running.
     */
    public void addDownloadTash(String downloadUrl, String fileName, int version) {

        DownloadTask downloadTask = new DownloadTask.Builder()
                .withDownloadMange(ControlDownloadUtils.this)
                .withDownloadURL(downloadUrl)
                .withFileName(fileName)
                .withVersion(version)
                .build();

        getDownTaskList().add(downloadTask);
        downloadTask.execute();
    }

    /**
     * Passing true looks up each registered URL's file name and version by scanning the other two
     * maps. Passing false only cancels tasks; registrations remain for a later restart.
     */
    public synchronized void isHasNetWork(boolean isWifi) {
        if (isWifi) {

            for (Map.Entry<String, String> downloadItem : downloadMap.entrySet()) {
                String downUrl = downloadItem.getValue();
                for (Map.Entry<String, String> namItme : nameMap.entrySet()) {
                    if (namItme.getKey().equals(downUrl)) {
                        String fileName = namItme.getValue();
                        for (Map.Entry<String, Integer> verItem : versionMap.entrySet()) {
                            if (verItem.getKey().equals(downUrl)) {
                                int version = verItem.getValue();
                                // Prevents a second concurrent download of the same URL.
                                if (!isTaskRunning(downUrl)) {
                                    addDownloadTash(downUrl, fileName, version);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            stopAllTask();
        }

    }

    /**
     * Matches by URL equality against the tasks currently in the list.
     */
    private boolean isTaskRunning(String downloadUrl) {
        for (DownloadTask task : getDownTaskList()) {
            if (downloadUrl.equals(task.getDownloadURL())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void downloadCallBack(DownloadTask result, boolean isSuccess) {

        if (isSuccess) {

            try {
                File dir = UnionApplication.getContext().getFilesDir();
                String dirPath = dir.getAbsolutePath();
                // Example: fileName "app" unzips <filesDir>/app.zip into <filesDir>, and the size
                // below is measured on <filesDir>/app.
                WebUnZipUtil.unzip(dirPath + "/" + result.getFileName() + ".zip", dirPath);

                // downloadMap is keyed by the MD5 of the URL
                downloadMap.remove(Md5Utils.encode(result.getDownloadURL()));
                String modelName = result.getFileName();
                int inVersion = result.getVersion();
                String packagePath = dirPath + "/" + result.getFileName();
                String packageSize = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(new File(packagePath)));
                XLog.i("JsVision：下载的js包的modelName：" + modelName + "，包的inVersion：" + String.valueOf(inVersion) + "，包的size：" + packageSize);
                // Stored under "<name>_package_size", and the version under "version_<name>".
                XZKVStore.getInstance().insertOrUpdate(modelName + "_package_size", packageSize);
                Remember.putInt("version_" + modelName, inVersion);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while unzipping or recording restarts the same download at once; the
                // new task is added before the old one is removed below.
                addDownloadTash(result.getDownloadURL(), result.getFileName(), result.getVersion());
            }

        } else {
            // Failed downloads stay registered and are restarted by isHasNetWork(true).
            Log.d("cn.symedor.brivirel", "下载失败");
        }

        if (result != null) {
            getDownTaskList().remove(result);
        }

    }

    /**
     * Cancels and forgets every running task but leaves the URL, name and version maps intact.
     */
    public synchronized void stopAllTask() {
        for (DownloadTask item : getDownTaskList()) {
            item.cancelTask();
        }
        getDownTaskList().clear();
    }

    public List<DownloadTask> getDownTaskList() {
        return downTaskList;
    }

    /**
     * Replaces the list that isTaskRunning, stopAllTask and the callback work on.
     */
    public void setDownTaskList(List<DownloadTask> downTaskList) {
        this.downTaskList = downTaskList;
    }
}
