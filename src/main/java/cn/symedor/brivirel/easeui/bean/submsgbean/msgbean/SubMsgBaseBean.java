/*
 * Text and sender fields shared by the message beans that extend it; with no equals override,
 * instances of this class compare by identity.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgBaseBean {
    @SerializedName("textStr")
    @Expose
    public String textStr;
    @SerializedName("fromName")
    @Expose
    public String fromName;
    @SerializedName("fromID")
    @Expose
    public String fromID;
}
