package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import java.io.Serializable;
import java.util.ArrayList;

public class OrgDepInfoResponseBean implements Serializable {

    private String depID;
    private String depName;
    private ArrayList<OrgStrMemberItemTmp> memberList;
    private ArrayList<SubDepartmentListBean> subDepList;

    public String getDepID() {
        return depID;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public ArrayList<OrgStrMemberItemTmp> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<OrgStrMemberItemTmp> memberList) {
        this.memberList = memberList;
    }

    public ArrayList<SubDepartmentListBean> getSubDepList() {
        return subDepList;
    }

    public void setSubDepList(ArrayList<SubDepartmentListBean> subDepList) {
        this.subDepList = subDepList;
    }
}
