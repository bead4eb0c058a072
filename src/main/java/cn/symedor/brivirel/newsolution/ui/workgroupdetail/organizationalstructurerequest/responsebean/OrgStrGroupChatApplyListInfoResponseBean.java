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

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ArrayList<ApplyDataListBean> getDataList() {
        return dataList;
    }
}
