package com.pririvia.androidkeyvaluestore.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pririvia.androidkeyvaluestore.utils.CursorUtils;
import com.pririvia.androidkeyvaluestore.utils.LogUtils;

/**
 * 把键值存在表 KVStore(key TEXT PRIMARY KEY, value TEXT) 里
 */
public class KVManagerImpl implements KVManger {

    public static final String TABLE_NAME = "KVStore";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    private static final String WHERE_KEY = COLUMN_KEY + " = ?";

    private final SQLiteDatabase database;

    public KVManagerImpl(SQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public boolean keyExists(String key) {
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_KEY}, WHERE_KEY, new String[]{key}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }

    @Override
    public long insert(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        return database.insert(TABLE_NAME, null, values);
    }

    @Override
    public long insertOrUpdate(String key, String value) {
        if (keyExists(key)) {
            return update(key, value);
        }
        return insert(key, value);
    }

    @Override
    public int update(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, value);
        return database.update(TABLE_NAME, values, WHERE_KEY, new String[]{key});
    }

    @Override
    public int delete(String key) {
        return database.delete(TABLE_NAME, WHERE_KEY, new String[]{key});
    }

    @Override
    public String get(String key) {
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_VALUE}, WHERE_KEY, new String[]{key}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            LogUtils.d(e.getLocalizedMessage());
            return null;
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }

    @Override
    public Cursor execQuery(String tableName, String[] columns) {
        Cursor cursor = database.query(tableName, columns, null, null, null, null, null);
        if (cursor != null && !cursor.moveToFirst()) {
            CursorUtils.closeCursorQuietly(cursor);
            return null;
        }
        return cursor;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
