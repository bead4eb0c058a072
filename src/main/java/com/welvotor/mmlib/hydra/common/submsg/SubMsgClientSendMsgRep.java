package com.welvotor.mmlib.hydra.common.submsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply to a send command: one result per message sent.
 */
public class SubMsgClientSendMsgRep {

    /**
     * 每条发送消息的结果
     */
    @Expose
    @SerializedName(value = "detailList")
    private List<SendMsgResult> detailList;

    public List<SendMsgResult> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SendMsgResult> detailList) {
        this.detailList = detailList;
    }

    @Override
    public String toString() {
        return "SubMsgClientSendMsgRep{detailList=" + detailList + '}';
    }
}
