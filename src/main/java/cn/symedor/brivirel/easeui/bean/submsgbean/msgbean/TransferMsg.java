/*
 * Gson-mapped numeric type and text body; lacking accessors, its private fields are reached only
 * through reflection.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferMsg {
    @SerializedName("type")
    @Expose
    private Integer type;//调用者来标识这是什么业务
    @SerializedName("body")
    @Expose
    private String body;//调用者来标识这是什么业务的详细信息

}
