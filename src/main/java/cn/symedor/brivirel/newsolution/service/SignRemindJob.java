/*
 * Describes a repeating timer job with a caller-chosen ID, the cyclic execution type and a loop
 * time of 60 seconds.
 */
package cn.symedor.brivirel.newsolution.service;

import com.welvotor.mmlib.timer.XZ_JOB_EXCUTE_TYPE;
import com.welvotor.mmlib.timer.intl.IDelayJob;

import java.util.concurrent.TimeUnit;

public class SignRemindJob implements IDelayJob {

    private String jobId;
    private int period = 60; // 轮训时间(s)
    private XZ_JOB_EXCUTE_TYPE type = XZ_JOB_EXCUTE_TYPE.CYCLE;

    /**
     * SignRemindService cancels the job later by this same ID string.
     */
    public SignRemindJob(String jobId){
        this.jobId=jobId;
    }

    @Override
    public int loadLoopTime() {
        // Converts the period to milliseconds: 60 s becomes 60000 ms, narrowed to int.
        return (int) TimeUnit.SECONDS.toMillis(period);
    }

    @Override
    public XZ_JOB_EXCUTE_TYPE loadExecuteType() {
        return type;
    }

    @Override
    public String loadJobID() {
        return jobId;
    }

    @Override
    public long loadExecuteTime() {
        return 0;
    }
}
