/*
 * Holds a check-in payload that Gson reads by the keys in each SerializedName, on top of the text
 * and sender fields inherited from SubMsgBaseBean. Lombok generates getters, toString and
 * equals/hashCode from this class's eight fields only, since callSuper is false by default, so two
 * check-ins with the same fields but different senders are equal.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Getter
public class SubMsgCheckIn extends SubMsgBaseBean {
    /**
     * groupID : 群ID
     * clientID : 打卡人
     * timestamp : 打卡时间
     * signInfoID : 该条签到消息的ID
     * address : 签到的地点描述
     * imgURL : 照片URL
     * remark : 备注内容
     * content : 打卡的整条消息内容
     */

    @SerializedName("groupID")
    @Expose
    public String groupID;
    @SerializedName("clientID")
    @Expose
    public String clientID;
    /**
     * Boxed Long: a payload without this key leaves it null, so unboxing it for arithmetic or
     * comparison needs a null check first.
     */
    @SerializedName("timestamp")
    @Expose
    public Long timestamp;
    @SerializedName("signInfoID")
    @Expose
    public String signInfoID;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("imgURL")
    @Expose
    public String imgURL;
    @SerializedName("remark")
    @Expose
    public String remark;
    /**
     * Separate from the inherited textStr; Gson fills each from its own key, so the two can
     * differ.
     */
    @SerializedName("content")
    @Expose
    public String content;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSignInfoID(String signInfoID) {
        this.signInfoID = signInfoID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
