/*
 * Wraps one share response bean with the two values the list screen adds to it: a sort letter for
 * name order and a month label for time order, both written by SortUtils.sortShareListBy.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile;

import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareListRepBean;

/**
 * 提供排序与分组的容器
 */

public class ShareList {
    private String sortLetters;
    /**
     * Null means the row shows no month header.
     */
    private String monthTag;
    private McloudShareListRepBean mcloudShareListRepBean;

    public ShareList() {
        sortLetters = "#";
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMonthTag() {
        return monthTag;
    }

    public void setMonthTag(String monthTag) {
        this.monthTag = monthTag;
    }

    public McloudShareListRepBean getMcloudShareListRepBean() {
        return this.mcloudShareListRepBean;
    }

    public void setMcloudShareListRepBean(McloudShareListRepBean mcloudShareListRepBean) {
        this.mcloudShareListRepBean = mcloudShareListRepBean;
    }
}
