/*
 * Keeps three kinds of per-file cache: download records as JSON text in the XZKVStore key-value
 * store keyed by fsMetaID, recently opened files as rows of the Mcloud_RecentData_List table, and
 * folder-listing text in XZKVStore with an expiry time joined to it. Callers reach it through a
 * lazily built singleton. The object holds no fields of its own, so every call goes straight to
 * the store or the database. Saving a recent entry first checks whether the same fsMetaID and
 * fileID pair is present and deletes it, then writes the new row inside a transaction.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage;

import android.database.Cursor;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean.DownLoadBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean.RecentBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

public class McloudFileCacheManage {
    //十分钟的过期时间
    public static final int TEN_MINUTES_TIMELONG = 10 * 60 * 1000;

    private McloudFileCacheManage() {
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one; the
     * volatile field makes the finished object visible to other threads.
     */
    public static McloudFileCacheManage getInstance() {
        if (instance == null) {
            synchronized (McloudFileCacheManage.class) {
                if (instance == null) {
                    instance = new McloudFileCacheManage();
                }
            }
        }
        return instance;
    }

    private static volatile McloudFileCacheManage instance = null;

    /**
     * Drops the cached instance so the next getInstance builds a new one; the class keeps no
     * state, so no stored data changes.
     */
    public static void clearSingleTon() {
        instance = null;
    }


    //下载缓存
    public void saveDownLoadBeanCache(String fsMetaID, String localPath, String fileMD5, long downLoadTime, ArrayList<String> vidList, double fileSize) {
        // Builds the record from the arguments and turns it into JSON text with GsonUtils.
        String jsonCache = GsonUtils.toJson(new DownLoadBean.Builder().withfsMetaID(fsMetaID).withLocalPath(localPath).withMd5(fileMD5).withDownloadTime(downLoadTime).withFileIDList(vidList).withFileSize(fileSize).withMd5(fileMD5).build());

        // The key is the bare fsMetaID, so a second save for the same fsMetaID overwrites the
        // first; the folder-list entries share this store but use keys of the form fsID:!!:famID.
        XZKVStore.getInstance().insertOrUpdate(fsMetaID, jsonCache);
    }

    //删除下载缓存
    public void deleteDownLoadBeanCache(String fsMetaID) {
        XZKVStore.getInstance().delete(fsMetaID);
    }

    //获取下载缓存
    public DownLoadBean getDownLoadBeanCache(String fsMetaID) {
        String jsonCache = XZKVStore.getInstance().get(fsMetaID);
        // Null or empty text means no record, and the method returns null rather than an empty
        // bean.
        if (StringUtils.checkEmpty(jsonCache)) {
            return null;
        }
        return GsonUtils.parseJson(jsonCache,DownLoadBean.class);
    }

    //获取下载缓存是否存在
    public boolean isDownLoadBeanCacheExist(String fsMetaID) {
        // Only checks that non-empty text is stored under the key and does not parse it.
        String jsonCache = XZKVStore.getInstance().get(fsMetaID);
        return !StringUtils.checkEmpty(jsonCache);
    }

    /**
     * 保存最近文件访问纪录（已有就更新）
     *
     * @param fsMetaID 这个文件的fsMetaID 是必传的
     */
    public boolean saveRecentCache(String fsMetaID, String fileID, String filePath, String folderID, String fileName, long nowTime, double fileSize, String belongGroupID) {
        String msg = "";
        // The arguments go in as fileID then fsMetaID, the order isSingleRecentCacheExist
        // declares; if the pair exists it is deleted first, so the write below starts with no row
        // for that pair.
        if (isSingleRecentCacheExist(fileID, fsMetaID)) {
            //已存在,先清除原有的缓存
            deleteRecentCache(fsMetaID, fileID);
            msg = "已存在,先清除原有的缓存";
        } else {
            msg = "fsID：" + fsMetaID + "//fileID:" + fileID;
        }
        XLog.i(msg);

        // Writes go to whichever database MMUserBaseDB has loaded at call time.
        SQLiteDatabase localdatabase = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
            localdatabase.beginTransaction();
            // The eight placeholders bind in order to fsMetaID, fileID, filePath (kept in the
            // appPath column), folderID, fileName, fileSize, belongGroupID and nowTime (kept as
            // lastOpenTime, which getAllRecentCache sorts on).
            String cmd = "REPLACE INTO Mcloud_RecentData_List (fsMetaID,fileID,appPath,folderID,fileName,fileSize,belongGroupID,lastOpenTime)VALUES(?, ?, ?, ?, ?, ?,?,?)";
            localdatabase.execSQL(cmd, new Object[]{fsMetaID, fileID, filePath, folderID, fileName, fileSize, belongGroupID, nowTime});
            localdatabase.setTransactionSuccessful();
            return true;
        } finally {
            // If execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // write back and the exception reaches the caller; true is returned only after the
            // transaction is marked successful.
            if (localdatabase != null && localdatabase.inTransaction()) {
                localdatabase.endTransaction();
            }
        }
    }

    /**
     * 删除最近缓存纪录
     *
     * @param fsMetaID 这个文件的fsMetaID是必传的
     */
    public boolean deleteRecentCache(String fsMetaID, String fileID) {
        // A null fsMetaID skips the database and returns true after a warning log.
        if (fsMetaID == null) {
            XLog.w("insert item is null");
            return true;
        } else {
            SQLiteDatabase localdatabase = MMUserBaseDB.getInstance().loadNowClientDB();
            try {
                localdatabase.beginTransaction();
                String where = "fsMetaID=? and fileID=?";
                // Both columns must match, so a row with the same fsMetaID but another fileID
                // stays.
                localdatabase.delete("Mcloud_RecentData_List", where, new String[]{fsMetaID, fileID});
                localdatabase.setTransactionSuccessful();
                return true;
            } finally {
                if (localdatabase != null && localdatabase.inTransaction()) {
                    localdatabase.endTransaction();
                }
            }
        }
    }

    //获取全部的最近缓存
    public ArrayList<RecentBean> getAllRecentCache() {
        ArrayList<RecentBean> recentBeanList = new ArrayList<>();

        // Reads every row, newest lastOpenTime first; an empty table or a null cursor gives an
        // empty list.
        Cursor resultcursor = MMUserBaseDB.getInstance().loadNowClientDB().rawQuery("select * from " +
                "Mcloud_RecentData_List" + " order by lastOpenTime DESC", null);
        if (resultcursor != null) {//如果cursor返回值不为null
            try {
                while (resultcursor.moveToNext()) {
                    String fsMetaID = resultcursor.getString(resultcursor.getColumnIndex("fsMetaID"));
                    String fileID = resultcursor.getString(resultcursor.getColumnIndex("fileID"));
                    String fileName = resultcursor.getString(resultcursor.getColumnIndex("fileName"));
                    long lastOpenTime = resultcursor.getLong(resultcursor.getColumnIndex("lastOpenTime"));
                    double fileSize = resultcursor.getDouble(resultcursor.getColumnIndex("fileSize"));
                    String appPath = resultcursor.getString(resultcursor.getColumnIndex("appPath"));
                    String folderID = resultcursor.getString(resultcursor.getColumnIndex("folderID"));
                    String belongGroupID = resultcursor.getString(resultcursor.getColumnIndex("belongGroupID"));

                    RecentBean recentBean = new RecentBean.Builder().withFsMetaID(fsMetaID).withFileID(fileID).withLastOpenTime(lastOpenTime).withAppPath(appPath).withFolderID(folderID).withFileName(fileName).withFileSize(fileSize).withBelongGroupID(belongGroupID).build();
                    recentBeanList.add(recentBean);
                }
            } finally {
                // The cursor is closed even if reading a column throws.
                MMUserBaseDB.getInstance().closeCursor(resultcursor);
            }
        }
        return recentBeanList;
    }

    /**
     * 获取单条纪录是否存在
     */
    public boolean isSingleRecentCacheExist(String fileID, String fsMetaID) {
        // A null for either id gives false without a query.
        if (fileID == null || fsMetaID == null) {
            return false;
        } else {
            Cursor resultcursor = MMUserBaseDB.getInstance().loadNowClientDB().rawQuery("select * from " + "Mcloud_RecentData_List" + " where fileID=? and fsMetaID=?", new String[]{fileID, fsMetaID}, null);
            if (resultcursor != null) {//如果cursor返回值不为null
                try {
                    while (resultcursor.moveToNext()) {
                        String fsMetaIDString = resultcursor.getString(resultcursor.getColumnIndex("fsMetaID"));
                        String fileIDString = resultcursor.getString(resultcursor.getColumnIndex("fileID"));
                        String fileName = resultcursor.getString(resultcursor.getColumnIndex("fileName"));
                        long lastOpenTime = resultcursor.getLong(resultcursor.getColumnIndex("lastOpenTime"));
                        double fileSize = resultcursor.getDouble(resultcursor.getColumnIndex("fileSize"));
                        String appPath = resultcursor.getString(resultcursor.getColumnIndex("appPath"));
                        String folderID = resultcursor.getString(resultcursor.getColumnIndex("folderID"));
                        String belongGroupID = resultcursor.getString(resultcursor.getColumnIndex("belongGroupID"));

                        RecentBean recentBean = new RecentBean.Builder().withFsMetaID(fsMetaIDString).withFileID(fileIDString).withLastOpenTime(lastOpenTime).withAppPath(appPath).withFolderID(folderID).withFileName(fileName).withFileSize(fileSize).withBelongGroupID(belongGroupID).build();
                        // Returns true at the first matching row; the finally block still closes
                        // the cursor before the method returns.
                        return true;
                    }
                } finally {
                    MMUserBaseDB.getInstance().closeCursor(resultcursor);
                }
            }
        }
        return false;
    }

    /**
     * 保存选择文件的列表（文件夹选择）
     *
     * @param fsID     fsMetaID(fsID) 用于产生id
     * @param famID    folderID(famID) 用于产生id
     * @param cache    数据字符串
     * @param cacheDue 缓存到期时间
     */
    public void saveFileListCache(String fsID, String famID, String cache, long cacheDue) {
        // Example: fsID "a1" and famID "f9" give the key "a1:!!:f9", and cache "data" with
        // cacheDue 5000 is stored as "data:!!:5000".
        String saveID = fsID + ":!!:" + famID;
        String saveValue = cache + ":!!:" + cacheDue;
        XZKVStore.getInstance().insertOrUpdate(saveID, saveValue);
    }

    /**
     * 删除选择文件的列表（文件夹选择）
     *
     * @param fsID  fsMetaID(fsID) 用于产生id
     * @param famID folderID(famID) 用于产生id
     */
    public void deleteFileListCacheBykey(String fsID, String famID) {
        String saveID = fsID + ":!!:" + famID;
        XZKVStore.getInstance().delete(saveID);
    }

    /**
     * 获取选择文件的列表（文件夹选择）
     *
     * @param fsID  fsMetaID(fsID) 用于产生id
     * @param famID folderID(famID) 用于产生id
     */
    public String getFileListCache(String fsID, String famID) {
        String saveID = fsID + ":!!:" + famID;
        String valueCacheString = XZKVStore.getInstance().get(saveID);
        if (StringUtils.checkEmpty(valueCacheString)) {
            return null;
        } else {
            // Splitting on the :!!: marker puts the cache text at index 0 and the expiry time at
            // index 1.
            String[] splitCache = valueCacheString.split(":!!:");
            //存活时间大于0就有效
            long sub = Long.valueOf(splitCache[1]) - (PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp", 0L) + System.currentTimeMillis());
            // Zero remaining still counts as valid; only a negative value is treated as expired,
            // and the expired entry stays in the store.
            if (sub < 0) {
                XLog.w("缓存过期");
                return null;
            }
            return splitCache[0];
        }
    }


}
