/*
 * Gson-mapped request body for a file-send message. Its six fields extend the shared must-arrive
 * request bean. Lombok's @Data adds accessors plus equals, hashCode and toString, which cover only
 * these six fields and not inherited ones.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * description:  文件发送消息类
 */
@Data
public class SubMsgRequestFileSend extends BaseMustArriveRequsetBean {
    @SerializedName("showTitle")
    @Expose
    public String showTitle;//标题
    /**
     * A double holds whole byte counts exactly only up to 2^53.
     */
    @SerializedName("fileSize")
    @Expose
    public double fileSize;//文件大小（字节）
    @SerializedName("fileID")
    @Expose
    public String fileID;//文件ID
    @SerializedName("folderID")
    @Expose
    public String folderID;//文件夹ID
    @SerializedName("suffix")
    @Expose
    public String suffix;//后缀名
    @SerializedName("belongGroupID")
    @Expose
    public String belongGroupID;//所属群ID
}
