/*
 * Describes the group reached through an invitation: its id and name, the group type code, the
 * admin level, and whether joining needs approval.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

/**
 * @desc 邀请群返回的Bean
 */
public class InviteMemberInfoBean {
    /**
     * Defaults to 0, which here means approval is required before joining.
     */
    private int agreeInvite;//0需要验证  1直接进入群聊/
    private int adminLevel;//管理级别
    private String groupID;
    private int companyType;//群类型
    private String groupName;//群名

    public int getAgreeInvite() {
        return agreeInvite;
    }

    public void setAgreeInvite(int agreeInvite) {
        this.agreeInvite = agreeInvite;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
