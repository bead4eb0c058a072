package com.pririvia.androidkeyvaluestore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pririvia.androidkeyvaluestore.core.KVManagerImpl;
import com.pririvia.androidkeyvaluestore.core.KVManger;

public class KVStore {
    public static final String TAG = "KVStore";
    /**
     * Set by the first init and cleared by destroy, which closes its database, so getInstance
     * returns null until init is called again.
     */
    private static KVManger instance = null;

    public static KVManger init(Context ctx, String dbPath){
        SQLiteDatabase database = ctx.openOrCreateDatabase(dbPath, Context.MODE_PRIVATE,null);

        return init(database);
    }

    /**
     * Only the first database passed in since the last destroy is used; later calls return the existing manager whatever
     * the argument.
     */
    public static KVManger init(SQLiteDatabase database){
        if (instance == null ){
            synchronized (KVManger.class){
                if (instance == null ){
                    instance = new KVManagerImpl(database);
                }
            }
        }

        return instance;
    }

    public static KVManger getInstance(){
        return instance;
    }

    public static void destroy(){
        if (instance != null){
            instance.getDatabase().close();
            instance = null;
        }
    }


}
