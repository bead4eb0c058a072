/*
 * Holds one process-wide IXZKVManager, created lazily by either initMMKV or initKVStore. Whichever
 * runs first wins, and later calls of either kind return that existing instance unchanged.
 * getInstance returns null until one of them has run. destroy releases the backend and clears the
 * field so a fresh init can follow.
 */
package com.welvotor.mmlib.xzkv;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pririvia.androidkeyvaluestore.core.KVManagerImpl;
import com.pririvia.androidkeyvaluestore.core.KVManger;
import com.tencent.mmkv.MMKV;
import com.welvotor.mmlib.xzkv.imp.KVStoreMangerImp;
import com.welvotor.mmlib.xzkv.imp.MMKVManagerImp;

/**
 * 请使用MMKV进行kv存储
 */

public class XZKVStore {
    /**
     * volatile so that the double-checked locking below hands other threads a fully built manager.
     */
    private volatile static IXZKVManager instance;

    public static IXZKVManager initMMKV(Context context){
        // Uses mode 1 and no crypt key.
        return initMMKV(context, 1,null);
    }

    public static IXZKVManager initMMKV(Context context,int mode, String mCryptKey){
        if (instance == null){
            synchronized (IXZKVManager.class){
                if (instance == null){
                    // MMKV must be initialized with a context before defaultMMKV can open the
                    // store, so this order matters.
                    MMKV.initialize(context);
                    instance = new MMKVManagerImp(MMKV.defaultMMKV(mode, mCryptKey));
                }
            }
        }
        return instance;
    }



    /**
     * 基于SQLite数据库的kv存储初始化
     */
    public static IXZKVManager initKVStore(Context context,String DBPath) {
        // Opens or creates a private database file at DBPath; if a manager already exists, this
        // handle is passed on but not used.
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DBPath, Context.MODE_PRIVATE, null);
        return initKVStore(sqLiteDatabase);
    }
    /**
     * 基于SQLite数据库的kv存储初始化
     */

    public static IXZKVManager initKVStore(SQLiteDatabase sqLiteDatabase) {
        if (instance == null) {
            synchronized (KVManger.class) {
                if (instance == null) {
                    instance = new KVStoreMangerImp(new KVManagerImpl(sqLiteDatabase));
                }
            }
        }
        return instance;
    }

    public static IXZKVManager getInstance(){
        return instance;
    }

    public static void destroy(){
        if (instance != null){
            instance.destroy();
            // Cleared after destroy so getInstance returns null rather than a closed store.
            instance = null;
        }
    }

}
