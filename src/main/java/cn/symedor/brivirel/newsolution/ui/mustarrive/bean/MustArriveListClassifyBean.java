package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 必达列表某一分类（全部、已发、已收、关注）的分页数据
 */
public class MustArriveListClassifyBean implements Serializable {

    private int currentPage;
    private int totalPage;
    private int totalCount;
    private long timestamp;
    private ArrayList<MustArrivedListItem> dataList = new ArrayList<>();

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<MustArrivedListItem> getDataList() {
        return dataList;
    }
}
