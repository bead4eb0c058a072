package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import java.io.Serializable;
import java.util.ArrayList;

public class SubDepartmentListBean implements Serializable {

    private String depID;
    private String depName;
    private ArrayList<OrgStrMemberItemTmp> allMemberList;

    public String getDepID() {
        return depID;
    }

    public String getDepName() {
        return depName;
    }

    public ArrayList<OrgStrMemberItemTmp> getAllMemberList() {
        return allMemberList;
    }

    public void setAllMemberList(ArrayList<OrgStrMemberItemTmp> allMemberList) {
        this.allMemberList = allMemberList;
    }
}
