/*
 * Holds one accumulated red-packet rule: the rule and group it belongs to, its title, the running
 * total, the per-packet amount and the list of packets handed out so far. Amounts are kept as
 * strings, so any arithmetic needs parsing by the caller. Each list entry is the nested
 * RedPacketsBean, which stores a user's id, name and header image with a give time and a give
 * amount.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.util.ArrayList;

/**
 * @desc 新版累积红包Bean
 */

public class AccumulateRedPacketsBean {

    private String groupID;  //单个群设置和全部群统一福利
    private String ruleID;  //规则ID
    private String bonusTitle; //红包标题
    private String currentAmount; //当前累计福利金总额
    private String bonusAmount;//具体红包金额
    //橙子红包列表
    private ArrayList<RedPacketsBean> accumulationBonusList;


    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    public void setBonusTitle(String bonusTitle) {
        this.bonusTitle = bonusTitle;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    /**
     * Null until set, so callers must check before iterating.
     */
    public ArrayList<RedPacketsBean> getAccumulationBonusList() {
        return accumulationBonusList;
    }

    public void setAccumulationBonusList(ArrayList<RedPacketsBean> accumulationBonusList) {
        this.accumulationBonusList = accumulationBonusList;
    }

    /**
     * Inside this class the simple name RedPacketsBean means this nested type, which hides the
     * top-level RedPacketsBean of the same package. Code elsewhere must write
     * AccumulateRedPacketsBean.RedPacketsBean to reach it, and the two types are unrelated.
     */
    public static class RedPacketsBean {
        private String clientID;
        private String userName;
        private String headerImage;
        private long giveTime;
        /**
         * Kept as a string like the outer amounts; nothing here checks that it is numeric.
         */
        private String giveAmount;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public long getGiveTime() {
            return giveTime;
        }

        public void setGiveTime(long giveTime) {
            this.giveTime = giveTime;
        }

        public String getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(String giveAmount) {
            this.giveAmount = giveAmount;
        }
    }
}
