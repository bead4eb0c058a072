package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ApplyDataListBean;
import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGroupChatApplyListInfoResponseBean implements Serializable {

    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private long timestamp;
    private ArrayList<ApplyDataListBean> dataList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<ApplyDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ApplyDataListBean> dataList) {
        this.dataList = dataList;
    }
}
