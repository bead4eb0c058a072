/*
 * Groups three parts of a group summary response, a department info object, an active info object
 * and a list of login info entries, with plain accessors.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ActiveInfoBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.LoginInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetGroupSummaryInfoResponseBean implements Serializable {

    private DepartmentInfoBean departmentInfo;
    private ActiveInfoBean activeInfo;
    private ArrayList<LoginInfoBean> loginInfo;

    public ActiveInfoBean getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(ActiveInfoBean activeInfo) {
        this.activeInfo = activeInfo;
    }

    public DepartmentInfoBean getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(DepartmentInfoBean departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public ArrayList<LoginInfoBean> getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(ArrayList<LoginInfoBean> loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Declares no fields, so a departmentInfo value carries no data through this bean. Serializing
     * the outer bean also requires ActiveInfoBean and each LoginInfoBean to be serializable.
     */
    public static class DepartmentInfoBean implements Serializable {
    }
}
