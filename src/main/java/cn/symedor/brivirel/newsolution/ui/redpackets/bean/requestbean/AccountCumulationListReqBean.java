package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class AccountCumulationListReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private int currentPage;
    private int pageSize;
    private long timestamp;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
