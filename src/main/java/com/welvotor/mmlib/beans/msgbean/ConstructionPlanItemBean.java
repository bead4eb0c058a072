/*
 * Gson data holder for a construction-plan reminder message. It adds title, text, timing, plan
 * identifiers and several integer flags to the push, display and button fields it inherits from
 * RemindBaseBean. Each field maps to the identically spelled JSON key and is marked @Expose, so it
 * is still read and written when Gson is built to skip unexposed fields. Gson also includes
 * superclass fields, so one JSON object fills both levels. Keys missing from the JSON leave
 * numbers at 0 and strings null.
 */
package com.welvotor.mmlib.beans.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvotor.mmlib.beans.msgbean.remindbean.RemindBaseBean;

public class ConstructionPlanItemBean extends RemindBaseBean {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("modelType")
    private int modelType;
    @Expose
    @SerializedName("pushTime")
    private long pushTime;
    @Expose
    @SerializedName("planType")
    private int planType;
    @Expose
    @SerializedName("groupID")
    private String groupID;
    /**
     * jump2PlanDetail and hasBonus are plain ints; nothing here limits them to 0 or 1, so they
     * hold whatever number the JSON carries.
     */
    @Expose
    @SerializedName("jump2PlanDetail")
    private int jump2PlanDetail;
    @Expose
    @SerializedName("location")
    private int location;
    @Expose
    @SerializedName("planID")
    private String planID;
    @Expose
    @SerializedName("hasBonus")
    private int hasBonus;
    @Expose
    @SerializedName("subContent")
    private String subContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getJump2PlanDetail() {
        return jump2PlanDetail;
    }

    public void setJump2PlanDetail(int jump2PlanDetail) {
        this.jump2PlanDetail = jump2PlanDetail;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public int getHasBonus() {
        return hasBonus;
    }

    public void setHasBonus(int hasBonus) {
        this.hasBonus = hasBonus;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }
}
