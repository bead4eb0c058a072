/*
 * Carries one backup message payload that Gson fills from JSON by the key in each SerializedName,
 * with Lombok supplying getters, toString and equals/hashCode while the hand-written setters allow
 * writes. The sender and text fields come from SubMsgBaseBean, but Lombok's default
 * callSuper=false leaves them out of equals, hashCode and toString, so two messages that differ
 * only in sender compare equal.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class SubMsgBackUp extends SubMsgBaseBean {
    @SerializedName("showTitle")
    @Expose
    public String showTitle;
    @SerializedName("groupID")
    @Expose
    public String groupID;
    @SerializedName("clientID")
    @Expose
    public String clientID;
    /**
     * Primitive long, so a payload without this key leaves it at 0 rather than null; the weather
     * and check-in beans use a boxed Long instead.
     */
    @SerializedName("timestamp")
    @Expose
    public long timestamp;
    @SerializedName("buildingName")
    @Expose
    public String buildingName;
    @SerializedName("buildingID")
    @Expose
    public String buildingID;
    @SerializedName("backupID")
    @Expose
    public String backupID;
    @SerializedName("layer")
    @Expose
    public String layer;
    @SerializedName("detail")
    @Expose
    public String detail;
    @SerializedName("img")
    @Expose
    public String img;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
