/*
 * Represents a client registration exchange: client id, password, numeric device type, the offset
 * of the last message received and a success flag. It is built through the chained Builder, whose
 * build() hands itself to the private constructor, which copies every value through the public
 * setters; afterwards any field can be changed with those setters. Fields have no @SerializedName,
 * so the JSON keys are the Java field names, including isSuc.
 */
package com.welvotor.mmlib.hydra.common.submsg;

import com.google.gson.annotations.Expose;
import com.welvotor.mmlib.hydra.enumdefine.HY_CLIENT_DEVICE_TYPE;

public class SubMsgRegsiter {

    @Expose
    private String clientID;

    @Expose
    private String password;

    @Expose
    private int deviceType;

    /**
     * 最近收到一条消息的offset
     */
    @Expose
    private long confirmOffset;


    @Expose
    private boolean isSuc;

    /**
     * Values the builder never set stay at their defaults: null strings, device type 0, offset 0
     * and isSuc false.
     */
    private SubMsgRegsiter(Builder builder) {
        setClientID(builder.clientID);
        setPassword(builder.password);
        setDeviceType(builder.deviceType);
        setConfirmOffset(builder.confirmOffset);
        setSuc(builder.isSuc);
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getConfirmOffset() {
        return confirmOffset;
    }

    public void setConfirmOffset(long confirmOffset) {
        this.confirmOffset = confirmOffset;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean suc) {
        isSuc = suc;
    }

    /**
     * 获取设备类型
     */
    public HY_CLIENT_DEVICE_TYPE loadDeviceType() {
        // Uses the same lookup as heartbeats: a code of 3 returns WEB, while a code with no
        // constant, such as 4, returns null, so callers must handle null.
        return HY_CLIENT_DEVICE_TYPE.valueOf(this.deviceType);
    }


    public static final class Builder {
        private String clientID;
        private String password;
        private int deviceType;
        private long confirmOffset;
        private boolean isSuc;

        public Builder() {
        }

        public Builder clientID(String val) {
            clientID = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public Builder deviceType(int val) {
            deviceType = val;
            return this;
        }

        public Builder confirmOffset(long val) {
            confirmOffset = val;
            return this;
        }

        public Builder isSuc(boolean val) {
            isSuc = val;
            return this;
        }

        public SubMsgRegsiter build() {
            return new SubMsgRegsiter(this);
        }
    }
}
