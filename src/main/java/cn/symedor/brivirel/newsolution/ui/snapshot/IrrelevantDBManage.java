/*
 * Keeps one shared SQLite connection to a database file in the app's databases directory. If that
 * file is absent, AssistUtils.copy fills it first, and two tables are created when missing.
 * Snapshot photo rows are written with REPLACE, deleted by postTime, and read back newest first by
 * group and/or type; each row is rebuilt into a SnapShotPicItemBean. Image saving is queued on a
 * static queue runnable run by the IO executor, with a toast on success. It also builds the
 * per-group, per-client folder that saved images go in. The instance is created lazily with
 * double-checked locking, and clearSingleTon drops it so the next getInstance reopens the
 * database.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.followphotograph.runable.SaveImageCallback;
import cn.symedor.brivirel.newsolution.ui.followphotograph.runable.SaveImgQueueTask;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.AssistUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 跟用户无关的数据库管理类
 */
public class IrrelevantDBManage {

    /**
     * volatile so that double-checked locking in getInstance never hands out a reference to a
     * half-constructed instance.
     */
    private static volatile IrrelevantDBManage ourInstance;

    /**
     * Opened once in the constructor through initDB; every insert, delete and query below runs on
     * this one connection.
     */
    private SQLiteDatabase currenDB;

    /**
     * Scratch list reused on each save call; saveImgData hands the task a copy of it, so clearing
     * it afterwards leaves the queued task's list intact.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and outlives clearSingleTon; its pending-task
     * count drives the throttle in saveImgData.
     */
    public static DefaultQueueRunnable<SaveImgQueueTask> saveRunnable = new DefaultQueueRunnable<>(XZTaskExecutor.getInstance().getAllIOExecutor());

    /**
     * Joined with mmdbName in getDBFilePath to give the database file that initDB checks and
     * opens.
     */
    private String prefixPath = "/data/data/cn.symedor.brivirel/databases/";
    public static final String mmdbName = "MMDB.db";
    private String tableName = "SnapShotPhotoTable";
    private String emojiFacePakageTableableName = "EmojiFacePakageTable";

    /**
     * The database is opened here, so the first getInstance call does disk work on the calling
     * thread.
     */
    private IrrelevantDBManage() {
        initDB();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops a second
     * thread that was waiting on the lock from building another instance.
     */
    public static IrrelevantDBManage getInstance() {
        if (ourInstance == null) {
            synchronized (IrrelevantDBManage.class) {
                if (ourInstance == null)
                    ourInstance = new IrrelevantDBManage();
            }
        }
        return ourInstance;
    }

    /**
     * 清空单例
     */
    public static void clearSingleTon() {
        // Only the reference is dropped; the next getInstance builds a new instance and runs
        // initDB again.
        ourInstance = null;
    }

    private void initDB() {
        File dbFile = new File(getDBFilePath());
        if (!dbFile.exists()) {
            // Runs only when the file is missing, so an existing database is never overwritten by
            // the copy.
            new AssistUtils(UnionApplication.getContext()).copy(mmdbName, prefixPath, mmdbName);
        }

        // A null cursor factory gives the default cursors; the file is created empty if it still
        // does not exist.
        currenDB = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        //执行建表语句
        StringBuffer execSql = new StringBuffer();
        // IF NOT EXISTS makes this a no-op on a file that already has the table. All columns use
        // TEXT affinity, so the numeric postTime and type values are stored as text and read back
        // with getLong and getInt.
        execSql.append("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (localPath text,postTime text,type text,dayStr text,photoName text,groupID text,postClientID text)");
        currenDB.execSQL(execSql.toString());

        //建表语句--自定义表情包
        StringBuffer emojiExecSql = new StringBuffer();
        // The separate append(" ") supplies the space between EXISTS and the table name.
        emojiExecSql.append("CREATE TABLE IF NOT EXISTS").append(" ").append(emojiFacePakageTableableName)
                .append(" (emojiPackageName text,downLoadUrl text,localPath text,isUnZiped text)");
        currenDB.execSQL(emojiExecSql.toString());

    }

    private String getDBName() {
        return mmdbName;
    }

    /**
     * For example, prefixPath followed by "MMDB.db".
     */
    private String getDBFilePath() {
        return new StringBuilder().append(prefixPath).append(getDBName()).toString();
    }


    /**
     * 保存图片信息至表 同时保存图片
     *
     * @param type
     * @param groupID
     */
    public void saveImgData(final int type, final String groupID, final SnapShotCameraActivity activity, final Bitmap bitmap) {

        // When more than 45 tasks are still waiting, the request is dropped with a toast and the
        // bitmap is never queued; with 46 pending, the 47th save is refused.
        if (saveRunnable.getWillExcuteTaskNumber() > 45) {
            ToastUtils.showShort("操作频繁，请稍后再试...");
            return;
        }

        bitmapList.clear();
        bitmapList.add(bitmap);

        // The client ID comes from SnapShotManage when the task is built, not when it runs.
        SaveImgQueueTask saveImgQueueTask = new SaveImgQueueTask(activity, new ArrayList<>(bitmapList), type, SnapShotManage.getInstance().getClientID(), groupID, saveRunnable, new SaveImageCallback() {
            @Override
            public void onResult(boolean success, final ArrayList<String> savePicPaths) {
                // runOnUiThread lets the toast be shown even when the callback arrives off the
                // main thread; with a null activity, success stays silent.
                if (success) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("图片已保存");
                            }
                        });
                    }
                } else {
                    // A failure is only logged; the caller gets no signal.
                    XLog.e("保存图片失败 " + savePicPaths);
                }
            }
        });

        // The task is enqueued before the runnable is submitted, so the run finds it in the queue.
        saveRunnable.addTask(saveImgQueueTask);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(saveRunnable);

        bitmapList.clear();

    }

    /**
     * 只插入一条图片信息
     *
     * @param picItemBean
     * @return
     * @throws SnapShotException
     */
    public boolean insertOnePic(SnapShotPicItemBean picItemBean) throws SnapShotException {
        // A null item counts as success and writes nothing.
        if (null == picItemBean) {
            XLog.w("insert item is null");
            return true;
        }

        try {
            currenDB.beginTransaction();
            // Values are bound in the column order listed, each taken from the matching bean
            // getter.
            currenDB.execSQL("REPLACE INTO " + tableName + " (localPath,postTime,type,dayStr,photoName,groupID,postClientID) VALUES(?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{picItemBean.getLocalPath(), picItemBean.getPostTime(), picItemBean.getType(), picItemBean.getDayStr(),
                            picItemBean.getPhotoName(), picItemBean.getGroupID(), picItemBean.getPostClientID()});
            // Marking success before endTransaction commits the write. If execSQL throws, this
            // step is skipped, endTransaction rolls back, and the exception reaches the caller
            // because there is no catch.
            currenDB.setTransactionSuccessful();
        } finally {
            if (currenDB != null && currenDB.inTransaction())
                currenDB.endTransaction();
        }
        return true;
    }

    /**
     * 只删除一条图片信息
     *
     * @throws SnapShotException
     */
    public boolean deleteOnePic(SnapShotPicItemBean onePic) throws SnapShotException {
        // Reuses the list path, so a single delete gets the same transaction and return rules.
        ArrayList<SnapShotPicItemBean> list = new ArrayList<>();
        list.add(onePic);
        return deletePicList(list);
    }

    /**
     * 删除多条图片信息
     *
     * @param picItemList
     * @return
     */
    public boolean deletePicList(ArrayList<SnapShotPicItemBean> picItemList) throws SnapShotException {
        boolean deleteStatus = false;
        // ObjectUtils.isEmpty treats both null and empty lists as empty; either returns true
        // without touching the database.
        if (ObjectUtils.isEmpty(picItemList)) {
            XLog.w("deleta list is empty");
            return true;
        }
        try {
            currenDB.beginTransaction();
            //清除
            for (int i = 0, size = picItemList.size(); i < size; i++) {
                // postTime is the delete key, so every row sharing that postTime is removed, not
                // just one.
                String postTime = String.valueOf(picItemList.get(i).getPostTime());
                currenDB.execSQL("delete from " + tableName + " where postTime=?", new String[]{postTime});
            }
            // Reached only after all deletes succeed. An SQLException in any iteration is caught,
            // the whole batch rolls back, and false is returned.
            currenDB.setTransactionSuccessful();
            deleteStatus = true;
        } catch (SQLException e) {
            XLog.e("delete ms error " + e.toString());
        } finally {
            if (currenDB != null && currenDB.inTransaction())
                currenDB.endTransaction();
        }
        return deleteStatus;

    }


    /**
     * 获取所有模块图片记录
     *
     * @param groupID
     * @return
     */
    public ArrayList<SnapShotPicItemBean> getAllPic(String groupID) throws SnapShotException {

        ArrayList<SnapShotPicItemBean> allPic = new ArrayList<>();

        //根据群ID 查询数据
        Cursor cursor = currenDB.rawQuery("select * from " + tableName + " where " +
                "groupID=?" + "order by postTime DESC", new String[]{groupID}, null);

        // The cursor is closed only after the loop has consumed every row.
        if (cursor != null) {

            while (cursor.moveToNext()) {

                // Columns are looked up by name for each row, so the result does not depend on
                // column order in the table.
                SnapShotPicItemBean picItemBean = new SnapShotPicItemBean.Builder()
                        .withLocalPath(cursor.getString(cursor.getColumnIndex("localPath")))
                        .withPostTime(cursor.getLong(cursor.getColumnIndex("postTime")))
                        .withType(cursor.getInt(cursor.getColumnIndex("type")))
                        .withDayStr(cursor.getString(cursor.getColumnIndex("dayStr")))
                        .withPhotoName(cursor.getString(cursor.getColumnIndex("photoName")))
                        .withGroupID(cursor.getString(cursor.getColumnIndex("groupID")))
                        .withPostClientID(cursor.getString(cursor.getColumnIndex("postClientID")))
                        .build();

                allPic.add(picItemBean);

                XLog.v("所有查询中的单个随手拍图片数据", GsonUtils.toJson(picItemBean));
            }

            cursor.close();

        } else {
            XLog.w("数据库目前没有数据");
        }

        XLog.v("查询出所有的随手拍图片数据", allPic.size());

        return allPic;
    }

    /**
     * 获取某个模块图片记录
     *
     * @param type    模块值
     * @param groupID
     * @return
     */
    public ArrayList<SnapShotPicItemBean> getModulePics(String groupID, String type) throws SnapShotException {

        ArrayList<SnapShotPicItemBean> modulePic = new ArrayList<>();

        //根据模块ID 查询数据
        Cursor cursor;
        // A null groupID means the type filter alone is applied, across all groups.
        if (groupID == null) {
            //不限群
            cursor = currenDB.rawQuery("select * from " + tableName + " where " +
                    "type=?" + "order by postTime DESC", new String[]{type}, null);
        } else {
            cursor = currenDB.rawQuery("select * from " + tableName + " where " +
                    "groupID=? and type=?" + " order by postTime DESC", new String[]{groupID, type}, null);
        }

        if (cursor != null) {

            while (cursor.moveToNext()) {

                SnapShotPicItemBean picItemBean = new SnapShotPicItemBean.Builder()
                        .withLocalPath(cursor.getString(cursor.getColumnIndex("localPath")))
                        .withPostTime(cursor.getLong(cursor.getColumnIndex("postTime")))
                        .withType(cursor.getInt(cursor.getColumnIndex("type")))
                        .withDayStr(cursor.getString(cursor.getColumnIndex("dayStr")))
                        .withPhotoName(cursor.getString(cursor.getColumnIndex("photoName")))
                        .withGroupID(cursor.getString(cursor.getColumnIndex("groupID")))
                        .withPostClientID(cursor.getString(cursor.getColumnIndex("postClientID")))
                        .build();

                modulePic.add(picItemBean);

                XLog.v("所有查询中的单个随手拍图片数据", GsonUtils.toJson(picItemBean));
            }

            cursor.close();

        } else {
            XLog.w("数据库目前没有数据");
        }

        XLog.v("查询出所有的随手拍图片数据", modulePic.size());

        return modulePic;
    }


    /**
     * 获取某个模块图片最近的一条纪录
     *
     * @param type
     * @param groupID
     * @return
     */
    public SnapShotPicItemBean getLastModulePic(String groupID, String type) throws SnapShotException {

        SnapShotPicItemBean lastPicItem = null;

        // LIMIT 1 means the loop runs at most once; with no match lastPicItem stays null, which is
        // what callers receive.
        Cursor cursor = currenDB.rawQuery("select * from " + tableName + " where " +
                "groupID=? and type=?" + " order by postTime DESC limit 1", new String[]{groupID, type}, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {

                lastPicItem = new SnapShotPicItemBean.Builder()
                        .withLocalPath(cursor.getString(cursor.getColumnIndex("localPath")))
                        .withPostTime(cursor.getLong(cursor.getColumnIndex("postTime")))
                        .withType(cursor.getInt(cursor.getColumnIndex("type")))
                        .withDayStr(cursor.getString(cursor.getColumnIndex("dayStr")))
                        .withPhotoName(cursor.getString(cursor.getColumnIndex("photoName")))
                        .withGroupID(cursor.getString(cursor.getColumnIndex("groupID")))
                        .withPostClientID(cursor.getString(cursor.getColumnIndex("postClientID")))
                        .build();

                XLog.v("所有查询中的单个随手拍图片数据", GsonUtils.toJson(lastPicItem));
            }

            cursor.close();

        } else {
            XLog.w("数据库目前没有数据");
        }

        return lastPicItem;
    }


    /**
     * 保存后图片路径
     *
     * @param context
     * @return
     */
    public String saveImgPath(Context context, String groupID, String clientID) {
        //文件地址
        String path = context.getFilesDir().getAbsolutePath();

        /**
         * 图片文件夹
         */
        String imgFile = "followphotograph";
        // mkdir creates one level only, so the parents are created in order: the images folder,
        // then the group folder, then the client folder. Return values are not checked.
        File dir0 = new File(path + "/" + imgFile);
        if (!dir0.exists()) {
            dir0.mkdir();
        }
        /**
         * 群号文件(例群号10001)
         */
        File dir = new File(path + "/" + imgFile + "/" + groupID);
        if (!dir.exists()) {
            dir.mkdir();
        }
        /**
         * 用户号
         */
        File file = new File(path + "/" + imgFile + "/" + groupID + "/" + clientID);
        if (!file.exists()) {
            file.mkdir();
        }

        // Returns the client folder path with no trailing slash, e.g. filesDir +
        // "/followphotograph/G1/C7".
        return path + "/" + imgFile + "/" + groupID + "/" + clientID;
    }
}
