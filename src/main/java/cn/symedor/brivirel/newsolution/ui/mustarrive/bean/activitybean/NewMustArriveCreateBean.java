package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 必达创建请求体。body 按 type 放不同的消息体。
 */
public class NewMustArriveCreateBean implements Serializable {

    private String postClientID;
    private int type;
    private Object body;
    private List<String> imgs;
    private ArrayList<String> reciveList;
    private int sendType;
    private long postTime;
    private long sendTime;
    private long timeDelay;

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getReciveList() {
        return reciveList;
    }

    public void setReciveList(ArrayList<String> reciveList) {
        this.reciveList = reciveList;
    }

    public int getSendType() {
        return sendType;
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
