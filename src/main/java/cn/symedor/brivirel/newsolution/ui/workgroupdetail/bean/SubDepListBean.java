package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

/**
 * A department of the organisation tree. path holds the IDs from the root down to it.
 */
public class SubDepListBean implements Serializable {

    private String depID;
    private String depName;
    private int hasSubDep;
    private int memberNum;
    private String path;

    public String getDepID() {
        return depID;
    }

    public void setDepID(String depID) {
        this.depID = depID;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public int getHasSubDep() {
        return hasSubDep;
    }

    public void setHasSubDep(int hasSubDep) {
        this.hasSubDep = hasSubDep;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getPath() {
        return path;
    }
}
