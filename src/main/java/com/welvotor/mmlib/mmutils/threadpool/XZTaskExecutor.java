/*
 * Holds one lazily created, process-wide SynThreadPoolExecutor for IO work, sized from
 * XZThreadHelp.
 */
package com.welvotor.mmlib.mmutils.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class XZTaskExecutor {


    private static volatile XZTaskExecutor instance;
    private SynThreadPoolExecutor allIOExecutor;


    public SynThreadPoolExecutor getAllIOExecutor() {
        return allIOExecutor;
    }

    public static XZTaskExecutor getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (XZTaskExecutor.class) {
                if (instance == null) {
                    instance = new XZTaskExecutor();
                }
            }
        }
        return instance;
    }

    private XZTaskExecutor() {

        // With an unbounded queue, extra tasks wait here instead of pushing the pool beyond its
        // core thread count.
        BlockingQueue<Runnable> allIOQueue = new LinkedBlockingQueue<Runnable>();
        allIOExecutor = new SynThreadPoolExecutor(XZThreadHelp.CORE_POOL_SIZE, XZThreadHelp.MAX_POOL_SIZE, XZThreadHelp.KEEP_ALIVE_TIME, allIOQueue, XZThreadFactory.getInstance(XZThreadHelp.NETWORK_THREAD_NAME, 5), XZThreadHelp.NETWORK_EXECTOR);
        allIOExecutor.prestartAllCoreThreads();

    }

}
