package com.pririvia.androidkeyvaluestore.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 基于 SQLite 表的字符串键值存储
 */
public interface KVManger {

    boolean keyExists(String key);

    /**
     * @return 新行的 rowid，失败时为 -1
     */
    long insert(String key, String value);

    /**
     * 有则更新，无则插入
     *
     * @return 受影响的行数或新行的 rowid，失败时为 -1
     */
    long insertOrUpdate(String key, String value);

    /**
     * @return 更新的行数
     */
    int update(String key, String value);

    /**
     * @return 删除的行数
     */
    int delete(String key);

    /**
     * @return 值，键不存在时为 null
     */
    String get(String key);

    /**
     * 查询整张表的给定列，返回已移到第一行的游标；没有结果时为 null
     */
    Cursor execQuery(String tableName, String[] columns);

    SQLiteDatabase getDatabase();
}
