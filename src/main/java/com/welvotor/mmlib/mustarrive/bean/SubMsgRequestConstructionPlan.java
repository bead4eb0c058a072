package com.welvotor.mmlib.mustarrive.bean;

/**
 * Construction-plan request.
 */
public class SubMsgRequestConstructionPlan extends BaseMustArriveRequsetBean {

    public String planID;
    public String commentDetails;
    public String title;
    public String showTitle;
    public String itemID;
    public String subItemID;
    public String itemName;
    public int planType;
    public String locationName;
    public int location;
    public int timeType;
    public long startTime;
    public long endTime;

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public void setCommentDetails(String commentDetails) {
        this.commentDetails = commentDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getLocation() {
        return location;
    }
}
