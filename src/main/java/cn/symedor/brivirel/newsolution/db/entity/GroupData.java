package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class GroupData {
    @Id
    private Long id;
    @Unique
    private String groupId;
    private int groupMsgId;
    private int groupCreateUId;
    private String createDate;
    private String modifyDate;
    private String groupImg;
    private String groupName;
    private String memo;
    private String province;
    private String city;
    private String district;
    private String projectName;
    private String name;
    private boolean isTop;
    private boolean isJoin;
    private boolean messagesDoDotDisturb;

    @Generated
    public GroupData(Long id, String groupId, int groupMsgId, int groupCreateUId, String createDate, String modifyDate, String groupImg, String groupName, String memo, String province, String city, String district, String projectName, String name, boolean isTop, boolean isJoin, boolean messagesDoDotDisturb) {
        this.id = id;
        this.groupId = groupId;
        this.groupMsgId = groupMsgId;
        this.groupCreateUId = groupCreateUId;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.groupImg = groupImg;
        this.groupName = groupName;
        this.memo = memo;
        this.province = province;
        this.city = city;
        this.district = district;
        this.projectName = projectName;
        this.name = name;
        this.isTop = isTop;
        this.isJoin = isJoin;
        this.messagesDoDotDisturb = messagesDoDotDisturb;
    }

    @Generated
    public GroupData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupMsgId() {
        return this.groupMsgId;
    }

    public void setGroupMsgId(int groupMsgId) {
        this.groupMsgId = groupMsgId;
    }

    public int getGroupCreateUId() {
        return this.groupCreateUId;
    }

    public void setGroupCreateUId(int groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getGroupImg() {
        return this.groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsJoin() {
        return this.isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public boolean getMessagesDoDotDisturb() {
        return this.messagesDoDotDisturb;
    }

    public void setMessagesDoDotDisturb(boolean messagesDoDotDisturb) {
        this.messagesDoDotDisturb = messagesDoDotDisturb;
    }
}
