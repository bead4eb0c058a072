/*
 * Adds a thread-safe FIFO task queue to AbstractSynRunnable. Producers enqueue with addTask or
 * addTaskAndRun, and the inherited run resubmits itself while isNeededExecute sees a non-empty
 * queue. Subclasses decide in runTask how queued items are consumed.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Abstract class that has support for a queue
 */
public abstract class AbstractQueueRunnable<T> extends AbstractSynRunnable {
    protected static String TAG = "AbstractQueueRunnable";

    protected Queue<T> msgQueue = new ConcurrentLinkedQueue<T>();

    public AbstractQueueRunnable(Executor executor) {
        super(executor);
    }

    //如果有队列数据要处理，就处理
    @Override
    public boolean isNeededExecute() {
        return msgQueue.size() > 0;
    }

    //加数据
    /**
     * 添加到消息队列Queue<T> msgQueue中
     */
    public boolean addTask(T task) {
        // Once cancelled, the queue accepts nothing more, so the caller gets false and
        // addTaskAndRun skips scheduling.
        if (this.isCanceled()) {
            //如果判断已经停了，就不再添加数据了
            KLog.w(HydraDefine.LOG_TAG, "{}{}", TAG, "Runable 已经停止了，不能在加数据了");
            return false;
        }
        return this.msgQueue.add(task);
    }

    /**
     * 添加到消息队列Queue<T> msgQueue中,添加成功后
     * 把当前对象交给执行器执行
     */
    public boolean addTaskAndRun(T task) {
        final boolean b = this.addTask(task);
        if (b) {
            // Extra submissions while a run is active are harmless, because the flag check in run
            // makes them return at once and the active run reschedules itself if items remain.
            this.getExecutor().execute(this);
        }
        return b;
    }

    /**
     * 清空队列数据
     */
    public void clearTaskQueue() {
        this.msgQueue.clear();
    }

    /**
     * 获得当前还没有执行到的数据的条数
     */
    @SuppressWarnings("unused")
    public int getWillExcuteTaskNumber() {
        return this.msgQueue.size();
    }


}
