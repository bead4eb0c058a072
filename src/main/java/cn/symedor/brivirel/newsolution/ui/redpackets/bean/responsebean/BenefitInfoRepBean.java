/*
 * Response holding an int flag for whether a rule exists (the sample shows 1) and the BenefitItem
 * to display for it.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

public class BenefitInfoRepBean {

    /**
     * hasRule : 1
     * ruleView : {"bonusDes":"云办公，信任私营企业","giveTarget":"GROUP_PUSH"}
     */

    private int hasRule;  //是否有规则
    /**
     * bonusDes : 云办公，信任私营企业
     * giveTarget : GROUP_PUSH
     */

    private BenefitItem ruleView;  //福利展示


    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    /**
     * Null until set, so callers should check hasRule or null before reading it.
     */
    public BenefitItem getRuleView() {
        return ruleView;
    }

    public void setRuleView(BenefitItem ruleView) {
        this.ruleView = ruleView;
    }
}
