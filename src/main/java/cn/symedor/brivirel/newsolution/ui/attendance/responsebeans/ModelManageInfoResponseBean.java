/*
 * Carries four independent lists of strings, each passed in and handed back unchanged through a
 * getter and setter pair; the class keeps no link between the lists and does not check them for
 * duplicates or overlap.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelManageInfoResponseBean implements Serializable {

    private ArrayList<String> topAdmin;
    private ArrayList<String> subAdmin;
    private ArrayList<String> modelAdmin;
    private ArrayList<String> seeUserList;

    /**
     * Getters return the stored list object itself and setters keep the caller's reference, so
     * changes made to a returned list show up in this bean.
     */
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
