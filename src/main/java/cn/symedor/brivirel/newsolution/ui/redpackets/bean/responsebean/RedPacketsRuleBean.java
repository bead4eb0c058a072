package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The red-packet rules bound to one module path or view path.
 */
public class RedPacketsRuleBean implements Serializable {

    private String modulePath;
    private String viewPath;
    private int showTag;
    private ArrayList<RedPacketsRuleItem> rules;

    public String getModulePath() {
        return modulePath;
    }

    public String getViewPath() {
        return viewPath;
    }

    public int getShowTag() {
        return showTag;
    }

    public ArrayList<RedPacketsRuleItem> getRules() {
        return rules;
    }

    public static class RedPacketsRuleItem implements Serializable {

        private String ruleID;
        private int embed;
        private long startTime;
        private long endTime;
        private long startOffset;
        private long endOffset;

        public String getRuleID() {
            return ruleID;
        }

        public int getEmbed() {
            return embed;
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
}
