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

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }

    public ArrayList<RedPacketsRuleItem> getRules() {
        return rules;
    }

    public void setRules(ArrayList<RedPacketsRuleItem> rules) {
        this.rules = rules;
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

        public void setRuleID(String ruleID) {
            this.ruleID = ruleID;
        }

        public int getEmbed() {
            return embed;
        }

        public void setEmbed(int embed) {
            this.embed = embed;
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
}
