/*
 * Carries a message count and a timestamp for an entry-point red dot; both read 0 until set.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

/**
 * @desc 入口红点
 */

public class BenefitConvRedPointBean {
    private int msgCnt;
    private long timestamp;


    public int getMsgCnt() {
        return msgCnt;
    }

    public void setMsgCnt(int msgCnt) {
        this.msgCnt = msgCnt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
