/*
 * Defines the common key-value contract for the SQLite-backed and MMKV-backed stores. Callers get
 * one from XZKVStore and read or write strings, booleans, ints and floats without knowing which
 * storage is underneath. Return codes are counts or success flags that differ per implementation.
 */
package com.welvotor.mmlib.xzkv;

public interface IXZKVManager {
    public boolean keyExists(final String key);

    public long insert(final String key,final String value);

    public long insertOrUpdate(final String key,final String value);

    public int update(final String key,final String value);

    public int delete(final String key);

    public String get(final String key);

    public int insert(final String key,final boolean value);

    public int insert(final String key,final int value);

    public int insert(final String key,final float value);

    public boolean getBoolean(final String key,final boolean defaultValue);

    public int getInt(final String key,final int defaultValue);

    public float getFloat(final String key,final float defaultValue);

    /**
     * Returns how many keys are stored, not the keys themselves.
     */
    public long getAllKey();

    public void destroy();

    public void clearMemoryCache();
}
