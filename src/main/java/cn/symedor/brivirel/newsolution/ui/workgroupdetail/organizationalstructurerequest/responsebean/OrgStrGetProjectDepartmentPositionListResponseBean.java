/*
 * Mutable holder for one position category: an int id, a name and an ArrayList of PositionListBean
 * entries, each with a plain getter and setter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.PositionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc ${获取工程部岗位reponse bean}
 */

public class OrgStrGetProjectDepartmentPositionListResponseBean {

    private int positionSortID;
    private String positionSortName;
    private ArrayList<PositionListBean> positionList;

    public int getPositionSortID() {
        return positionSortID;
    }

    public void setPositionSortID(int positionSortID) {
        this.positionSortID = positionSortID;
    }

    public String getPositionSortName() {
        return positionSortName;
    }

    public void setPositionSortName(String positionSortName) {
        this.positionSortName = positionSortName;
    }

    /**
     * Declared to return List, though the field and setter use ArrayList; the same list object is
     * returned, so callers who edit it change the bean.
     */
    public List<PositionListBean> getPositionList() {
        return positionList;
    }

    public void setPositionList(ArrayList<PositionListBean> positionList) {
        this.positionList = positionList;
    }
}
