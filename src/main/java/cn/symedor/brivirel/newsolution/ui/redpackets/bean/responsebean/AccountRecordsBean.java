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

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<RecordsBean> getDataList() {
        return dataList;
    }

    public static class RecordsBean implements Serializable {

        private String bonusTitle;
        private String groupName;
        private String amount;
        private long recordTime;

        public String getBonusTitle() {
            return bonusTitle;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getAmount() {
            return amount;
        }

        public long getRecordTime() {
            return recordTime;
        }
    }
}
