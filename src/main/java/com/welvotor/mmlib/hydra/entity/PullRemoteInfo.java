/*
 * Records pull progress against the server: the newest offset the server has confirmed and the
 * time of the last operation. The offset is volatile so that updates from one thread are visible
 * to readers in other threads.
 */
package com.welvotor.mmlib.hydra.entity;

import com.google.gson.annotations.Expose;

/**
 * 定义拉取服务器数据实体
 */
public class PullRemoteInfo {


    /**
     * 服务器最新确认下来的offset
     */
    @Expose
    private volatile long latestConfirmOffset;

    /**
     * 最后操作时间
     */
    @Expose
    private long lastOptime;


    public long getLatestConfirmOffset() {
        return latestConfirmOffset;
    }

    public void setLatestConfirmOffset(long latestConfirmOffset) {
        this.latestConfirmOffset = latestConfirmOffset;
    }

    public long getLastOptime() {
        return lastOptime;
    }

    public void setLastOptime(long laseOptime) {
        this.lastOptime = laseOptime;
    }
}
