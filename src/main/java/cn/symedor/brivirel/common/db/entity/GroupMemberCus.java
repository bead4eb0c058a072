package cn.symedor.brivirel.common.db.entity;

import java.io.Serializable;

public class GroupMemberCus implements Serializable {
    private String gmsId;
    private String img;
    private String userName;

    public GroupMemberCus(String gmsId, String img, String userName) {
        this.gmsId = gmsId;
        this.img = img;
        this.userName = userName;
    }

    public String getGmsId() {
        return gmsId;
    }

    public String getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }
}
