/*
 * Holds one list entry of a message as parsed from JSON by Gson, with each field bound to the JSON
 * key of the same name. Lombok's @Data supplies the getters, setters, equals, hashCode and
 * toString.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ListItemBean<T>{

    @Expose
    @SerializedName("relationID")
    private String relationID;

    @Expose
    @SerializedName("mustArriveID")
    private String mustArriveID;

    @Expose
    @SerializedName("postClientID")
    private String postClientID;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private int type;

    /**
     * The concrete class of body comes only from the Type handed to Gson. Parsed through the raw
     * class, T is erased and Gson builds a generic object instead.
     */
    @Expose
    @SerializedName("body")
    private T body;

    @Expose
    @SerializedName("sendType")
    private int sendType;

    @Expose
    @SerializedName("postTime")
    private long postTime;

    @Expose
    @SerializedName("sendTime")
    private long sendTime;

    @Expose
    @SerializedName("timeDelay")
    private int timeDelay;

    @Expose
    @SerializedName("confirmNumber")
    // 已经确定的
    private int confirmNumber;

    @Expose
    @SerializedName("unconfirmNumber")
    // 未确定
    private int unconfirmNumber;

    @Expose
    @SerializedName("commentNum")
    private int commentNum;

    @Expose
    @SerializedName("commentUnread")
    private int commentUnread;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("imgs")
    private List<String> imgs;
}
