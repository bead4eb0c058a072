/*
 * Keeps one shared list of upload and download tasks, runs them one at a time on a single worker
 * thread, and mirrors the tracked tasks into XZKVStore so they can be rebuilt after a restart.
 * addTask records a task in requestInfoMap, rewrites the snapshot and puts the task on
 * requestQueue. The worker takes the task, calls doRunTask, and then drops it from the map unless
 * stopTask has queued it again. cancleTask and stopTask change the same map and queue under lock.
 * Each snapshot is rebuilt whole from the map under the key clientID plus "_SAVETAG". The
 * constructor reloads that snapshot and re-adds its tasks before the worker starts.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload;

import cn.symedor.brivirel.newsolution.base.helper.QiniuHelper;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDDownLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDSaveBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTaskBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDUpLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDManageInterface;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZThreadFactory;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import static cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDConstant.EXCUTE_STATUS_DOING;
import static cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDConstant.EXCUTE_STATUS_WAITING;
import static cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDConstant.UD_TYPE_DOWNLOAD;
import static cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDConstant.UD_TYPE_UPLOAD;

/**
 * 脉盘上传下载任务管理（单例），任务在单线程中串行执行，并保存到KV中以便重启后恢复
 */
public class MaipanSpaceUDManage<T> implements UDManageInterface {

    /**
     * Created lazily by getInstance; volatile so that the double-checked read outside the
     * synchronized block sees a fully built instance.
     */
    private static volatile MaipanSpaceUDManage instance = null;

    /**
     * Guards map and queue changes and snapshot writes made by addTask, runRequest, cancleTask,
     * stopTask and saveRequestMap, which can run on caller threads as well as on the worker
     * thread.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Built from the QiniuHelper configuration; restored upload tasks get their own manager built
     * the same way.
     */
    private UploadManager uploadManager;
    /**
     * Read once at construction and used as the prefix of the snapshot key, so the snapshot stays
     * tied to the login that was active when this instance was built.
     */
    private String clientID;

    /**
     * Unbounded FIFO of tasks waiting for the worker; take() blocks the worker while it is empty.
     */
    private LinkedBlockingQueue<UDTask> requestQueue;
    //下面这个映射主要用于 addTask 时候 ，插入这个集合。以便业务层取消 task的时候用
    private LinkedHashMap<String, UDTask> requestInfoMap;

    /**
     * 执行循环的运行标志
     */
    private final AtomicBoolean canRunning;

    /**
     * 任务执行线程池
     */
    private final ExecutorService requestExecutor;

    /**
     * Fields are set before loadRequestmap because the snapshot key needs clientID and addTask
     * needs the lock, map and queue; 100 is only the map's initial capacity.
     */
    private MaipanSpaceUDManage() {
        this.clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        canRunning = new AtomicBoolean(false);
        uploadManager = new UploadManager(QiniuHelper.uploadTo(new Configuration.Builder(), null).build());
        this.requestInfoMap = new LinkedHashMap<>(100);
        this.requestQueue = new LinkedBlockingQueue<>();
        //单线程，串行执行任务
        this.requestExecutor = Executors
                .newSingleThreadExecutor(XZThreadFactory.getInstance("registry.executor", 1));
        // Each restored task goes back through addTask, which rewrites the snapshot and queues it;
        // an entry restored as null is only logged and skipped by addTask's null check.
        LinkedHashMap<String, UDTask> tempMap = loadRequestmap();
        if (ObjectUtils.isNotEmpty(tempMap)) {
            for (Map.Entry<String, UDTask> entry : tempMap.entrySet()) {
                String key = entry.getKey();
                UDTask task = entry.getValue();
                //再次加入队列。
                try {
                    addTask(task);
                } catch (UDException e) {
                    e.printStackTrace();
                }
            }
        }
        // Started last, so the worker finds the restored tasks already queued.
        start();
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }


    /**
     * Only drops the reference; the next getInstance builds a new manager with the then-current
     * client ID and reloads that client's snapshot.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    public static MaipanSpaceUDManage getInstance() {
        if (instance == null) {
            synchronized (MaipanSpaceUDManage.class) {
                if (instance == null) {
                    instance = new MaipanSpaceUDManage();
                }
            }
        }
        return instance;
    }

    /**
     * compareAndSet leaves the flag unchanged if it is already true; the flag is checked only
     * between tasks.
     */
    private void start() {
        canRunning.compareAndSet(false, true);
        requestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                while (canRunning.get()) {
                    // An exception from a task is printed and the loop goes on to the next task,
                    // so one failure does not stop the worker.
                    try {
                        UDTask request = requestQueue.take();
                        if (request != null) {
                            runRequest(request);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clears the run flag and stops the executor from accepting new work; the loop ends only after
     * its current take() and task return.
     */
    private void shutdown() {
        canRunning.compareAndSet(true, false);
        if (requestExecutor != null) {
            requestExecutor.shutdown();
        }
    }

    //保存 requestInfoMap的值到KV中
    public void saveRequestMap() {
        // Holds the lock so that the rewrite does not interleave with map changes; errors are
        // printed, not thrown.
        try {
            lock.lock();
            this.saveMap2KV(null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    //从缓存中加载map。反序列化
    private LinkedHashMap<String, UDTask> loadRequestmap() {
        LinkedHashMap<String, UDTask> map = getDataFromKVDB();
        return map;
    }

    //执行任务，执行完后从映射中移除
    private void runRequest(UDTask task) {
        // Blocks the worker until the transfer returns, whether it finished, failed or was
        // cancelled; the map update comes afterwards under the lock so it cannot race stopTask's
        // re-queue.
        task.doRunTask();
        lock.lock();
        try {
            // A task queued again by stopTask stays tracked; the KV snapshot is rewritten at once.
            if (!requestQueue.contains(task)) {
                requestInfoMap.remove(task.getNameKey());
            }
            saveMap2KV(null);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public UDTask getTask(String key) throws UDException {
        // Returns null once the task has finished or been cancelled, since both remove it from the
        // map.
        if (requestInfoMap.containsKey(key)) {
            return requestInfoMap.get(key);
        }
        return null;
    }

    @Override
    public void addTask(UDTask taskobj) throws UDException {
        if (taskobj == null) {
            XLog.e("taskobj is null");
            return;
        }
        try {
            lock.lock();
            // Once more than 10000 tasks are tracked, a new task is only logged and dropped; it is
            // neither saved nor queued.
            if (requestInfoMap.size() > 10000) {
                XLog.e("下载队列超最大限制：" + "requestInfoMap.size=" + requestInfoMap.size());
            } else {
                // put replaces any map entry with the same nameKey, and the task object is still
                // added to the queue.
                String taskkey = taskobj.getNameKey();
                requestInfoMap.put(taskkey, taskobj);
                //存一份到kv到，有新加入到任务就要存，
                //业务层取消才删除。比如用户下充到一半软件关了，下次启动还开始下载
                saveMap2KV(null);
                // Queued after the snapshot write, so the task is already saved by the time the
                // worker can take it.
                requestQueue.put(taskobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 保存map到本地缓存里
     *
     * @param key 需要同时从映射中删除的任务key，可为空
     */
    public void saveMap2KV(String key) {
        // Overwrites the whole stored snapshot with a fresh nameKey-to-JSON map, so any task no
        // longer in requestInfoMap disappears from KV. A non-empty key skips that entry and
        // removes it from the map after the loop, which avoids changing the map while iterating.
        // Example: map {a, b} with key "b" saves only a and leaves the map as {a}. This method
        // takes no lock itself.
        Iterator it = requestInfoMap.entrySet().iterator();
        //下面这个map 是每次保存的时候，先清空本地所有数据。以实现重减本地缓存
        LinkedHashMap<String, String> taskbeanMap = new LinkedHashMap<>();
        boolean hasinner = false;
        while (it.hasNext()) {
            Map.Entry<String, UDTask> entry = (Map.Entry<String, UDTask>) it.next();
            String thiskey = entry.getKey();
            //说明 这个任务要删除的（指 任务还在队列中，但是没有开始执行情况 ）
            if (!StringUtils.checkEmpty(key) && thiskey.equals(key)) {
                hasinner = true;
                continue;
            }
            UDTask task = entry.getValue();
            String taskjson = getTaskJson(task);
            taskbeanMap.put(task.getNameKey(), taskjson);
        }
        if (hasinner) {
            requestInfoMap.remove(key);
        }
        UDSaveBean updateDownloadBean = new UDSaveBean.Builder()
                .withBeanTag(clientID + "_SAVETAG")
                .withRequestInfoMap(taskbeanMap)
                .build();
        String updownbeantaginfo = GsonUtils.toJson(updateDownloadBean);
        XZKVStore.getInstance().insertOrUpdate(clientID + "_SAVETAG", updownbeantaginfo);
    }

    /**
     * Every task is saved with status WAITING, so a restored task is queued afresh even if it was
     * running; a type that is neither download nor upload yields an empty string.
     */
    private String getTaskJson(UDTask task) {
        String taskjson = "";
        UDTaskBean taskbean = null;
        int tasktype = task.getType();
        if (tasktype == UD_TYPE_DOWNLOAD) {
            UDDownLoadTask downLoadTask = (UDDownLoadTask) task;
            taskbean = new UDTaskBean.Builder()
                    .withMcloudFileInfo(downLoadTask.mcloudFileInfo)
                    .withNameKey(task.getNameKey())
                    .withStatus(EXCUTE_STATUS_WAITING)
                    .withType(UD_TYPE_DOWNLOAD)
                    .withFodlerType(downLoadTask.getFolderType())
                    .build();
        } else if (tasktype == UD_TYPE_UPLOAD) {
            UDUpLoadTask updowntask = (UDUpLoadTask) task;
            taskbean = new UDTaskBean.Builder()
                    .withMcloudFileInfo(updowntask.mcloudFileInfo)
                    .withNameKey(task.getNameKey())
                    .withUploadTYpe(updowntask.getUploadType())
                    .withFodlerType(updowntask.getFolderType())
                    .withStatus(EXCUTE_STATUS_WAITING)
                    .withType(UD_TYPE_UPLOAD)
                    .build();
        }
        if (taskbean != null) {
            taskjson = GsonUtils.toJson(taskbean);
        }
        return taskjson;
    }

    //@return
    //1 如果是等待执行中。通过删除,直接就返回
    //2 执行中的任务,直接删除任务。并返回
    @Override
    public boolean cancleTask(UDTask taskobj) {
        // A null task or an untracked task returns true with no change; only an exception gives
        // false.
        if (taskobj == null) {
            XLog.e("taskobj is null");
            return true;
        }
        try {
            lock.lock();
            if (requestInfoMap.containsKey(taskobj.getNameKey())) {
                requestInfoMap.remove(taskobj.getNameKey());

                // Removing the task from the queue keeps a waiting task from starting.
                if (requestQueue.contains(taskobj)) {
                    requestQueue.remove(taskobj);
                }

                // Runs while the lock is held; for a download this only sets a flag, which the
                // worker notices at its next read.
                taskobj.doCancleTask();

                // Deletes the KV entry under the task's nameKey, and rewrites the "_SAVETAG"
                // snapshot so the cancelled task is no longer saved.
                XZKVStore.getInstance().delete(taskobj.getNameKey());
                saveMap2KV(null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return false;
    }

    //如果是 在执行中任务，停掉了之后要加入到 requestQueue
    @Override
    public void stopTask(UDTask taskobj) throws UDException {
        // Only a running task is stopped. It is cancelled, marked WAITING and added to the tail of
        // the queue, so it restarts after the tasks already waiting. Any other status is only
        // logged. The snapshot is rewritten by runRequest once the interrupted run returns.
        int stauts = taskobj.getStauts();
        if (stauts == EXCUTE_STATUS_DOING) {
            taskobj.doCancleTask();
            taskobj.setStauts(EXCUTE_STATUS_WAITING);
            lock.lock();
            try {
                requestInfoMap.put(taskobj.getNameKey(), taskobj);
                requestQueue.add(taskobj);
            } finally {
                lock.unlock();
            }
        } else {
            XLog.e("出错了。。stauts=" + stauts);
        }
    }

    @Override
    public void stopQueue() {
        // Empties the queue without touching requestInfoMap; a running task is cancelled and
        // marked WAITING, and when its run returns, runRequest removes it from the map because it
        // is no longer queued.
        requestQueue.clear();
        for (Map.Entry<String, UDTask> entry : requestInfoMap.entrySet()) {
            String key = entry.getKey();
            UDTask tempTask = entry.getValue();
            int stauts = tempTask.getStauts();
            if (stauts == EXCUTE_STATUS_DOING) {
                tempTask.doCancleTask();
                tempTask.setStauts(EXCUTE_STATUS_WAITING);
            }
        }
        saveMap2KV(null);
    }

    @Override
    public void resumeQueue() {
        if (requestInfoMap.size() == 0) {
            getDataFromKVDB();
        }
    }

    //从kv中获取当前数据库的数据。获取文件下载任务的
    private LinkedHashMap<String, UDTask> getDataFromKVDB() {
        // Each saved value is parsed into a UDTaskBean and turned into a new task object of its
        // type. Values that fail to parse are skipped, and an entry of any other type is kept with
        // a null task. Rebuilt tasks start with the default status 0 (waiting).
        LinkedHashMap<String, UDTask> todo = new LinkedHashMap<>();
        String kv_value = XZKVStore.getInstance().get(clientID + "_SAVETAG");
        UDSaveBean savebean = GsonUtils.parseJson(kv_value, UDSaveBean.class);
        if (savebean != null) {
            LinkedHashMap<String, String> updownbeantaginfomap = savebean.getRequestInfoMap();
            if (ObjectUtils.isNotEmpty(updownbeantaginfomap)) {
                for (Map.Entry<String, String> entry : updownbeantaginfomap.entrySet()) {
                    String key = entry.getKey();
                    String itemvalue = entry.getValue();
                    UDTaskBean udTaskBean = GsonUtils.parseJson(itemvalue, UDTaskBean.class);
                    if (udTaskBean == null) {
                        continue;
                    }
                    int folderType = udTaskBean.getFolderType();
                    McloudFileInfo mfi = udTaskBean.getMcloudFileInfo();
                    UDTask udTask = null;
                    if (udTaskBean.getType() == UD_TYPE_DOWNLOAD) {
                        udTask = new UDDownLoadTask(mfi);
                    } else if (udTaskBean.getType() == UD_TYPE_UPLOAD) {
                        int uploadStyle = udTaskBean.getUpLoadtype();
                        // Each restored upload task gets its own UploadManager with the same
                        // QiniuHelper configuration as the shared one.
                        UploadManager uploadManager = new UploadManager(QiniuHelper.uploadTo(new Configuration.Builder(), null).build());
                        udTask = new UDUpLoadTask(uploadManager, mfi, folderType, uploadStyle);
                    }
                    todo.put(key, udTask);
                }
            }
        }
        return todo;
    }

}
