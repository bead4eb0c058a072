/*
 * Contract for a per-client SQLite database. A caller registers a client ID and Context, calls
 * start to open that client's database, runs SQL and cursor helpers against it, and calls shutdown
 * before registering another client. In MMUserBaseDB, the database methods throw
 * MMClientDBException until start has opened the database.
 */
package com.welvotor.mmlib.mmutils.db;

import android.content.Context;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface IMMUserBaseDB {
    // ==========================================================1. 数据库操作(开始的C)================================================================= //
    void addCurrentClientAndContext(String dbClientID, Context mContext) throws MMClientDBException;

    void start() throws MMClientDBException;

    void shutdown() throws MMClientDBException;

    // ==========================================================2. 数据库操作(数据库的C)================================================================= //
    SQLiteDatabase loadNowClientDB() throws MMClientDBException;

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    // ==========================================================3. 数据库操作(API的C)================================================================= //
    boolean checkTableIsExists(String tableName);

    long longForQuery(String sql, String[] selectionArgs);

    String stringForQuery(String sql, String[] selectionArgs);

    Cursor rawQuery(String sql, String[] selectionArgs);

    void closeCursor(Cursor cursor);

    /**
     * Builds the "?,?,..." list for an SQL IN clause, with one placeholder per argument.
     */
    String makeInPlaceholders(int length);

}
