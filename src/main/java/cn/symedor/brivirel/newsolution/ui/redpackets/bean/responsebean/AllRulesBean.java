/*
 * Splits the rules returned for a user into one-to-one chat rules and per-group rules, where each
 * group entry pairs a group id with that group's own rule list.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.util.ArrayList;

/**
 * @desc 获取所有福利规则返回的实体Bean
 */

public class AllRulesBean {
    //单聊列表
    private ArrayList<RedPacketsRuleBean> personalRules;
    //群聊列表
    private ArrayList<groupRulesBean> groupRules;


    public ArrayList<RedPacketsRuleBean> getPersonalRules() {
        return personalRules;
    }

    public void setPersonalRules(ArrayList<RedPacketsRuleBean> personalRules) {
        this.personalRules = personalRules;
    }

    public ArrayList<groupRulesBean> getGroupRules() {
        return groupRules;
    }

    public void setGroupRules(ArrayList<groupRulesBean> groupRules) {
        this.groupRules = groupRules;
    }

    /**
     * A non-static inner class with a lowercase name, so each instance belongs to an AllRulesBean;
     * building one by hand needs outer.new groupRulesBean().
     */
    public class groupRulesBean {
        private String groupID;
        private ArrayList<RedPacketsRuleBean> ruleList;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public ArrayList<RedPacketsRuleBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(ArrayList<RedPacketsRuleBean> ruleList) {
            this.ruleList = ruleList;
        }
    }
}
