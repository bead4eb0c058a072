/*
 * Maps a status, info text and detail result object from JSON through Gson serialized names.
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MustArriveItemDetailInfo {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("resultObject")
    @Expose
    private ResultObjectDetailBean resultObject;
}
