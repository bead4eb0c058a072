package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import com.welvotor.mmlib.xzenum.XZ_BONUS_RULE_STATUS;
import java.io.Serializable;

public class RedPacketsStatusRepBean implements Serializable {

    private XZ_BONUS_RULE_STATUS ruleStatus;
    private int canKeepGive;
    private long lastGiveTime;
    private long startTime;
    private long endTime;
    private long startOffset;
    private long endOffset;

    public XZ_BONUS_RULE_STATUS getRuleStatus() {
        return ruleStatus;
    }

    public void setRuleStatus(XZ_BONUS_RULE_STATUS ruleStatus) {
        this.ruleStatus = ruleStatus;
    }

    public int getCanKeepGive() {
        return canKeepGive;
    }

    public void setCanKeepGive(int canKeepGive) {
        this.canKeepGive = canKeepGive;
    }

    public long getLastGiveTime() {
        return lastGiveTime;
    }

    public void setLastGiveTime(long lastGiveTime) {
        this.lastGiveTime = lastGiveTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }
}
