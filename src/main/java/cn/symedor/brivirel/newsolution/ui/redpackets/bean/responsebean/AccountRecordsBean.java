package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountRecordsBean implements Serializable {

    private int totalCount;
    private int totalPage;
    private ArrayList<RecordsBean> dataList;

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

    public ArrayList<RecordsBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<RecordsBean> dataList) {
        this.dataList = dataList;
    }

    public static class RecordsBean implements Serializable {

        private String bonusTitle;
        private String groupName;
        private String amount;
        private long recordTime;

        public String getBonusTitle() {
            return bonusTitle;
        }

        public void setBonusTitle(String bonusTitle) {
            this.bonusTitle = bonusTitle;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }
    }
}
