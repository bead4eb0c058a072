/*
 * Extends ThreadPoolExecutor with a name and a gate that drops SynRunnable tasks already marked as
 * running. execute and submit(task, result) both call checkBeforeExecute before passing work to
 * the base class. The keep-alive time is always read in seconds.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.threadfactory;

import com.welvotor.mmlib.hydra.thread.threadpool.runnable.base.SynRunnable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KKThreadPoolExecutor extends ThreadPoolExecutor {
    private String name = null;

    public KKThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String name) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
                threadFactory);
        this.name = name;
    }

    /**
     * check the runnable, if it is a SynRunnable that is already running, reject it.
     * @param r the task to check
     * @return true if the task may be executed
     */
    private boolean checkBeforeExecute(Runnable r){
        if (r instanceof SynRunnable) {
            SynRunnable su = (SynRunnable) r;
            // A SynRunnable whose runningBool() reads true is dropped instead of being queued a
            // second time.
            if (!su.runningBool().get()) { // not running yet
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void  execute(Runnable r){
        if(checkBeforeExecute(r)) {
            try {
                // Exceptions from the base execute, such as a rejection, are printed and not
                // rethrown, so callers see no error.
                super.execute(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public <T> Future<T> submit(Runnable task, T result){
        if(checkBeforeExecute(task)){
            return super.submit(task, result);
        }else {
            // Callers must handle null, which means the check dropped the task.
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
