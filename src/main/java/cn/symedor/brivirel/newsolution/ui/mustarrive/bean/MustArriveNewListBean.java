package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MustArriveNewListBean implements Serializable {

    private int receiceUnreadNumber;
    private int unConfirmCount;
    private MustArrivePageInfoBean pageInfo;

    public static class MustArrivePageInfoBean implements Serializable {

        private int currentPage;
        private int totalPage;
        private int totalCount;
        private long timestamp;
        private ArrayList<MustArrivedListItem> dataList;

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

        public void setDataList(ArrayList<MustArrivedListItem> dataList) {
            this.dataList = dataList;
        }
    }

    public int getReceiceUnreadNumber() {
        return receiceUnreadNumber;
    }

    public void setReceiceUnreadNumber(int receiceUnreadNumber) {
        this.receiceUnreadNumber = receiceUnreadNumber;
    }

    public int getUnConfirmCount() {
        return unConfirmCount;
    }

    public void setUnConfirmCount(int unConfirmCount) {
        this.unConfirmCount = unConfirmCount;
    }

    public MustArrivePageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(MustArrivePageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }
}
