/*
 * Common base for must-arrive request payloads that Gson maps to JSON. Lombok generates accessors,
 * equals/hashCode, toString, a no-arg constructor and an all-fields constructor taking
 * postClientID, groupID, timestamp, mustArriveType, textStr in that order.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

//必达消息请求的基类
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@Data
public class BaseMustArriveRequsetBean {
    @Expose
    @SerializedName("postClientID")
    public String postClientID;
    //    群ID
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    //    必达类型
    @Expose
    @SerializedName("mustArriveType")
    public int mustArriveType;
    //消息内容
    @Expose
    @SerializedName("textStr")
    private String textStr;

}
