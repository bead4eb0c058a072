/*
 * Receives notice when a delayed job is due to run or has been cancelled.
 */
package com.welvotor.mmlib.timer.intl;

public interface IDelayJobCallBack {

    public void jobIsTimeToExecute(IDelayJob job);


    public void jobIsCancel(IDelayJob job);
}
