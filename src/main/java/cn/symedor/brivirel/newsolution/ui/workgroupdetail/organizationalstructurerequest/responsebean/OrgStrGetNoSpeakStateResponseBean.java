/*
 * Plain mutable holder of one group's speaking-restriction state, made of four int flags and a
 * long time value, each with a getter and setter and no logic between them. It is Serializable and
 * declares no serialVersionUID, so adding, removing or retyping a field changes the default serial
 * version, and older serialized copies can then no longer be read.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetNoSpeakStateResponseBean implements Serializable {

    private int allNotSpeak;
    private int isWhiteList;
    private int notAllowSpeak;//禁言标志
    private int isGroupAdmin;
    /**
     * Stays 0 until set, and nothing here attaches a unit to it.
     */
    private long timestamp;//禁言到期时间

    public int getIsGroupAdmin() {
        return isGroupAdmin;
    }

    public void setIsGroupAdmin(int isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }

    public int getNotAllowSpeak() {
        return notAllowSpeak;
    }

    public void setNotAllowSpeak(int notAllowSpeak) {
        this.notAllowSpeak = notAllowSpeak;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAllNotSpeak() {
        return allNotSpeak;
    }

    public void setAllNotSpeak(int allNotSpeak) {
        this.allNotSpeak = allNotSpeak;
    }

    public int getIsWhiteList() {
        return isWhiteList;
    }

    public void setIsWhiteList(int isWhiteList) {
        this.isWhiteList = isWhiteList;
    }
}
