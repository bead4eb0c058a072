/*
 * Returned when applying for a benefit rule: string ids for the rule, packet, accumulation and
 * group, plus the title, an int target code and two amounts. The amounts are strings, as in the
 * sample above (100 accumulated, 10 per packet), so callers parse them before doing any sums.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

/**
 * @desc 新版申请福利规则返回的Bean
 */
public class RedPacketsBean {


    /**
     * bonusTitle : 橙子红包
     * giveTarget : 1
     * currentAmount : 100
     * bonusAmount : 10
     */

    private String ruleID;  //规则ID
    private String bonusTitle; //福利标题
    /**
     * A plain int code; the sample gives 1, and 0 is the unset default. BenefitItem keeps its
     * giveTarget as an enum instead.
     */
    private int giveTarget;
    private String currentAmount; //当前累计金额
    private String bonusAmount;   //单次福利金额
    /**
     * Three more ids kept apart from ruleID; none of them is validated here.
     */
    private String bonusID;
    private String cumulationID;
    private String groupID;

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    public void setBonusTitle(String bonusTitle) {
        this.bonusTitle = bonusTitle;
    }

    public int getGiveTarget() {
        return giveTarget;
    }

    public void setGiveTarget(int giveTarget) {
        this.giveTarget = giveTarget;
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

    public String getCumulationID() {
        return cumulationID;
    }

    public void setCumulationID(String cumulationID) {
        this.cumulationID = cumulationID;
    }

    public String getBonusID() {
        return bonusID;
    }

    public void setBonusID(String bonusID) {
        this.bonusID = bonusID;
    }
}
