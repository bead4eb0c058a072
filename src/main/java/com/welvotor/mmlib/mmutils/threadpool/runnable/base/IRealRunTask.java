/*
 * Defines a single-method contract, runRealTask, for a task body that takes no input and returns
 * nothing.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable.base;

public interface IRealRunTask {

    public void runRealTask();
}
