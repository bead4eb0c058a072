package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldServiceListBean implements Serializable {

    private String address;
    private String detailAddress;
    private String des;
    private ArrayList<String> imgList;
    private long punchTime;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }
}
