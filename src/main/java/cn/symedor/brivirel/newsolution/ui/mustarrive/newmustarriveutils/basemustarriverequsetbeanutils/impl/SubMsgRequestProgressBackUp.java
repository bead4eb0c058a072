/*
 * A must-arrive request carrying building, backup and location details, all held as strings under
 * JSON keys that match the field names. Lombok's equals and hashCode compare only these six
 * fields, not the inherited ones.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SubMsgRequestProgressBackUp extends BaseMustArriveRequsetBean {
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
    @SerializedName("backupID")
    public String backupID; // 备案id
    @Expose
    @SerializedName("detail")
    public String detail; // 所在位置
    @Expose
    @SerializedName("layer")
    public String layer; // 层数
}
