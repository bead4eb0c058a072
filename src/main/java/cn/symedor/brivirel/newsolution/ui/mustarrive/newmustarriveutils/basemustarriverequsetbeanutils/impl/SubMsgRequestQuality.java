/*
 * A must-arrive request carrying a rectify id, two integer codes and display text, serialized
 * under keys that match the field names. Its equality check ignores the inherited fields.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class SubMsgRequestQuality extends BaseMustArriveRequsetBean {
    @Expose
    @SerializedName("rectifyID")
    public String rectifyID; // 整改id
    /**
     * This field is a primitive int, so when the JSON has no such key it is left at zero rather
     * than null.
     */
    @Expose
    @SerializedName("qulityType")
    public int qulityType; // 质量问题的类型
    @Expose
    @SerializedName("showTitle")
    public String showTitle; // 要显示的说明文案
    @Expose
    @SerializedName("qulityStatus")
    public int qulityStatus; // 状态

}
