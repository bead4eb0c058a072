/*
 * Describes one client request to pull messages. It carries an offset window from startOffset to
 * endOffset, the offset the client confirms it has received, how many messages it wants and how
 * many it already has, its device type, its client id, and optional group and message id lists.
 * Instances come from the nested Builder, whose build() passes itself to the private constructor;
 * the constructor copies each builder value through the public setters, which stay usable
 * afterwards. @SerializedName fixes each JSON key, so renaming a Java field does not change the
 * wire format.
 */
package com.welvotor.mmlib.hydra.common.submsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubMsgClinetPullMsg {


    /**
     * 拉取offset区间左值
     */
    @Expose
    @SerializedName(value = "startOffset")
    private long startOffset;


    /**
     * 拉取offset区间右值
     */
    @Expose
    @SerializedName(value = "endOffset")
    private long endOffset;


    /**
     * 确认offset 确认该offset收到
     */
    @Expose
    @SerializedName(value = "confirmOffset")
    private long confirmOffset;

    /**
     * 需要拉取的消息条数
     */
    @Expose
    @SerializedName(value = "requestCount")
    private int requestCount;


    /**
     * 设备类型
     */
    @Expose
    @SerializedName(value = "deviceType")
    private int deviceType;


    /**
     * 该条消息已经接受到的消息条数(可以为0)
     */
    @Expose
    @SerializedName(value = "responseCount")
    private int responseCount;

    /**
     * 客户端ID
     */
    @Expose
    @SerializedName(value = "clientID")
    private String clientID;


    /**
     * 群列表
     */
    @Expose
    @SerializedName(value = "groupIDList")
    private List<String> groupIDList;


    /**
     * 拉取的信息id
     */
    @Expose
    @SerializedName(value = "msgList")
    private List<String> msgList;


    /**
     * Private so that a new request in normal code only comes from Builder.build(). Any builder
     * value never set arrives as 0 for the numbers and null for clientID and both lists.
     */
    private SubMsgClinetPullMsg(Builder builder) {
        setStartOffset(builder.startOffset);
        setEndOffset(builder.endOffset);
        setConfirmOffset(builder.confirmOffset);
        setRequestCount(builder.requestCount);
        setDeviceType(builder.deviceType);
        setResponseCount(builder.responseCount);
        setClientID(builder.clientID);
        // The list reference is stored as given and not copied, so a caller who keeps changing
        // that list after build() also changes this request.
        setGroupIDList(builder.groupIDList);
        setMsgList(builder.msgList);
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getConfirmOffset() {
        return confirmOffset;
    }

    public void setConfirmOffset(long confirmOffset) {
        this.confirmOffset = confirmOffset;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(int responseCount) {
        this.responseCount = responseCount;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    /**
     * Each setter returns the same builder so calls chain, e.g. new
     * Builder().startOffset(10).endOffset(20).requestCount(10).build(). One builder can build
     * several requests, and those requests then share the same list objects.
     */
    public static final class Builder {
        private long startOffset;
        private long endOffset;
        private long confirmOffset;
        private int requestCount;
        private int deviceType;
        private int responseCount;
        private String clientID;
        private List<String> groupIDList;
        private List<String> msgList;

        public Builder() {
        }

        public Builder startOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder endOffset(long endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public Builder confirmOffset(long confirmOffset) {
            this.confirmOffset = confirmOffset;
            return this;
        }

        public Builder requestCount(int requestCount) {
            this.requestCount = requestCount;
            return this;
        }

        public Builder deviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder responseCount(int responseCount) {
            this.responseCount = responseCount;
            return this;
        }

        public Builder clientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder groupIDList(List<String> groupIDList) {
            this.groupIDList = groupIDList;
            return this;
        }

        public Builder msgList(List<String> msgList) {
            this.msgList = msgList;
            return this;
        }

        /**
         * Makes a new request from the builder's current values on every call; later builder calls
         * leave requests already built unchanged, except through the shared lists.
         */
        public SubMsgClinetPullMsg build() {
            return new SubMsgClinetPullMsg(this);
        }
    }
}
