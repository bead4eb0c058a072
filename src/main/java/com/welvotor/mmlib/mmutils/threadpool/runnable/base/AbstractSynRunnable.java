/*
 * Provides a base Runnable that runs a subclass's task body under a non-blocking write lock and
 * can hand itself back to an executor afterwards. run first checks the cancel flag, then tries the
 * write lock from runningLock, calls runTask, releases the lock, and finally asks isNeededExecute
 * whether to resubmit this same object. The lock, the cancel flag and the executor belong to each
 * instance and are shared by every call of run on that object. Subclasses supply runTask and
 * isNeededExecute.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable.base;

import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractSynRunnable implements SynRunnable {
    protected static String TAG = "AbstractSynRunnable";

    /**
     * One ReentrantReadWriteLock per instance, created in the constructor; run takes its write
     * lock, so two threads running the same object never overlap inside runTask.
     */
    private ReadWriteLock runningLock;
    private Executor executor;

    /**
     * Read only at the start of run; setting it does not stop a runTask already in progress.
     */
    private boolean isCanceled;

    /**
     * Creates the lock and clears the cancel flag before storing the executor; run reads the
     * executor current at resubmission time, so a later setExecutor takes effect on the next
     * requeue.
     */
    protected AbstractSynRunnable(Executor executor) {
        runningLock = new ReentrantReadWriteLock();
        isCanceled = false;

        setExecutor(executor);
    }

    /**
     * 根据标识获取已经准备好的锁对象<br/>
     * 供线程同步使用，子类可以实现对其中方法的加锁操作请注意死锁问题，注意锁的释放顺序<br/>
     * 当线程StopNow之后会在jvm尝试释放该runable内所有的持有的锁,但是为了合理释放runable对的持有锁，
     * 还是建议在在方法实现时使用自己的锁对象保护。
     * 需要注意这个前面需要加上的runable对象整体的runningLock.writeLock()操作
     *
     * @return
     */
    @Override
    public ReadWriteLock runningLock() {
        // Returns the same lock instance on every call; another thread taking its read lock waits
        // while run holds the write lock, and run's tryLock fails while any read lock is held.
        return runningLock;
    }

    /**
     * 线程运行体实现<br/>
     * 子类实现时不能改变该方法的逻辑<br/>
     * 该方法会加入一个写锁保护逻辑，得不到锁时会直接返回(线程是在整个线程池内的线程需要复用)<br/>
     */
    @Override
    public final void run() {
        //线程是否被取消
        if (isCanceled()) {
            return;
        }
        //runnable的锁，添加该锁的目的是防止对该runnable的当前线程进行修改
        Lock writeLock = runningLock().writeLock();

        // tryLock returns at once instead of waiting, so a pooled thread that finds this object
        // already running drops the call rather than blocking; a dropped call is not requeued,
        // since it returns before the finally block.
        if (!writeLock.tryLock()) {
            //未能得到写锁，返回
            return;
        }

        // Exceptions from runTask are printed and logged, not rethrown, so the pool thread keeps
        // working and the finally block still releases the lock; Errors are not caught here.
        try {
            runTask();
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.toString() );
        } finally {
            // The lock is released before resubmission, so the requeued run can acquire it; while
            // isNeededExecute stays true, this object reschedules itself after every pass.
            writeLock.unlock();
            //有可能执行的时候并没成功，应该重新加入队列等待下次执行
            if (isNeededExecute()) {
                // Requeues this same instance on the stored executor; a null executor would throw
                // here from inside the finally block.
                getExecutor().execute(this);
            }
        }
    }

    /**
     * 判断是否该运行体被中止了
     *
     * @return
     */
    @Override
    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * 标识线程已经取消-用于记录状态，表示线程已经取消请注意使用该方法不一定是真的stop住了该方法只是逻辑上告知请在业务逻辑处点上该标识的判断。
     *
     * @param isCanceled
     */
    @Override
    public void setCanceled(boolean isCanceled) {
        // Setting true makes later run calls return at once; setting false lets them proceed
        // again, since this class only reads the flag and never resets it.
        this.isCanceled = isCanceled;
    }

    /**
     * 获取Executor
     *
     * @return
     */
    public Executor getExecutor() {
        return executor;
    }

    /**
     * 设置Executor
     *
     * @param executor
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
