/*
 * Holds one group's rules as returned by the rule request: the group ID and its PermissionRuleBean
 * list, which GroupPermissionManage copies into its map under that ID.
 */
package cn.symedor.brivirel.newsolution.ui.grouppermissionmanage;

import java.util.ArrayList;

public class GroupRuleBean {
    private String groupID;
    private ArrayList<PermissionRuleBean> ruleList;


    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    public ArrayList<PermissionRuleBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(ArrayList<PermissionRuleBean> ruleList) {
        this.ruleList = ruleList;
    }
}
