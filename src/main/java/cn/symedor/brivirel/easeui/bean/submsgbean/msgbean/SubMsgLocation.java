/*
 * Location message held in public Gson-mapped fields; latitude and longitude are primitive
 * doubles, so a message lacking either key yields 0.0, which cannot be told apart from a real zero
 * coordinate.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgLocation extends SubMsgBaseBean {
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;
    @Expose
    @SerializedName("locationStr")
    public String locationStr;
    @Expose
    @SerializedName("subLocationStr")
    public String subLocationStr;
    @Expose
    @SerializedName("imgURL")
    public String imgURL;
}
