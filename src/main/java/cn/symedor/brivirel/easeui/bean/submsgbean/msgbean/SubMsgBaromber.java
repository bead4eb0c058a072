/*
 * Holds a weather-broadcast payload that Gson deserializes from the JSON keys named in each
 * SerializedName, and extends SubMsgBaseBean for the shared text and sender fields. Lombok
 * generates the getters, plus equals, hashCode and toString over this class's own fields only,
 * since callSuper defaults to false; the setters are hand-written.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 气象播报
 */
@Getter
@ToString
@EqualsAndHashCode
public class SubMsgBaromber extends SubMsgBaseBean{
    /**
     * groupID : 群ID
     * clientID : clientID
     * alert : 是否发出警报
     * content : 天气播报内容
     * timestamp : 时间戳
     * temperature : 气温
     * weatherType : 天气类型
     * cityCode : 城市代码
     * postTime : 最新发布时间
     * cityName : 城市名
     * pcpn : 降雨量
     * windSc : 风力等级
     */

    @SerializedName("groupID")
    @Expose
    public String groupID;
    @SerializedName("clientID")
    @Expose
    public String clientID;
    /**
     * Typed as a String, so callers compare text rather than read a boolean.
     */
    @SerializedName("alert")
    @Expose
    public String alert;
    @SerializedName("content")
    @Expose
    public String content;
    /**
     * Boxed Long, so an absent key leaves null, and unboxing it into a long throws
     * NullPointerException.
     */
    @SerializedName("timestamp")
    @Expose
    public Long timestamp;
    @SerializedName("temperature")
    @Expose
    public String temperature;
    /**
     * Boxed Integer for the same reason: a missing weather type stays null, not 0.
     */
    @SerializedName("weatherType")
    @Expose
    public Integer weatherType;
    @SerializedName("cityCode")
    @Expose
    public String cityCode;
    /**
     * Unlike timestamp, this is a primitive long, so an absent value reads as 0 and callers cannot
     * tell missing from zero.
     */
    @SerializedName("postTime")
    @Expose
    public long postTime;
    @SerializedName("cityName")
    @Expose
    public String cityName;
    @SerializedName("pcpn")
    @Expose
    public String pcpn;
    @SerializedName("windSc")
    @Expose
    public String windSc;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeatherType(Integer weatherType) {
        this.weatherType = weatherType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPcpn(String pcpn) {
        this.pcpn = pcpn;
    }

    public void setWindSc(String windSc) {
        this.windSc = windSc;
    }
}
