package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class BenefitListBean implements Serializable {

    private int totalCount;
    private int totalPage;
    private ArrayList<BenefitItem> dataList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<BenefitItem> getDataList() {
        return dataList;
    }
}
