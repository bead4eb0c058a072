/*
 * Gson-mapped bean adding five String fields to SubMsgBaseBean; the fields are public and Lombok
 * @Data also adds getters and setters.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgSubGroup extends SubMsgBaseBean {
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("createUID")
    public String createUID;
    @Expose
    @SerializedName("inviteUserID")
    public String inviteUserID;
    @Expose
    @SerializedName("content")
    public String content;
}
