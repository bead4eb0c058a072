/*
 * Gson-mapped pair of an Integer type and a string body under keys type and body.
 */
package cn.symedor.brivirel.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferMsg {
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("body")
    private String body;
}
