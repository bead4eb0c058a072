/*
 * A thread pool that checks, before queueing work, whether a SynRunnable's write lock is free, and
 * drops the task if it is not; other runnables pass straight through. execute and submit(task,
 * result) share this check, and a rejected submit returns null instead of a Future.
 */
package com.welvotor.mmlib.mmutils.threadpool;

import com.welvotor.mmlib.mmutils.threadpool.runnable.base.SynRunnable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * 正在运行中的 SynRunnable 不会被重复提交执行
 */
public class SynThreadPoolExecutor extends ThreadPoolExecutor {
    private String              name = null;

    public SynThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String name) {
        // keepAliveTime is always read as seconds.
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);
        this.name=name;
    }

    @Override
    public void execute(Runnable command) {
        if (checkBeforeExecute(command)) {
            super.execute(command);
        }
    }

    @Override
    public <R> Future<R> submit(Runnable task, R result) {
        if (checkBeforeExecute(task)) {
            return super.submit(task, result);
        }
        return null;
    }

    /**
     * The write lock is taken with tryLock and released at once, so this only probes it. A false
     * result means the lock is held elsewhere at this moment, and the task is skipped without
     * error.
     */
    private boolean checkBeforeExecute(Runnable task) {

        if (task instanceof SynRunnable) {

            SynRunnable synRun = (SynRunnable) task;
            Lock mutex = synRun.runningLock().writeLock();
            boolean get = false;
            try {
                get = (mutex.tryLock());
            } catch (Throwable e) {
                throw e;
            } finally {
                if(get)
                    mutex.unlock();
            }
            return get;
        }
        return true;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
