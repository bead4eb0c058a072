/*
 * Registers delayed jobs with callbacks, cancels them by ID, and starts or shuts down handling.
 */
package com.welvotor.mmlib.timer.intl;

public interface IHandleDelayJob {

    public boolean addDelayJob(IDelayJob job, IDelayJobCallBack back);

    public boolean cancelJob(String JobID);

    public void start();

    public void shutdown();

}
