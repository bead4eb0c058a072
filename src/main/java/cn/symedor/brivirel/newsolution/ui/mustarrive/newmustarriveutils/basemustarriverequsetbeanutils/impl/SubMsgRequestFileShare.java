/*
 * Gson-mapped request body for a file-share message, carrying the shared file's identity,
 * location, share link and a directory flag on top of the inherited must-arrive fields; Lombok's
 * @Data supplies accessors, equals, hashCode and toString over these private fields only.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * description:  文件分享消息类
 */
@Data
public class SubMsgRequestFileShare extends BaseMustArriveRequsetBean {
    @SerializedName("showTitle")
    @Expose
    private String showTitle;//标题
    @SerializedName("fileName")
    @Expose
    private String fileName;//文件名
    @SerializedName("fileSize")
    @Expose
    private double fileSize;//文件大小（字节）
    @SerializedName("fileID")
    @Expose
    private String fileID;//文件ID
    @SerializedName("fsMetaID")
    @Expose
    private String fsMetaID;//文件元信息ID
    @SerializedName("folderID")
    @Expose
    private String folderID;//所属文件夹ID
    @SerializedName("createClientID")
    @Expose
    private String createClientID;//创建者的客户端ID
    @SerializedName("suffix")
    @Expose
    private String suffix;//后缀名
    @SerializedName("shareID")
    @Expose
    private String shareID;//分享ID
    @SerializedName("shareURL")
    @Expose
    private String shareURL;//分享URL
    /**
     * Sent as a JSON number rather than a boolean, so readers compare its int value.
     */
    @SerializedName("isDir")
    @Expose
    private int isDir;//是否是文件夹

    /**
     * Explicit no-argument constructor, which Gson uses to create the bean before filling its
     * fields from JSON.
     */
    public SubMsgRequestFileShare() {
    }


}
