package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

/**
 * 在DefaultQueueRunnable队列中串行执行的类，本类中的runRealTask执行时，不会重复并发执行
 */
public abstract class AbsBaseQueueTask implements IRealRunTask {
}
