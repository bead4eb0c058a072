package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgNormalBean {
    @Expose
    @SerializedName("alertStr")
    private String alertStr;
}
