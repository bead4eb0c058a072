package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Body of signin/signed: one field sign-in.
 */
public class SignInSaveDataRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String address;
    private String detailAddress;
    private String remark;
    private String deviceInfo;
    private List<String> imgs;
    private double latitude;
    private double longitude;
    private long signInTime;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }
}
