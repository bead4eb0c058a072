/*
 * Gson holder for how a reminder is displayed: a showType code with markdown and HTML versions of
 * the text.
 */
package com.welvotor.mmlib.beans.msgbean.remindbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowInfoBean {
    @Expose
    @SerializedName("showType")
    private int showType;
    /**
     * Nothing here links showType to either text field; both may be filled, and absent keys leave
     * them null.
     */
    @Expose
    @SerializedName("markdownText")
    private String markdownText;
    @Expose
    @SerializedName("htmlText")
    private String htmlText;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getMarkdownText() {
        return markdownText;
    }

    public void setMarkdownText(String markdownText) {
        this.markdownText = markdownText;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }
}
