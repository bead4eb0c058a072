/*
 * Gson-mapped bean adding two String fields and one int field to SubMsgBaseBean, with Lombok @Data
 * accessors.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgText extends SubMsgBaseBean {
    @Expose
    @SerializedName("atList")
    public String atList;
    @Expose
    @SerializedName("text")
    public String text;
    /**
     * As a primitive int, atType reads as 0 when the JSON leaves it out.
     */
    @Expose
    @SerializedName("atType")
    public int atType;
}
