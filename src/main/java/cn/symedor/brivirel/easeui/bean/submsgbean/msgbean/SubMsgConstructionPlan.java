/*
 * Carries the fields of a plan message body that Gson fills from JSON by the keys in
 * @SerializedName, extending SubMsgBaseBean. Lombok's @Data generates the accessors, and
 * getPlanTypeStr reads planType through the generated getPlanType to produce a display label.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SubMsgConstructionPlan extends SubMsgBaseBean {
    /**
     * 施工计划消息体
     */

    @Expose
    @SerializedName("itemID")
    public String itemID;
    @Expose
    @SerializedName("subItemID")
    public String subItemID;
    @Expose
    @SerializedName("subItemName")
    public String subItemName;
    @Expose
    @SerializedName("locationName")
    public String locationName;
    @Expose
    @SerializedName("itemName")
    public String itemName;
    @Expose
    @SerializedName("commentClientID")
    public String commentClientID;
    @Expose
    @SerializedName("commentDetails")
    public String commentDetails;
    @Expose
    @SerializedName("noticeList")
    public ArrayList<String> noticeList;
    @Expose
    @SerializedName("allTaskNum")
    public int allTaskNum;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("endTime")
    public long endTime;
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("itemEndTime")
    public long itemEndTime;
    @Expose
    @SerializedName("itemStartTime")
    public long itemStartTime;
    @Expose
    @SerializedName("planID")
    public String planID;
    @Expose
    @SerializedName("planName")
    public String planName;
    /**
     * Numeric plan category; only the values 0 through 5 get a label in getPlanTypeStr.
     */
    @Expose
    @SerializedName("planType")
    public int planType;
    @Expose
    @SerializedName("progress")
    public int progress;
    @Expose
    @SerializedName("startTime")
    public long startTime;

    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("noticeStr")
    public String noticeStr;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("createFrom")
    public String createFrom;
    @Expose
    @SerializedName("timeType")
    public int timeType;

    @Expose
    @SerializedName("location")
    public int location;

    /**
     * Maps planType to a Chinese label: 0 all plans, 1 weekly, 2 monthly, 3 quarterly, 4 yearly, 5
     * other, so planType 3 returns 季度计划. Any other value, such as 6 or -1, returns an empty string
     * rather than null, so the result can be shown without a null check.
     */
    public String getPlanTypeStr() {
        switch (getPlanType()) {
            case 0:
                return "全部计划";
            case 1:
                return "周计划";
            case 2:
                return "月计划";
            case 3:
                return "季度计划";
            case 4:
                return "年计划";
            case 5:
                return "其他计划";
            default:
                return "";
        }
    }
}
