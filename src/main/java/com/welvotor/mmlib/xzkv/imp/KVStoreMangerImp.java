/*
 * Adapts a SQLite-backed KVManger to IXZKVManager by storing every value as a string. Typed
 * inserts convert with String.valueOf, and typed getters parse the stored text back. The getters
 * fall back to the default when the key has no value or an empty one. Counting keys runs a
 * count(*) query against KVStore, and destroy closes the underlying database.
 */
package com.welvotor.mmlib.xzkv.imp;

import android.database.Cursor;
import android.text.TextUtils;

import com.pririvia.androidkeyvaluestore.core.KVManger;
import com.pririvia.androidkeyvaluestore.utils.CursorUtils;
import com.welvotor.mmlib.xzkv.IXZKVManager;

public class KVStoreMangerImp implements IXZKVManager{
    private KVManger kvManger;
    public KVStoreMangerImp(KVManger manger){
        this.kvManger=manger;
    }

    @Override
    public boolean keyExists(String key) {
        return kvManger.keyExists(key);
    }

    @Override
    public long insert(String key, String value) {
        return  kvManger.insert(key,value);
    }

    @Override
    public long insertOrUpdate(String key, String value) {
        return kvManger.insertOrUpdate(key,value);
    }

    @Override
    public int update(String key, String value) {
        return kvManger.update(key,value);
    }

    @Override
    public int delete(String key) {
        return kvManger.delete(key);
    }

    @Override
    public String get(String key) {
        return kvManger.get(key);
    }

    @Override
    public int insert(String key, boolean value) {
        // Stored as "true" or "false"; the long result from the string insert is narrowed to int.
        return (int) kvManger.insert(key, String.valueOf(value));
    }

    @Override
    public int insert(String key, int value) {
        return (int) kvManger.insert(key, String.valueOf(value));
    }

    @Override
    public int insert(String key, float value) {
        return (int) kvManger.insert(key, String.valueOf(value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String tempValue = kvManger.get(key);
        // Null or empty text counts as absent; any other text that is not "true"
        // (case-insensitive) parses as false, so "1" reads as false.
        if (!TextUtils.isEmpty(tempValue)) {
            return Boolean.parseBoolean(tempValue);
        }
        return defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String tempValue = kvManger.get(key);
        if (!TextUtils.isEmpty(tempValue)) {
            // Text that is not a valid int, such as "3.5" written by the float insert, throws
            // NumberFormatException rather than returning the default.
            return Integer.parseInt(tempValue);
        }
        return defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String tempValue = kvManger.get(key);
        if (!TextUtils.isEmpty(tempValue)) {
            // Accepts text written by String.valueOf(float), such as "2.5", and also integer text
            // such as "7".
            return Float.parseFloat(tempValue);
        }
        return defaultValue;
    }

    @Override
    public long getAllKey() {
        Cursor cursor = kvManger.execQuery("KVStore",new String[]{"count(*)"});
        // Stays 0 when the query returns no cursor.
        long all_key=0;
        if (cursor != null) {
            all_key = cursor.getInt(0);
            // Closed here because the cursor came from execQuery and nothing else holds it.
            CursorUtils.closeCursorQuietly(cursor);
        }
        return all_key;
    }

    @Override
    public void destroy() {
        kvManger.getDatabase().close();
    }


    /**
     * This backend keeps no memory cache, so there is nothing to clear.
     */
    @Override
    public void clearMemoryCache() {

    }
}
