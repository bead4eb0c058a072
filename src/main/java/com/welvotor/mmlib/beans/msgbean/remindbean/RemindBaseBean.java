/*
 * Gson base for reminder messages, carrying push type and push-way codes plus nested display and
 * button objects; ConstructionPlanItemBean inherits these fields and their JSON keys.
 */
package com.welvotor.mmlib.beans.msgbean.remindbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemindBaseBean {
    @Expose
    @SerializedName("pushType")
    private int pushType;
    @Expose
    @SerializedName("pushWay")
    private int pushWay;
    /**
     * Nested JSON objects map to ShowInfoBean and ButtonInfoBean; either stays null when its key
     * is absent.
     */
    @Expose
    @SerializedName("showInfo")
    private ShowInfoBean showInfo;
    @Expose
    @SerializedName("buttonInfo")
    private ButtonInfoBean buttonInfo;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getPushWay() {
        return pushWay;
    }

    public void setPushWay(int pushWay) {
        this.pushWay = pushWay;
    }

    public ShowInfoBean getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ShowInfoBean showInfo) {
        this.showInfo = showInfo;
    }

    public ButtonInfoBean getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfoBean buttonInfo) {
        this.buttonInfo = buttonInfo;
    }
}
