/*
 * Holds the fields shared by the request beans that produce returns: sender client ID, group ID,
 * timestamp, type code and a text string. Subclasses add their own fields and reuse these setters,
 * as the nested Builders in SubMsgRequestNewApproval and SubMsgRequestNewQuality do.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class BaseMustArriveRequsetBean {

    /**
     * The first four fields are public and also have accessors, so they can be changed directly;
     * textStr is private and reachable only through its getter and setter.
     */
    public String postClientID;
    public String groupID;
    public long timestamp;
    public int mustArriveType;
    private String textStr;

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMustArriveType() {
        return mustArriveType;
    }

    public void setMustArriveType(int mustArriveType) {
        this.mustArriveType = mustArriveType;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
