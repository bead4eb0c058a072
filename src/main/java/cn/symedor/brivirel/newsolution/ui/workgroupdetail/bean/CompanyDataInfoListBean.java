package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyDataInfoListBean implements Serializable {

    private int basicType;
    private ArrayList<CompanyDataInfoBean> basicInfoList;

    public int getBasicType() {
        return basicType;
    }

    public ArrayList<CompanyDataInfoBean> getBasicInfoList() {
        return basicInfoList;
    }
}
