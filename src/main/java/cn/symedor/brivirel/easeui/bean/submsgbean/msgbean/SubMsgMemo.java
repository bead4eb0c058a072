/*
 * Memo message with public Gson-mapped fields; Lombok adds accessors, toString, equals and
 * hashCode on top of them.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper = false, equals and hashCode compare only the six fields declared here and ignore
 * any state inherited from SubMsgBaseBean.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class SubMsgMemo extends SubMsgBaseBean {

    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("memoID")
    public String memoID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("img")
    public String img;
}
