/*
 * Manages one SQLite database per client through WCDB, as a process-wide singleton. The caller
 * sets a client ID and Context, then start opens a file named after the MD5 of that ID, copying it
 * from a bundled assets template the first time. shutdown closes the file and clears the client so
 * another one can be set. A static AtomicBoolean orders these steps: the client cannot change
 * while started, and repeat starts or shutdowns only log a warning. Each database-touching method
 * first calls doCheckDBStatus, which throws MMClientDBException when nothing is open, then
 * delegates to the open handle or to WCDB's DatabaseUtils.
 */
package com.welvotor.mmlib.mmutils.db;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.tencent.wcdb.DatabaseUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteDirectCursor;
import com.tencent.wcdb.database.SQLiteGlobal;
import com.tencent.wcdb.support.Log;
import com.welvotor.mmlib.mmutils.AssistUtils;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.xlog.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class MMUserBaseDB implements IMMUserBaseDB {
    /**
     * ASSETS_DB_NAME names the template database in assets; each client gets its own copy of it
     * under DB_PREFIX_PATH.
     */
    public static final String ASSETS_DB_NAME = "XZDB.db";
    public static final String DB_PREFIX_PATH = "/data/data/cn.symedor.brivirel/databases/";
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile MMUserBaseDB instance;
    /**
     * These three are set by addCurrentClientAndContext and doStart and cleared by doShutdown;
     * volatile makes the current values visible across threads.
     */
    private volatile Context mContext;
    private volatile String mCurrentClientID;
    private volatile SQLiteDatabase mCurrentDB;

    static {
        // Loads the WCDB native library when the class initializes, before any database call.
        SQLiteGlobal.loadLib();
    }

    private static Logger LOG = LogConfig.WC_LOG;
    /**
     * Static, so it tracks whether the single instance is started; compareAndSet in start and
     * shutdown lets only one caller through each transition.
     */
    private static AtomicBoolean hasStart = new AtomicBoolean(false);


    public static MMUserBaseDB getInstance() {
        if (instance == null) {
            synchronized (MMUserBaseDB.class) {
                if (instance == null) {
                    instance = new MMUserBaseDB();
                }
            }
        }
        return instance;
    }

    private MMUserBaseDB() {
        // Routes WCDB's internal log output into LogConfig.WC_LOG.
        Log.setLogger(new Log.LogCallback() {
            @Override
            public void println(int err, String className, String errMsg) {
                LOG.log(err, className, errMsg);
            }
        });
    }


    @Override
    public void addCurrentClientAndContext(final String dbClientID, final Context mContext) throws MMClientDBException {
        // Guava throws IllegalArgumentException for a null or empty ID and NullPointerException
        // for a null Context.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(dbClientID), "dbClientID不能为空");
        Preconditions.checkNotNull(mContext, "mContext不能为空");
        // 判断是否已经存在了，不允许切换之
        if (hasStart.get() == true) {
            throw new MMClientDBException("必须先关闭数据库在重新设置");
        }
        this.mCurrentClientID = dbClientID;
        this.mContext = mContext;
    }

    @Override
    public void start() {
        // Requires addCurrentClientAndContext first, because the database file name is derived
        // from the client ID.
        Preconditions.checkNotNull(mCurrentClientID, "没有ClientID请检查");
         // A second start while running only logs a warning and keeps the database that is already
         // open.
         if(hasStart.compareAndSet(false, true)) {
            doStart();
        } else {
            LOG.w("请不要重复启动");
        }

    }

    @Override
    public void shutdown() {
        // The flag is cleared before doShutdown runs, so a concurrent second shutdown sees false
        // and only warns.
        if(hasStart.compareAndSet(true, false)) {
                doShutdown();
        } else {
            LOG.w("请不要重复关闭");
        }
    }

    @Override
    public SQLiteDatabase loadNowClientDB() throws MMClientDBException {
        // Returns the live handle, which stays usable only until shutdown closes it.
        doCheckDBStatus();
        return mCurrentDB;
    }

    @Override
    public void execSQL(String sql) {
        doCheckDBStatus();
        mCurrentDB.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        doCheckDBStatus();
        mCurrentDB.execSQL(sql, bindArgs);
    }

    @Override
    public boolean checkTableIsExists(String tableName) {
        doCheckDBStatus();
        return  isTableExists(tableName);
    }

    @Override
    public long longForQuery(String sql, String[] selectionArgs) {
        doCheckDBStatus();
        return com.tencent.wcdb.DatabaseUtils.longForQuery(mCurrentDB, sql, selectionArgs);
    }

    @Override
    public String stringForQuery(String sql, String[] selectionArgs) {
        doCheckDBStatus();
        return com.tencent.wcdb.DatabaseUtils.stringForQuery(mCurrentDB, sql, selectionArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        doCheckDBStatus();
        return mCurrentDB.rawQuery(sql, selectionArgs);
    }

    @Override
    public void closeCursor(Cursor cursor) {
        // Accepts null and already-closed cursors, so callers can call it unconditionally in
        // finally blocks.
        if (null == cursor) {
            return;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public String makeInPlaceholders(int length) {
        // For length 3 the capacity is 2*3-1 = 5, and the loop appends ",?" twice after the first
        // "?" to give "?,?,?"; a length below 1 throws.
        if (length < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(length * 2 - 1);
            sb.append("?");

            for (int i = 1; i < length; i++) {
                sb.append(",?");
            }

            return sb.toString();
        }
    }

    public void doCheckDBStatus() throws MMClientDBException {
        // Tests the handle rather than hasStart, so it also throws after shutdown or when doStart
        // never reached openOrCreateDatabase.
        if (mCurrentDB == null) {
            throw new MMClientDBException("数据库未打开");
        }
    }

    private void doStart() {
        String dbFilePath = getDBFilePath();
        File dbFile = new File(dbFilePath);
        // A missing file is created by copying the assets template under this client's name; the
        // check below throws IllegalArgumentException if the copy did not produce the file.
        if (!dbFile.exists()) {
            // 从assets拷贝数据库
            String dbName = getDBName();
            AssistUtils assistUtils = new AssistUtils(mContext);
            assistUtils.copy(ASSETS_DB_NAME, DB_PREFIX_PATH, dbName);

            Preconditions.checkArgument(dbFile.exists(), "拷贝失败，崩溃");
        }

        mCurrentDB = SQLiteDatabase.openOrCreateDatabase(dbFilePath, SQLiteDirectCursor.FACTORY, true);

        // By enabling this, SQLite will try and perform as much work as possible asynchronously via the checkpoint thread.
        mCurrentDB.setAsyncCheckpointEnabled(true);
    }

    private void doShutdown() {
        // Client ID and Context are cleared only when a database was open.
        if (mCurrentDB != null) {
            mCurrentClientID = null;
            mContext = null;
            mCurrentDB.close();
            mCurrentDB = null;
        }

    }

    /**
     * 得到数据库文件名
     */
    private String getDBName() {
        // The MD5 of the client ID is the file name, so each client maps to one stable file and
        // IDs never appear in the path.
        return Md5Utils.encode(mCurrentClientID) + ".db";
    }

    private String getDBFilePath() {
        return DB_PREFIX_PATH + getDBName();
    }

    private boolean isTableExists(String tableName)
    {
        boolean isExists = false;
        // sqlite_master lists every table in the database, so at least one matching row means the
        // table exists.
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";          //sqlite_master表的tbl_name字段  sqlite_master专用表

        Cursor cursor = mCurrentDB.rawQuery(sql, new String[]{String.valueOf(tableName)});
        // The cursor is closed on both the found path and the not-found path.
        if (cursor != null){
            if (cursor.getCount() > 0) {
                // 不为0 则是存在
                isExists =true;
                cursor.close();
                return isExists;
            }
            cursor.close();
        }
        return isExists;
    }
}
