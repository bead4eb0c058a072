package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of a field sign-in sent from the punch screen.
 */
public class FieldServiceSignInRequsetBean implements Serializable {

    private String clientID;
    private String groupID;
    private String address;
    private String detailAddress;
    private String remark;
    private String deviceInfo;
    private ArrayList<String> imgs;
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

    public void setImgs(ArrayList<String> imgs) {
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
