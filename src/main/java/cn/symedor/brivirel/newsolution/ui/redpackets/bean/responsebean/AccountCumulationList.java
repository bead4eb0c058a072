package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountCumulationList implements Serializable {

    private int totalCount;
    private ArrayList<RedPacketsBean> dataList;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<RedPacketsBean> getDataList() {
        return dataList;
    }
}
