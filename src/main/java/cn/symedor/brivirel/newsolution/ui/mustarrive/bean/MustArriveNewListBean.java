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

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public ArrayList<MustArrivedListItem> getDataList() {
            return dataList;
        }
    }

    public int getReceiceUnreadNumber() {
        return receiceUnreadNumber;
    }

    public int getUnConfirmCount() {
        return unConfirmCount;
    }

    public MustArrivePageInfoBean getPageInfo() {
        return pageInfo;
    }
}
