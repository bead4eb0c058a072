/*
 * Extends Runnable with the hooks a lock-guarded, self-rescheduling task needs: a read-write lock,
 * the task body, a run-again flag and a cancel flag. AbstractSynRunnable implements the lock and
 * the cancel flag, and its final run method calls runTask and isNeededExecute.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable.base;

import java.util.concurrent.locks.ReadWriteLock;

public interface SynRunnable extends Runnable {
    /**
     * 根据标识获取已经准备好的锁对象<br/>
     * 供线程同步使用，子类可以实现对其中方法的加锁操作请注意死锁问题，注意锁的释放顺序<br/>
     * 当线程StopNow之后会在jvm尝试释放该runable内所有的持有的锁,但是为了合理释放runable对的持有锁，
     * 还是建议在在方法实现时使用自己的锁对象保护。
     * 需要注意这个前面需要加上的runable对象整体的runningLock.writeLock()操作
     *
     * @return
     */
    ReadWriteLock runningLock();

    /**
     * 当前线程的运行体
     */
    void runTask();

    /**
     * 当前Runable是否还需要被执行
     * 如果为true时会在任务完成后再次加入到TaskExecutor中排队置行
     * 一般可以暗示TaskExecutor自己将自己移除执行队列
     *
     * @return
     */
    boolean isNeededExecute();

    /**
     * 判断是否该运行体被中止了
     *
     * @return
     */
    boolean isCanceled();

    /**
     * 标识线程已经取消-用于记录状态，表示线程已经取消请注意使用该方法不一定是真的stop住了该方法只是逻辑上告知请在业务逻辑处点上该标识的判断。
     *
     * @param isCanceled
     */
    void setCanceled(boolean isCanceled);
}
