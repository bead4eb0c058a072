package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 工作汇报（日报、纪要）的必达消息体
 */
@Data
public class SubMsgRequestReport extends BaseMustArriveRequsetBean {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    @SerializedName("reportID")
    @Expose
    public String reportID;
    @SerializedName("minutesID")
    @Expose
    public String minutesID;
    @SerializedName("reportType")
    @Expose
    public int reportType;
    @SerializedName("commentDetail")
    @Expose
    public String commentDetail;
}
