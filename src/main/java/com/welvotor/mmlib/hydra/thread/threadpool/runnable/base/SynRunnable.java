package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Runnable whose run does not overlap itself. runningBool guards it, and isNeededExecute decides
 * whether run submits itself again.
 */
public interface SynRunnable extends Runnable {
    /**
     *
     * @return  A flag that can be set to <tt>true</tt> in the interface
     *          implementation to indicate that processing can continue
     */
    boolean isNeededExecute();

    /**
     * @return A flag indicating that the method has been canceled
     *
     */
    boolean isCanceled();

    void setCanceled(boolean cancel);

    /**
     * Called by run to do the actual work.
     */
    void runTask();

    /**
     * @return the flag telling whether run is currently executing
     */
    AtomicBoolean runningBool();
}
