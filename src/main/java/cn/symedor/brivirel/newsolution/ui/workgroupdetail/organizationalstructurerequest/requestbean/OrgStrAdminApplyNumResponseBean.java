/*
 * Serializable holder for one int, unHandleNum, which stays 0 until setUnHandleNum is called.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrAdminApplyNumResponseBean implements Serializable{

    private int unHandleNum;

    public int getUnHandleNum() {
        return unHandleNum;
    }

    public void setUnHandleNum(int unHandleNum) {
        this.unHandleNum = unHandleNum;
    }
}
