package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class WithdrawalRecordsRepBean implements Serializable {

    private int totalCount;
    private int totalPage;
    private long timestamp;
    private ArrayList<WithdrawalRecordsBean> dataList;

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

    public ArrayList<WithdrawalRecordsBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<WithdrawalRecordsBean> dataList) {
        this.dataList = dataList;
    }

    public static class WithdrawalRecordsBean implements Serializable {

        private String exchangeAmount;
        private int exchangeDest;
        private long exchangeTime;
        private String status;

        public String getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(String exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public int getExchangeDest() {
            return exchangeDest;
        }

        public void setExchangeDest(int exchangeDest) {
            this.exchangeDest = exchangeDest;
        }

        public long getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(long exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
