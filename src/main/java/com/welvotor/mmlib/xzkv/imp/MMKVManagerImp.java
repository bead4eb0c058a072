/*
 * Adapts an MMKV instance to IXZKVManager, passing typed values straight to MMKV's own encode and
 * typed getters instead of converting them to strings. Writes report 1 when encode succeeds and 0
 * otherwise. Because encode overwrites existing keys, insert, insertOrUpdate and update all behave
 * the same.
 */
package com.welvotor.mmlib.xzkv.imp;

import com.tencent.mmkv.MMKV;
import com.welvotor.mmlib.xzkv.IXZKVManager;

public class MMKVManagerImp implements IXZKVManager{
    private MMKV mmkv;

    public MMKVManagerImp(MMKV mmkv){
        this.mmkv = mmkv;
    }

    @Override
    public boolean keyExists(String key) {
        return mmkv.containsKey(key);
    }

    @Override
    public long insert(String key, String value) {
        return mmkv.encode(key,value) ? 1 : 0;
    }

    @Override
    public long insertOrUpdate(String key, String value) {
        // Delegates to insert, which already replaces any existing value.
        return insert(key,value);
    }

    @Override
    public int update(String key, String value) {
        return (int) insert(key,value);
    }

    @Override
    public int delete(String key) {
        mmkv.removeValueForKey(key);
        // Always reports 1, whether or not the key was present.
        return 1;
    }

    @Override
    public String get(String key) {
        // Null when the key is missing, matching the SQLite backend.
        return mmkv.getString(key,null);
    }

    @Override
    public int insert(String key, boolean value) {
        return mmkv.encode(key,value) ? 1 : 0;
    }

    @Override
    public int insert(String key, int value) {
        return mmkv.encode(key,value) ? 1 : 0;
    }

    @Override
    public int insert(String key, float value) {
        return mmkv.encode(key,value) ? 1 : 0;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key,defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mmkv.getInt(key,defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mmkv.getFloat(key,defaultValue);
    }

    @Override
    public long getAllKey() {
        // Calls allKeys twice; the count is the length of the second array, or 0 when it is null.
        return mmkv.allKeys() != null ? mmkv.allKeys().length : 0;
    }

    @Override
    public void destroy() {
        // MMKV.onExit is static, so it acts on MMKV as a whole rather than only on this wrapper's
        // instance.
        MMKV.onExit();
    }

    @Override
    public void clearMemoryCache() {
        mmkv.clearMemoryCache();
    }
}
