package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field sign-in (footprint) of a member, as the footprint, month and team lists show it.
 */
public class SignInListBean implements Serializable {

    private String signInID;
    private String clientID;
    private String address;
    private String detailAddress;
    private String remark;
    private ArrayList<String> imgs;
    private long signInTime;
    private int count;

    public String getSignInID() {
        return signInID;
    }

    public void setSignInID(String signInID) {
        this.signInID = signInID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
