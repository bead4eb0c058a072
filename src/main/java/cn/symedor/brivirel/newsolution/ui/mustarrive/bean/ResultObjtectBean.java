/*
 * Wraps a result of an unread count plus a list whose element type T comes from the Gson type the
 * caller supplies.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ResultObjtectBean<T> {
    @Expose
    @SerializedName("receiceUnreadNumber")
    private int receiceUnreadNumber;

    @Expose
    @SerializedName("list")
    private List<T> list;
}
