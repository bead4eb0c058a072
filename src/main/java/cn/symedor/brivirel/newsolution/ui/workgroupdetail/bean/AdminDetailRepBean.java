package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import java.io.Serializable;
import java.util.ArrayList;

public class AdminDetailRepBean implements Serializable {

    private String perNames;
    private ArrayList<Integer> chooseList;
    private ArrayList<OrgStrMemberItem> memberList;

    public String getPerNames() {
        return perNames;
    }

    public ArrayList<Integer> getChooseList() {
        return chooseList;
    }

    public ArrayList<OrgStrMemberItem> getMemberList() {
        return memberList;
    }
}
