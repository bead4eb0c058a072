/*
 * Gson-mapped bean that does not extend SubMsgBaseBean; its fields are private, so code reaches
 * them only through the getters and setters that Lombok generates.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgTextBean {
    @Expose
    @SerializedName("fromID")
    private String fromID;
    /**
     * businessType is a primitive, so it stays 0 when absent.
     */
    @Expose
    @SerializedName("businessType")
    private int businessType;
    @Expose
    @SerializedName("messageID")
    private String messageID;
    @Expose
    @SerializedName("textStr")
    private String textStr;
}
