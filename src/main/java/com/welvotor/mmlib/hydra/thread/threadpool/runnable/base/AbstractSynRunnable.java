/*
 * Base for runnables that may be submitted to an Executor many times but must never run their work
 * concurrently. run skips when cancelled and claims runningBool with a compare-and-set, so a
 * second thread bails out. It then calls the subclass's runTask, releases the flag, and resubmits
 * itself to the same executor while isNeededExecute still reports pending work.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 抽象类,
 * 持有执行器，保证run方法不会并发执行，
 * 具体代码由子类在runTask中实现
 */
public abstract class AbstractSynRunnable implements SynRunnable {
    protected static String TAG = "AbstractSynRunnable";

    // 标志当前run方法是否正在执行
    private AtomicBoolean runningBool = new AtomicBoolean(false);
    /**
     * true if this runnable is canceled
     */
    private volatile boolean isCanceled = false;

    private Executor executor;

    protected AbstractSynRunnable(Executor executor) {
        this.setExecutor(executor);
    }

    @Override
    public AtomicBoolean runningBool() {
        return this.runningBool;
    }

    /**
     * 子类无法重写本方法，
     * 具体代码由子类在runTask中实现
     */
    @Override
    public final void run() {
        // 当canceled的时候, 则退出
        if (this.isCanceled()) {
            return;
        }

        // 把运行状态从false转为true，
        // 失败说明当前正在执行中，退出
        if (!this.runningBool.compareAndSet(false, true)) {
            // Losing the compare-and-set means another thread is inside runTask, and that thread's
            // finally block picks up any remaining work.
            return;
        }
        try {
            // 线程开始执行
            this.runTask();
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so the finally block still releases the flag
            // and reschedules.
            e.printStackTrace();
            KLog.e(HydraDefine.LOG_TAG, e.toString());
        } finally {
            // 线程执行完毕设置为false
            this.runningBool.set(false);
            // 如果此时，数据没取完，继续交给线程池执行
            if (this.isNeededExecute()) {
                // Rescheduling comes only after the flag is cleared; otherwise the new run would
                // fail its compare-and-set and pending items would stall.
                this.getExecutor().execute(this);
            }
        }
    }

    @Override
    public boolean isCanceled() {
        return this.isCanceled;
    }

    @Override
    public void setCanceled(final boolean cancel) {
        this.isCanceled = cancel;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
