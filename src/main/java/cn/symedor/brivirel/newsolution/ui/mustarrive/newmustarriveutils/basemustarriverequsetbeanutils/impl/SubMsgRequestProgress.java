/*
 * A must-arrive request carrying building and floor details, each field written under a JSON key
 * of the same name. Lombok's equals and hashCode compare only these seven fields, not the
 * inherited ones.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SubMsgRequestProgress extends BaseMustArriveRequsetBean {
    @Expose
    @SerializedName("buildingID")
    public String buildingID; // 楼栋id
    @Expose
    @SerializedName("showTitle")
    public String showTitle; // 要显示的说明文案
    @Expose
    @SerializedName("buildingName")
    public String buildingName;
    @Expose
    @SerializedName("title")
    public String title; // 楼层名
    @Expose
    @SerializedName("layer")
    public String layer; // 层数
    /**
     * Both floor counts are boxed Integer rather than int, so they stay null when unset or absent
     * from JSON instead of defaulting to zero.
     */
    @Expose
    @SerializedName("undergroundNumber")
    public Integer undergroundNumber;
    @Expose
    @SerializedName("groundNumber")
    public Integer groundNumber;
}
