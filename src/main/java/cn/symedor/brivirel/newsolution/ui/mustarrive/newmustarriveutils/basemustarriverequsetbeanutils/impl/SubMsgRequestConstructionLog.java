/*
 * Carries a construction-log message request as four string fields, which Gson reads and writes
 * under the listed keys on top of the base request bean's data.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgRequestConstructionLog extends BaseMustArriveRequsetBean {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    @SerializedName("constructionLogID")
    @Expose
    public String constructionLogID;
    /**
     * The key is singular, commentDetail, unlike the plural commentDetails key in the plan and
     * device beans.
     */
    @SerializedName("commentDetail")
    @Expose
    public String commentDetail;

}
