/*
 * Carries an event notice request with an id, title and content, mapped by Gson to the keys shown.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgRequestEvent extends BaseMustArriveRequsetBean {

    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    /**
     * Unlike showTitle, these fields are private: Gson still fills them by reflection, and other
     * code reaches them through Lombok's getters and setters.
     */
    @SerializedName("noticeID")
    @Expose
    private String noticeID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
}
