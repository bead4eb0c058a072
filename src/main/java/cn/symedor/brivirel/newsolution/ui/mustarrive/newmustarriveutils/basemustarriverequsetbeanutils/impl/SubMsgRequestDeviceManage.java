/*
 * Describes a device-management message request with device identity, model, status and fault
 * text, which Gson serializes under the keys shown. Every field carries @Expose, so all of them
 * survive a Gson instance that requires that annotation.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgRequestDeviceManage extends BaseMustArriveRequsetBean {
    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    @SerializedName("deviceID")
    @Expose
    public String deviceID;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * showNum is a String, so Gson writes it as a JSON string even when it holds digits.
     */
    @SerializedName("showNum")
    @Expose
    public String showNum;
    @SerializedName("deviceName")
    @Expose
    public String deviceName;
    @SerializedName("deviceModel")
    @Expose
    public String deviceModel;
    /**
     * status is an int and stays 0 when the key is missing on deserialization.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("deviceInfo")
    @Expose
    public String deviceInfo;
    @SerializedName("breakdownDes")
    @Expose
    public String breakdownDes;
    @SerializedName("commentDetails")
    @Expose
    public String commentDetails;

}
