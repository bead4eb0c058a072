/*
 * Maps a must-arrive list response from JSON: a status, info text and a result object holding
 * counts and the item list. Gson matches the annotated keys, and Lombok @Data supplies accessors.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MustArriveResponseBean implements Serializable {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("resultObject")
    @Expose
    private ResultObjectBean resultObject;
}
