package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class OrgRegistMenberRequestBean implements Serializable {
    private String clientID;
    private List<OrgRegistMenberBean> memberList;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public List<OrgRegistMenberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<OrgRegistMenberBean> memberList) {
        this.memberList = memberList;
    }
}
