package com.welvotor.mmlib.mustarrive.bean;

import java.util.ArrayList;

/**
 * Request body of mustarrive/create: the message type and its body bean, the sender, pictures, receivers, delivery channel and times.
 */
public class NewMustArriveCreateBean {

    private int type;
    private Object body;
    private String postClientID;
    private ArrayList<String> imgs;
    private ArrayList<String> reciveList;
    private int sendType;
    private long postTime;
    private long sendTime;
    private long timeDelay;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public void setReciveList(ArrayList<String> reciveList) {
        this.reciveList = reciveList;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTimeDelay(long timeDelay) {
        this.timeDelay = timeDelay;
    }
}
