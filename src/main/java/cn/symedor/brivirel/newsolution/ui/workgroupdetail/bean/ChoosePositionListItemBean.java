package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class ChoosePositionListItemBean implements Serializable {

    private int positionSortID;
    private String positionSortName;
    private PositionListBean positionListBean;

    public void setPositionSortID(int positionSortID) {
        this.positionSortID = positionSortID;
    }

    public String getPositionSortName() {
        return positionSortName;
    }

    public void setPositionSortName(String positionSortName) {
        this.positionSortName = positionSortName;
    }

    public PositionListBean getPositionListBean() {
        return positionListBean;
    }

    public void setPositionListBean(PositionListBean positionListBean) {
        this.positionListBean = positionListBean;
    }
}
