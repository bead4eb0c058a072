/*
 * Carries the fields of one sub-message body that Gson fills from JSON, with each key named in
 * @SerializedName landing in the public field beside it, and location entries arriving as a list
 * of nested ConLogLocationBean objects. Lombok's @Data adds getters, setters, equals, hashCode and
 * toString.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SubMsgConstructionLog extends SubMsgBaseBean {

    @Expose
    @SerializedName("showTitle")
    public String showTitle;
    @Expose
    @SerializedName("commentDeatil")
    public String commentDeatil;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("constructionLogID")
    public String constructionLogID;
    @Expose
    @SerializedName("conlogLocationList")
    public List<ConLogLocationBean> conlogLocationList;

    public class ConLogLocationBean {

        @Expose
        @SerializedName("locationName")
        public String locationName;
        @Expose
        @SerializedName("detail")
        public String detail;
        @Expose
        @SerializedName("detailLocation")
        public String detailLocation;

    }

}
