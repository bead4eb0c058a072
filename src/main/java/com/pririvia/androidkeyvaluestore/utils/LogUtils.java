package com.pririvia.androidkeyvaluestore.utils;

import android.util.Log;

import com.pririvia.androidkeyvaluestore.KVStore;

public class LogUtils {

    public static void d(String msg) {
        Log.d(KVStore.TAG, String.valueOf(msg));
    }
}
