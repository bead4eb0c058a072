/*
 * Holds the outcome reported for one sent message: a success flag, error text, the local id the
 * sender assigned, the server-side message id and the server's processing timestamp. Fields carry
 * @Expose so a Gson setup that skips unannotated fields still reads and writes them, with the Java
 * field names as JSON keys.
 */
package com.welvotor.mmlib.hydra.common.submsg;

import com.google.gson.annotations.Expose;

public class SendMsgResult {

    /**
     * 是否成功
     */
    @Expose
    private boolean isSuc;

    @Expose
    private String errorMsg;

    /**
     * 本地消息id
     */
    @Expose
    private String localID;


    /**
     * 服务器处理完这条消息后的时间戳
     */
    @Expose
    private long timestamp;


    /**
     * 消息id
     */
    @Expose
    private String messageID;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null localID prints as localID='null',
        // while the boolean and long values print bare.
        return "SendMsgResult{" +
                "isSuc=" + isSuc +
                ", errorMsg='" + errorMsg + '\'' +
                ", localID='" + localID + '\'' +
                ", timestamp=" + timestamp +
                ", messageID='" + messageID + '\'' +
                '}';
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean suc) {
        isSuc = suc;
    }
}
