/*
 * Stores statistics records in the table Data_Statistics_List inside the client database that
 * MMUserBaseDB loads, and lets callers insert records, read the ones not yet uploaded, flag them
 * uploaded by time, and delete flagged ones. It is a lazily created singleton. start() creates the
 * table, and every other method first asks checkDBStatus, answering false, null or an empty list
 * when the database or the table is missing. New rows get isUpload 0. updateDataWithStartTime sets
 * isUpload to 1 for rows at or before a given startTime, and deleteUploadData removes rows with
 * isUpload 1. Only inserts are serialised by the semaphore.
 */
package cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB;

import android.database.Cursor;

import com.blankj.utilcode.util.ObjectUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.welvotor.mmlib.mmutils.db.MMClientDBException;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class XZDataStatisticsDBManage {
  
  /**
   * Holds a single permit, so only one insertDataStatisticsList batch runs its transaction at a
   * time; no other method acquires it.
   */
  private Semaphore semaphoreTransaction = new Semaphore(1);
  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile XZDataStatisticsDBManage instance;
  
  public static XZDataStatisticsDBManage getInstance() {
    // The outer check skips locking once the instance exists; the inner check stops two threads
    // that both passed the outer one from each creating an instance.
    if (instance == null) {
      synchronized (XZDataStatisticsDBManage.class) {
        if (instance == null) {
          instance = new XZDataStatisticsDBManage();
        }
      }
    }
    return instance;
  }

  /**
   * Drops the reference, so the next getInstance builds a new manager with a new semaphore; the
   * table and its rows are untouched.
   */
  public static void clearSingleTon() {
    instance = null;
  }
  
  /**
   * Without the table, checkDBStatus reports false and every other method falls back to false,
   * null or an empty list.
   */
  public void start(){
    createTable();
  }
  
  private void createTable() {
    try {
      SQLiteDatabase database = MMUserBaseDB.getInstance().loadNowClientDB();
      // IF NOT EXISTS keeps repeated start calls from failing; key is filled by AUTOINCREMENT, so
      // the insert statement leaves it out.
      database.execSQL("CREATE TABLE IF NOT EXISTS Data_Statistics_List (key integer PRIMARY KEY AUTOINCREMENT," +
              "handlePath text NOT NULL," +
              "handleFlag integer," +
              "startTime text," +
              "clientID text," +
              "groupID text," +
              "fromType integer," +
              "agentType integer," +
              "deviceType text," +
              "isUpload integer)");
    } catch (MMClientDBException e) {
      // A load failure is only printed and start returns normally; later calls then find no table
      // through checkDBStatus.
      e.printStackTrace();
    }
  }
  
  /**
   * True only when a client database loads and the table exists; a load failure is caught and
   * returned as false, the same answer as a missing table.
   */
  public boolean checkDBStatus() throws XZDataStatisticsDBException{
    try {
      if (MMUserBaseDB.getInstance().loadNowClientDB() == null) {
        return false;
      } else {
        if (MMUserBaseDB.getInstance().checkTableIsExists("Data_Statistics_List")) {
          return true;
        }
        return false;
      }
    } catch (MMClientDBException e) {
      e.printStackTrace();
      return false;
    }
  }
  
  public boolean insertDataStatisticsList(final ArrayList<XZDataStatisticsModel> listSourceTemp) throws XZDataStatisticsDBException{
    // Null or empty input counts as success without touching the database.
    if (ObjectUtils.isEmpty(listSourceTemp)) {
      XLog.w("insert list is empty");
      return true;
    } else {
      // Iterates a copy, so later changes the caller makes to listSourceTemp do not affect this
      // batch.
      ArrayList<XZDataStatisticsModel> listSource = new ArrayList<>(listSourceTemp);
      if (checkDBStatus()) {
        SQLiteDatabase database = MMUserBaseDB.getInstance().loadNowClientDB();
        try {
          // The permit is taken before the transaction begins and released in finally after it
          // ends, so two insert batches never overlap.
          semaphoreTransaction.acquire();
          database.beginTransaction();
          for (XZDataStatisticsModel dataStatisticsModel : listSource) {
            String handlePath = dataStatisticsModel.getHandlePath();
            int handleFlag = dataStatisticsModel.getHandleFlag();
            long startTime = dataStatisticsModel.getStartTime();
            String clientID = dataStatisticsModel.getClientID();
            String groupID = dataStatisticsModel.getGroupID();
            int fromType = dataStatisticsModel.getFromType();
            int agentType = dataStatisticsModel.getAgentType();
            String deviceType = dataStatisticsModel.getDeviceType();
            // isUpload is always bound as 0, so each new row is picked up by
            // fetchAllNotUploadData; with key unsupplied and the only unique column, REPLACE never
            // finds a conflict and each call adds a row.
            database.execSQL("REPLACE INTO Data_Statistics_List (handlePath,handleFlag,startTime,clientID,groupID,fromType,agentType,deviceType,isUpload) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{handlePath, handleFlag, startTime, clientID, groupID, fromType, agentType, deviceType, 0});
          }
          // Reached only after every row was written; an exception skips it, so endTransaction in
          // finally rolls the whole batch back and false is returned.
          database.setTransactionSuccessful();
          return true;
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          if (database != null && database.inTransaction()) {
            database.endTransaction();
          }
          semaphoreTransaction.release();
        }
        return false;
      } else {
        return false;
      }
    }
  }
  
  // 查询未上传的数据（最多100条）
  public ArrayList<XZDataStatisticsModel> fetchAllNotUploadData() throws XZDataStatisticsDBException {
    if (checkDBStatus()) {
      //拿出读取数据的库
      SQLiteDatabase database = MMUserBaseDB.getInstance().loadNowClientDB();
      // Returns at most 100 rows with isUpload 0, in whatever order SQLite returns them since
      // there is no ORDER BY; isUpload is not copied into the models.
      Cursor cursor = database.rawQuery("select * from Data_Statistics_List where isUpload = 0 limit 100", null);

      ArrayList<XZDataStatisticsModel> tempDataArray = new ArrayList<>();
      // A null cursor yields an empty list with only a warning logged.
      if (cursor != null) {
        while (cursor.moveToNext()) {
          XZDataStatisticsModel tempModel = new XZDataStatisticsModel.XZDataStatisticsModelBuilder().handlePath(cursor.getString(cursor.getColumnIndex("handlePath"))).handleFlag(cursor.getInt(cursor.getColumnIndex("handleFlag"))).startTime(cursor.getLong(cursor.getColumnIndex("startTime"))).clientID(cursor.getString(cursor.getColumnIndex("clientID"))).groupID(cursor.getString(cursor.getColumnIndex("groupID"))).fromType(cursor.getInt(cursor.getColumnIndex("fromType"))).agentType(cursor.getInt(cursor.getColumnIndex("agentType"))).deviceType(cursor.getString(cursor.getColumnIndex("deviceType"))).build();
          tempDataArray.add(tempModel);
        }
        cursor.close();
      } else {
        XLog.w("数据库目前没有数据");
      }

      XLog.v("查询出所有的ConversationList数据  ", tempDataArray.size());
      return tempDataArray;
    } else {
      return new ArrayList<>();
    }
  }
  
  // 更新指定时间之前的数据
  public boolean updateDataWithStartTime(long startTime) throws XZDataStatisticsDBException{
    if(checkDBStatus()){
      SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
      try {
        //此处使用的是sql的事务管理，要保证数据完整性
        db.beginTransaction();
        // Flags every row with startTime at or before the argument; e.g. passing the startTime of
        // the row fetchLastData returns flags every stored row; true is returned even when nothing
        // matched.
        db.execSQL("UPDATE Data_Statistics_List SET isUpload = 1 WHERE startTime <= ?", new Long[]{startTime});
        db.setTransactionSuccessful();
      } catch (Exception e) {
        XLog.e("delete ms error "+e.toString());
        return false;
      } finally {
        if (db != null && db.inTransaction())
          db.endTransaction();
      }
      return true;
    }else{
      return false;
    }
  }
  
  public XZDataStatisticsModel fetchLastData() throws XZDataStatisticsDBException {
    
    if (checkDBStatus()) {
      //拿出读取数据的库
      SQLiteDatabase database = MMUserBaseDB.getInstance().loadNowClientDB();
      // Newest row by startTime, at most one, so the loop runs at most once; an empty table or a
      // null cursor gives null.
      Cursor cursor = database.rawQuery("select * from Data_Statistics_List order by startTime DESC limit 1", null);

      XZDataStatisticsModel tempModel = null;
      if (cursor != null) {
        while (cursor.moveToNext()) {
          tempModel = new XZDataStatisticsModel.XZDataStatisticsModelBuilder().handlePath(cursor.getString(cursor.getColumnIndex("handlePath"))).handleFlag(cursor.getInt(cursor.getColumnIndex("handleFlag"))).startTime(cursor.getLong(cursor.getColumnIndex("startTime"))).clientID(cursor.getString(cursor.getColumnIndex("clientID"))).groupID(cursor.getString(cursor.getColumnIndex("groupID"))).fromType(cursor.getInt(cursor.getColumnIndex("fromType"))).agentType(cursor.getInt(cursor.getColumnIndex("agentType"))).deviceType(cursor.getString(cursor.getColumnIndex("deviceType"))).build();
        }
        cursor.close();
      } else {
        XLog.w("数据库目前没有数据");
        return null;
      }

      return tempModel;
    } else {
      return null;
    }
  }
  
  public boolean deleteUploadData() throws XZDataStatisticsDBException{
    if(checkDBStatus()){
      SQLiteDatabase db = MMUserBaseDB.getInstance().loadNowClientDB();
      try {
        //此处使用的是sql的事务管理，要保证数据完整性
        db.beginTransaction();
        // Removes only rows already flagged by updateDataWithStartTime; rows with isUpload 0 stay.
        db.execSQL("DELETE FROM Data_Statistics_List WHERE isUpload = 1");
        db.setTransactionSuccessful();
      } catch (Exception e) {
        XLog.e("delete ms error "+e.toString());
        return false;
      } finally {
        if (db != null && db.inTransaction())
          db.endTransaction();
      }
      return true;
    }else{
      return false;
    }
  }
  
  // 查询所有数据
  public ArrayList<XZDataStatisticsModel> fetchAllData() throws XZDataStatisticsDBException {
    if (checkDBStatus()) {
      //拿出读取数据的库
      SQLiteDatabase database = MMUserBaseDB.getInstance().loadNowClientDB();
      // Unlike fetchAllNotUploadData, reads every row with no limit or filter and also copies
      // isUpload into each model.
      Cursor cursor = database.rawQuery("select * from Data_Statistics_List", null);

      ArrayList<XZDataStatisticsModel> tempDataArray = new ArrayList<>();
      if (cursor != null) {
        while (cursor.moveToNext()) {
          XZDataStatisticsModel tempModel = new XZDataStatisticsModel.XZDataStatisticsModelBuilder().handlePath(cursor.getString(cursor.getColumnIndex("handlePath"))).handleFlag(cursor.getInt(cursor.getColumnIndex("handleFlag"))).startTime(cursor.getLong(cursor.getColumnIndex("startTime"))).clientID(cursor.getString(cursor.getColumnIndex("clientID"))).groupID(cursor.getString(cursor.getColumnIndex("groupID"))).fromType(cursor.getInt(cursor.getColumnIndex("fromType"))).agentType(cursor.getInt(cursor.getColumnIndex("agentType"))).deviceType(cursor.getString(cursor.getColumnIndex("deviceType"))).isUpload(cursor.getInt(cursor.getColumnIndex("isUpload"))).build();
          tempDataArray.add(tempModel);
        }
        cursor.close();
      } else {
        XLog.w("数据库目前没有数据");
      }

      XLog.v("查询出所有的ConversationList数据  ", tempDataArray.size());
      return tempDataArray;
    } else {
      return new ArrayList<>();
    }
  }
}
