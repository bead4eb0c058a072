/*
 * File message whose private fields are mapped by Gson through the @SerializedName keys; the class
 * declares no getters or setters, so its values are reached only by reflection, as Gson does.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgMcloudFile extends SubMsgBaseBean {
    @Expose
    @SerializedName("fileID")
    private String fileID;
    @Expose
    @SerializedName("folderID")
    private String folderID;
    @Expose
    @SerializedName("fsMetaID")
    private String fsMetaID;
    @Expose
    @SerializedName("fileName")
    private String fileName;
    /**
     * Held as a double, so both whole-number and fractional JSON sizes parse into it.
     */
    @Expose
    @SerializedName("fileSize")
    private double fileSize;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("sortKey")
    private String sortKey;
    @Expose
    @SerializedName("suffix")
    private String suffix;
    /**
     * Primitive long, so absent createTime or updateTime keys decode as 0.
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("updateTime")
    private long updateTime;
    @Expose
    @SerializedName("rootFolderID")
    private String rootFolderID;
    @Expose
    @SerializedName("createClientID")
    private String createClientID;
}
