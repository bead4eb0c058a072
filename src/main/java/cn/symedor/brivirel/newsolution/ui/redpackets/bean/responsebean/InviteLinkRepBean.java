/*
 * Holds the single invite link string for an internal invitation; null until set.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

/**
 * @dec 内部邀请链接返回Bean
 */
public class InviteLinkRepBean {
    private String inviteLink;  //链接地址


    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }
}
