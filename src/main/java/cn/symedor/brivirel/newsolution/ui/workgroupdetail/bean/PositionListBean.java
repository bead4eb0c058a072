package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class PositionListBean implements Serializable {

    private String positionID;
    private String positionName;

    public String getPositionID() {
        return positionID;
    }

    public String getPositionName() {
        return positionName;
    }
}
