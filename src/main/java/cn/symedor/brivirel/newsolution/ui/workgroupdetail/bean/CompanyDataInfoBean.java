package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class CompanyDataInfoBean implements Serializable {

    private int basicID;
    private String dataInfo;

    public int getBasicID() {
        return basicID;
    }

    public void setBasicID(int basicID) {
        this.basicID = basicID;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }
}
