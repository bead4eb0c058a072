/*
 * Describes a delayed job: its identifier, execution time, loop count and execution type.
 */
package com.welvotor.mmlib.timer.intl;

import com.welvotor.mmlib.timer.XZ_JOB_EXCUTE_TYPE;

public interface IDelayJob {

    public  String loadJobID() ;
    public long loadExecuteTime() ;
    public int loadLoopTime();
    public XZ_JOB_EXCUTE_TYPE loadExecuteType();
}
