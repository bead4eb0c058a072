package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class BenefitReqBean implements Serializable {

    private String clientID;
    private int currentPage;
    private int pageSize;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
