/*
 * Holds the details of a construction plan and one of its items as a flat set of ids, names,
 * times, type codes and counters. A bean is filled either through its setters or through the
 * nested Builder. The Builder collects values in its own fields, and its build method creates an
 * empty bean and hands each stored value to the matching setter. Nothing in the class checks the
 * values it stores.
 */
package cn.symedor.brivirel.newsolution.entity.sharebean;

public class ConstructionPlanShareBean {

    /**
     * Numeric fields are primitives, so any left unset read as 0 rather than null, while unset
     * string fields read as null.
     */
    private int allTaskNum;
    private long endTime;
    private String planID;
    private String postClientID;
    private long startTime;
    private String title;
    private int type;
    private String groupID;
    /**
     * The item fields (itemID, itemName, itemStartTime, itemEndTime) are stored independently of
     * the plan-level ones (planID, planName, startTime, endTime). Nothing checks that one time
     * range lies within the other or that a start comes before its end.
     */
    private long itemEndTime;
    private String itemID;
    private String itemName;
    private long itemStartTime;
    private String locationName;
    private String noticeList;
    private String planName;
    private int planType;
    private int progress;
    /**
     * subItemID and subItemName can be filled only through their setters, because the Builder has
     * no fields or with* methods for them.
     */
    private String subItemID;//子任务item的id
    private String subItemName;//子任务名称

    public String getSubItemID() {
        return subItemID;
    }

    public void setSubItemID(String subItemID) {
        this.subItemID = subItemID;
    }

    public String getSubItemName() {
        return subItemName;
    }

    public void setSubItemName(String subItemName) {
        this.subItemName = subItemName;
    }

    /**
     * Accessors are plain get/set pairs, so a negative or out-of-range count, type or progress
     * value is stored exactly as given.
     */
    public int getAllTaskNum() {
        return allTaskNum;
    }

    public void setAllTaskNum(int allTaskNum) {
        this.allTaskNum = allTaskNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public long getItemEndTime() {
        return itemEndTime;
    }

    public void setItemEndTime(long itemEndTime) {
        this.itemEndTime = itemEndTime;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemStartTime() {
        return itemStartTime;
    }

    public void setItemStartTime(long itemStartTime) {
        this.itemStartTime = itemStartTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(String noticeList) {
        this.noticeList = noticeList;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Chainable builder mirroring seventeen of the bean's nineteen fields. Each with* method
     * overwrites one stored value and returns this, so for a repeated call on the same field the
     * last value wins.
     */
    public static final class Builder {
        private int allTaskNum;
        private long endTime;
        private String planID;
        private String postClientID;
        private long startTime;
        private String title;
        private int type;
        private String groupID;
        private long itemEndTime;
        private String itemID;
        private String itemName;
        private long itemStartTime;
        private String locationName;
        private String noticeList;
        private String planName;
        private int planType;
        private int progress;

        /**
         * The private constructor means outside code must start from aConstructionPlanShareBean().
         */
        private Builder() {
        }

        /**
         * Returns a fresh Builder with every value at its default: 0 for numbers and null for
         * strings.
         */
        public static Builder aConstructionPlanShareBean() {
            return new Builder();
        }

        public Builder withAllTaskNum(int allTaskNum) {
            this.allTaskNum = allTaskNum;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder withPlanID(String planID) {
            this.planID = planID;
            return this;
        }

        public Builder withPostClientID(String postClientID) {
            this.postClientID = postClientID;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withItemEndTime(long itemEndTime) {
            this.itemEndTime = itemEndTime;
            return this;
        }

        public Builder withItemID(String itemID) {
            this.itemID = itemID;
            return this;
        }

        public Builder withItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public Builder withItemStartTime(long itemStartTime) {
            this.itemStartTime = itemStartTime;
            return this;
        }

        public Builder withLocationName(String locationName) {
            this.locationName = locationName;
            return this;
        }

        public Builder withNoticeList(String noticeList) {
            this.noticeList = noticeList;
            return this;
        }

        public Builder withPlanName(String planName) {
            this.planName = planName;
            return this;
        }

        public Builder withPlanType(int planType) {
            this.planType = planType;
            return this;
        }

        public Builder withProgress(int progress) {
            this.progress = progress;
            return this;
        }


        /**
         * Copies values through the bean's public setters rather than direct field writes. For
         * example, a Builder given only withPlanID("p1") and withProgress(50) yields a bean with
         * planID "p1" and progress 50. Every other number is 0, and every other string, including
         * subItemID and subItemName, is null.
         */
        public ConstructionPlanShareBean build() {
            ConstructionPlanShareBean constructionPlanShareBean = new ConstructionPlanShareBean();
            // The order of these calls does not matter, since each setter writes a separate field.
            constructionPlanShareBean.setAllTaskNum(allTaskNum);
            constructionPlanShareBean.setEndTime(endTime);
            constructionPlanShareBean.setPlanID(planID);
            constructionPlanShareBean.setPostClientID(postClientID);
            constructionPlanShareBean.setStartTime(startTime);
            constructionPlanShareBean.setTitle(title);
            constructionPlanShareBean.setType(type);
            constructionPlanShareBean.setGroupID(groupID);
            constructionPlanShareBean.setItemEndTime(itemEndTime);
            constructionPlanShareBean.setItemID(itemID);
            constructionPlanShareBean.setItemName(itemName);
            constructionPlanShareBean.setItemStartTime(itemStartTime);
            constructionPlanShareBean.setLocationName(locationName);
            constructionPlanShareBean.setNoticeList(noticeList);
            constructionPlanShareBean.setPlanName(planName);
            constructionPlanShareBean.setPlanType(planType);
            constructionPlanShareBean.setProgress(progress);
            // The builder is not reset, so it can be reused to produce further beans carrying the
            // same values.
            return constructionPlanShareBean;
        }
    }
}
