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

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDes() {
        return des;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public long getPunchTime() {
        return punchTime;
    }
}
