/*
 * Manages one process-wide OkHttpClient that every XZHTTPClient instance wraps. It is created on
 * first construction, with 30-second timeouts and a pool of at most 3 idle connections kept for 5
 * minutes. cancel() removes queued and running calls by request tag. shutdown() stops the
 * dispatcher's executor and empties the pool. mMianHandle gives callers a Handler for posting work
 * to the main thread.
 */
package com.welvotor.mmlib.mmutils.anewhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class XZHTTPClient {

    /**
     * This is shared by all instances. The first constructor call that finds it null sets it.
     */
    private static OkHttpClient mOkHttpClient;

    static int MAX_CONNECTPOOL = 3;

    static int MAX_THREAD = 5;

    /**
     * 主线程handle *
     */
    public static Handler mMianHandle = new Handler(Looper.getMainLooper());


    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }


    public XZHTTPClient() {
        this(null);
    }

    /**
     * The field is not cleared afterwards, so later XZHTTPClient instances still wrap the
     * shut-down client.
     */
    public static void shutdown() {
        try {
            if (mOkHttpClient != null) {
                mOkHttpClient.dispatcher().executorService().shutdown();
                mOkHttpClient.connectionPool().evictAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public XZHTTPClient(OkHttpClient okHttpClient) {
        // Double-checked creation inside a class-level lock stops two threads from each building a
        // client. An OkHttpClient passed in after the first creation is ignored.
        if (mOkHttpClient == null) {
            synchronized (XZHTTPClient.class) {
                if (mOkHttpClient == null) {
                    if (okHttpClient == null) {
                        ConnectionPool connectionPool = new ConnectionPool(MAX_CONNECTPOOL, 5L, TimeUnit.MINUTES);
                        mOkHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .connectionPool(connectionPool)// 连接池最多保持3个空闲连接
                                .build();
                    } else {
                        mOkHttpClient = okHttpClient;
                    }
                }
            }
        }


    }

    /**
     * 取消指定tag的排队中和执行中的请求
     */
    public void cancel(Object tag) {
        // The tag must be non-null, because equals is called on it. Both the queued and the
        // running lists are checked, so a call is cancelled whether or not it has started.
        if (mOkHttpClient == null) {
            return;
        }
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }
}
