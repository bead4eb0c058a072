/*
 * Holds four lists of string entries returned for an H5 module admin query, each with a plain
 * getter and setter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.util.ArrayList;

public class GetH5ModelAdminResponseBean {

    /**
     * Each list is null until it is set, so callers need to check for null before iterating. The
     * getters return the list by reference, so any change made through them changes this bean's
     * list.
     */
    private ArrayList<String> topAdmin;
    private ArrayList<String> subAdmin;
    private ArrayList<String> modelAdmin;
    private ArrayList<String> seeUserList;

    public ArrayList<String> getTopAdmin() {
        return topAdmin;
    }

    public void setTopAdmin(ArrayList<String> topAdmin) {
        this.topAdmin = topAdmin;
    }

    public ArrayList<String> getSubAdmin() {
        return subAdmin;
    }

    public void setSubAdmin(ArrayList<String> subAdmin) {
        this.subAdmin = subAdmin;
    }

    public ArrayList<String> getModelAdmin() {
        return modelAdmin;
    }

    public void setModelAdmin(ArrayList<String> modelAdmin) {
        this.modelAdmin = modelAdmin;
    }

    public ArrayList<String> getSeeUserList() {
        return seeUserList;
    }

    public void setSeeUserList(ArrayList<String> seeUserList) {
        this.seeUserList = seeUserList;
    }
}
