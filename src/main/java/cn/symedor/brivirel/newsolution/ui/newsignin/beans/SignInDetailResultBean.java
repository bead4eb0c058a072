package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SignInDetailResultBean implements Serializable {

    private String address;
    private String detailAddress;
    private String remark;
    private ArrayList<String> imgs;
    private double latitude;
    private double longitude;
    private long signInTime;

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getSignInTime() {
        return signInTime;
    }
}
