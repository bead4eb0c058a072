package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetDepartmentProjectBranchInfoResponseBean implements Serializable {

    private String depID;
    private String depName;
    private ArrayList<OrgStrMemberItem> memberList;
    private ArrayList<SubDepListBean> subDepList;

    public String getDepID() {
        return depID;
    }

    public String getDepName() {
        return depName;
    }

    public ArrayList<OrgStrMemberItem> getMemberList() {
        return memberList;
    }

    public ArrayList<SubDepListBean> getSubDepList() {
        return subDepList;
    }
}
