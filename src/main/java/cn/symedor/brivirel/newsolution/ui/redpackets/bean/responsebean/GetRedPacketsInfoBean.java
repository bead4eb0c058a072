/*
 * Result of asking for a red packet. give holds the outcome code, ruleID holds the rule involved,
 * and rationale holds a nested RedPacketsInfo. That nested object carries the packet id, its
 * title, a jump type, a one-to-one or group flag and the group id.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

/**
 * @desc 获取红包信息
 */
public class GetRedPacketsInfoBean {
    /**
     * Defaults to 0, which is the code listed for success.
     */
    private int give;//0领取成功 1领取失败
    private RedPacketsInfo rationale;
    private String  ruleID;  //规则ID

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public RedPacketsInfo getRationale() {
        return rationale;
    }

    public void setRationale(RedPacketsInfo rationale) {
        this.rationale = rationale;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    /**
     * A non-static inner class, so each instance belongs to a GetRedPacketsInfoBean; rationale is
     * null until set, and callers must check it before reading these fields.
     */
    public class RedPacketsInfo {
       private String bonusID;
       private int jumpType;
       private String bonusTitle;
       //单聊or群聊
        private int necessaryOpen;
        //群ID
        private String groupID;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        /**
         * An int code telling one-to-one chat from group chat; which number means which is not
         * fixed in this class.
         */
        public int getNecessaryOpen() {
            return necessaryOpen;
        }

        public void setNecessaryOpen(int necessaryOpen) {
            this.necessaryOpen = necessaryOpen;
        }

        public String getBonusTitle() {
            return bonusTitle;
        }

        public void setBonusTitle(String bonusTitle) {
            this.bonusTitle = bonusTitle;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getBonusID() {
            return bonusID;
        }

        public void setBonusID(String bonusID) {
            this.bonusID = bonusID;
        }
    }
}
