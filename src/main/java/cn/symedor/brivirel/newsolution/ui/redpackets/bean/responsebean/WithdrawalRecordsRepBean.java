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

    public int getTotalPage() {
        return totalPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ArrayList<WithdrawalRecordsBean> getDataList() {
        return dataList;
    }

    public static class WithdrawalRecordsBean implements Serializable {

        private String exchangeAmount;
        private int exchangeDest;
        private long exchangeTime;
        private String status;

        public String getExchangeAmount() {
            return exchangeAmount;
        }

        public int getExchangeDest() {
            return exchangeDest;
        }

        public long getExchangeTime() {
            return exchangeTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
