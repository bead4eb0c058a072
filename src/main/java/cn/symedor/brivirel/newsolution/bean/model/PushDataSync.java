/*
 * Serializable holder for one data-sync push, carrying an int sync type, an int interval and an
 * operation time kept as a String, each with a plain getter and setter.
 */
package cn.symedor.brivirel.newsolution.bean.model;

import java.io.Serializable;

public class PushDataSync implements Serializable {

    private int dataSyncType;
    private int interval;
    private String operateTime;
    /**
     * A fixed id keeps Java serialization from rejecting stored instances on a computed-id
     * mismatch.
     */
    private static final long serialVersionUID = 6977433848323753L;

    public int getDataSyncType() {
        return dataSyncType;
    }

    public void setDataSyncType(int dataSyncType) {
        this.dataSyncType = dataSyncType;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
