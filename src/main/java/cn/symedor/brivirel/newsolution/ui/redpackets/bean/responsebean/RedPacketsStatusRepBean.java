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

    public int getCanKeepGive() {
        return canKeepGive;
    }

    public long getLastGiveTime() {
        return lastGiveTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }
}
