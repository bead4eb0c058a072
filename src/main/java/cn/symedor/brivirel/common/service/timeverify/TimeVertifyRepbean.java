package cn.symedor.brivirel.common.service.timeverify;

import java.io.Serializable;

public class TimeVertifyRepbean implements Serializable {
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }
}
