/*
 * Holds a construction-plan message request: identifiers, display text and a time window, which
 * Gson maps to the exact keys shown. Lombok generates the accessors, and by its @Data default it
 * leaves inherited base-bean fields out of equals and hashCode.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgRequestConstructionPlan extends BaseMustArriveRequsetBean {

    @SerializedName("planID")
    @Expose
    public String planID;
    @SerializedName("commentDetails")
    @Expose
    public String commentDetails;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    @SerializedName("itemID")
    @Expose
    public String itemID;
    @SerializedName("subItemID")
    @Expose
    public String subItemID;
    @SerializedName("itemName")
    @Expose
    public String itemName;
    /**
     * planType, location and timeType are primitive ints, so a payload lacking these keys leaves
     * them at 0 rather than null.
     */
    @SerializedName("planType")
    @Expose
    public int planType;
    @SerializedName("locationName")
    @Expose
    public String locationName;
    @SerializedName("location")
    @Expose
    public int location;
    @SerializedName("timeType")
    @Expose
    public int timeType;
    /**
     * The times are longs, so they hold values beyond int range, and absent keys also read as 0.
     */
    @SerializedName("startTime")
    @Expose
    public long startTime;
    @SerializedName("endTime")
    @Expose
    public long endTime;
}
