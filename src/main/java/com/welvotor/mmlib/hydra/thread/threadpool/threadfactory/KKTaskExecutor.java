/*
 * Builds one shared background thread pool the first time it is requested and hands it out through
 * getAllIOExecutor. The constructor combines an unbounded queue, the sizes from KKThreadHelp and a
 * named factory, then starts every core thread at once.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.threadfactory;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 后台线程池
 *
 */

public class KKTaskExecutor {
    private volatile static KKTaskExecutor instance;
    private KKThreadPoolExecutor allIOExecutor;

    public KKThreadPoolExecutor getAllIOExecutor() {
        return allIOExecutor;
    }

    public static KKTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the inner check stops two racing threads from each building a pool.
        if (instance == null) {
            synchronized (KKTaskExecutor.class) {
                if (instance == null) {
                    instance = new KKTaskExecutor();
                }
            }
        }
        return instance;
    }

    private KKTaskExecutor() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // With an unbounded queue, ThreadPoolExecutor adds threads beyond the core size only when
        // a queue offer fails.
        allIOExecutor = new KKThreadPoolExecutor(
                KKThreadHelp.CORE_POOL_SIZE,
                KKThreadHelp.MAX_POOL_SIZE,
                KKThreadHelp.KEEP_ALIVE_TIME,
                queue,
                KKThreadFactory.getInstance(KKThreadHelp.NETWORK_THREAD_NAME, KKThreadHelp.MAX_POOL_SIZE, Thread.NORM_PRIORITY),
                KKThreadHelp.NETWORK_EXECTOR);
        allIOExecutor.prestartAllCoreThreads();
    }
}
