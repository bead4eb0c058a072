/*
 * Unit of work that a queue runnable invokes serially through runRealTask.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

public interface IRealRunTask {
    void runRealTask();
}
