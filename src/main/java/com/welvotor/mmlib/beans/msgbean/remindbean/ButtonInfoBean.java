/*
 * Gson holder for a message's button block: orientation and location codes plus a list of buttons.
 * Each button carries a colour, a title, a target URL and a push-way code. RemindBaseBean holds
 * one of these under the "buttonInfo" key.
 */
package com.welvotor.mmlib.beans.msgbean.remindbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ButtonInfoBean {

    @Expose
    @SerializedName("btnOrientation")
    private int btnOrientation;
    @Expose
    @SerializedName("btnLocationType")
    private int btnLocationType;
    /**
     * Null rather than empty when the JSON omits "btnList"; element order follows the JSON array.
     */
    @Expose
    @SerializedName("btnList")
    private List<ButtonBean> btnList;

    public int getBtnOrientation() {
        return btnOrientation;
    }

    public void setBtnOrientation(int btnOrientation) {
        this.btnOrientation = btnOrientation;
    }

    public int getBtnLocationType() {
        return btnLocationType;
    }

    public void setBtnLocationType(int btnLocationType) {
        this.btnLocationType = btnLocationType;
    }

    public List<ButtonBean> getBtnList() {
        return btnList;
    }

    public void setBtnList(List<ButtonBean> btnList) {
        this.btnList = btnList;
    }

    /**
     * Static so Gson can create it without an enclosing ButtonInfoBean instance.
     */
    public static class ButtonBean {
        /**
         * Kept as a raw string; nothing here parses or checks the colour.
         */
        @Expose
        @SerializedName("buttonColor")
        private String buttonColor;
        /**
         * Same JSON key as RemindBaseBean's pushWay but a separate per-button value.
         */
        @Expose
        @SerializedName("pushWay")
        private int pushWay;
        @Expose
        @SerializedName("buttonTitle")
        private String buttonTitle;
        @Expose
        @SerializedName("pushURL")
        private String pushURL;

        public String getButtonTitle() {
            return buttonTitle;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public int getPushWay() {
            return pushWay;
        }

        public void setPushWay(int pushWay) {
            this.pushWay = pushWay;
        }

        public String getPushURL() {
            return pushURL;
        }

        public void setPushURL(String pushURL) {
            this.pushURL = pushURL;
        }
    }
}
