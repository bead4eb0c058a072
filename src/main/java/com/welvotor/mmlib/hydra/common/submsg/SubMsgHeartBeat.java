/*
 * Carries a client's heartbeat: its client id, numeric device type and last confirmed offset. The
 * values are set once through the chained Builder and the private constructor, and are exposed to
 * Gson.
 */
package com.welvotor.mmlib.hydra.common.submsg;

import com.google.gson.annotations.Expose;
import com.welvotor.mmlib.hydra.enumdefine.HY_CLIENT_DEVICE_TYPE;

public class SubMsgHeartBeat {

    @Expose
    private String clientID;

    @Expose
    private int deviceType;


    @Expose
    private long confirmOffset;

    private SubMsgHeartBeat(Builder builder) {
        clientID = builder.clientID;
        deviceType = builder.deviceType;
        confirmOffset = builder.confirmOffset;
    }


    /**
     * Maps the stored number through HY_CLIENT_DEVICE_TYPE's code lookup, so 1 gives ANDROID, an
     * unset device type (0) gives IOS, and an unmapped code such as 4 gives null.
     */
    public HY_CLIENT_DEVICE_TYPE loadDeviceType() {
        return HY_CLIENT_DEVICE_TYPE.valueOf(deviceType);
    }

    public static final class Builder {
        private String clientID;
        private int deviceType;
        private long confirmOffset;

        public Builder() {
        }

        public Builder clientID(String val) {
            clientID = val;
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

        public SubMsgHeartBeat build() {
            return new SubMsgHeartBeat(this);
        }
    }
}
