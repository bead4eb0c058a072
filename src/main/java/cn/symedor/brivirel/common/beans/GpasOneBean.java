/*
 * Mutable holder for a single mute or pin change on one group member, extending BaseBean and
 * Serializable. It stores IDs, a description string, top and mute flags and a nested result of its
 * own type, with plain accessors.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

/**
 * 单人禁言/取消禁言/置顶/取消置顶
 */
public class GpasOneBean extends BaseBean implements Serializable {

    /**
     * clientID
     */
    private String clientID;
    /**
     * 群聊id
     */
    private String gpasID;
    /**
     * 操作者的联系人昵称+操作+禁言+被操作者的联系人昵称
     */
    private String desStr;
    /**
     * Boxed flags, as is isMute, so null means not supplied, which differs from 0.
     */
    private Integer isTop;
    private Integer isMute;
    /**
     * Self-typed nested result, allowing a reply to reuse this shape.
     */
    private GpasOneBean resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGpasID() {
        return gpasID;
    }

    public void setGpasID(String gpasID) {
        this.gpasID = gpasID;
    }

    public String getDesStr() {
        return desStr;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsMute() {
        return isMute;
    }

    public void setIsMute(Integer isMute) {
        this.isMute = isMute;
    }

    public GpasOneBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GpasOneBean resultObject) {
        this.resultObject = resultObject;
    }
}
