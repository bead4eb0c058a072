/*
 * Maps the result part of a must-arrive list response: an unread count, an unconfirmed count and a
 * list of MustArrivedListItem entries. The receiceUnreadNumber key must keep its spelling, because
 * Gson matches serialized names exactly.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ResultObjectBean {

    @SerializedName("receiceUnreadNumber")
    @Expose
    private int receiceUnreadNumber;
    @SerializedName("unConfirmCount")
    @Expose
    private int unConfirmCount;
    @SerializedName("list")
    @Expose
    private ArrayList<MustArrivedListItem> list;

}
