/*
 * Holds one construction progress message as public fields that Gson maps by the names given in
 * each @SerializedName, so renaming a Java field leaves the wire key unchanged. Lombok's @Data
 * supplies the getters, equals, hashCode and toString, and the hand-written setters below replace
 * the ones it would otherwise generate. Because the fields are public, other code can also read or
 * write them directly and bypass the setters.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgProgress extends SubMsgBaseBean {

    /**
     *  progress: double 工程进度(%)
     *  groupID: string 项目组ID
     *  clientID: string 发布进度的客户端ID
     *  timestamp: number 发布进度的时间戳
     *  buildingID: string 楼幢ID
     *  buildingName: string  楼幢名称
     *  layer: string 楼层(地上/地下)
     *  constructionType: number 层级
     *  content: 楼层明细(layerName 显示的楼层, estimatedEndTime 预计完成的时间戳, realStartTime)
     */

    @Expose
    @SerializedName("showTitle")
    public String showTitle;
    /**
     * Percentage held as a double; a message without this key leaves it at 0.0, which looks the
     * same as a real zero.
     */
    @Expose
    @SerializedName("progress")
    public double progress;
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    /**
     * Whole-number time held in a long; an absent key leaves it at 0.
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("buildingID")
    public String buildingID;
    @Expose
    @SerializedName("buildingName")
    public String buildingName;
    @Expose
    @SerializedName("layer")
    public String layer;
    @Expose
    @SerializedName("summary")
    public String summary;
    /**
     * Held as one String rather than an array, so any list of image names has to arrive as text.
     */
    @Expose
    @SerializedName("imgs")
    public String imgs;
    /**
     * Floor counts below and above ground as plain ints, each 0 when the key is missing.
     */
    @Expose
    @SerializedName("undergroundNumber")
    public int  undergroundNumber;
    @Expose
    @SerializedName("groundNumber")
    public int  groundNumber;
    @Expose
    @SerializedName("constructionType")
    public int  constructionType;

    /**
     * Kept as raw text; the floor details described in the comment above are not parsed into
     * separate fields by this class.
     */
    @Expose
    @SerializedName("content")
    public String  content;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setUndergroundNumber(int undergroundNumber) {
        this.undergroundNumber = undergroundNumber;
    }

    public void setGroundNumber(int groundNumber) {
        this.groundNumber = groundNumber;
    }

    public void setConstructionType(int constructionType) {
        this.constructionType = constructionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }


}
