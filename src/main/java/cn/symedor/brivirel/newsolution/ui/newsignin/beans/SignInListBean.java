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

    public String getClientID() {
        return clientID;
    }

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

    public long getSignInTime() {
        return signInTime;
    }

    public int getCount() {
        return count;
    }
}
