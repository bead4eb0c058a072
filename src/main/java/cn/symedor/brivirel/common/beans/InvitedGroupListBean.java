/*
 * Describes one group as listed for an invitation: its identity, name and images, location,
 * certification and activation state, a set of integer switches, and its member list. Every method
 * is a plain getter or setter with no checks, so no field constrains another. Fields are declared
 * in several places, some between accessors, but that order has no effect on behaviour. Unset int
 * and long fields read as 0, and unset strings, the member list and authStatus read as null, so a
 * stored 0 looks the same as an absent value.
 */
package cn.symedor.brivirel.common.beans;

import com.welvotor.mmlib.xzenum.XZ_AUTH_STATUS;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes the referenced member list and authStatus, so it
 * only succeeds if every object reachable from here is itself serializable.
 */
public class InvitedGroupListBean implements Serializable {
 private String  address;// 地址
    private String  allChatGroupID;// 全员聊天群ID
    private String  backgroundImg;// 背景图
    private int  certLevel;// 认证等级
    /**
     * clientId is an int here, unlike the String client IDs in the other beans of this package, so
     * a value moved between them needs converting.
     */
    private int  clientId;// 物业公司ID
    /**
     * createDate is a long because millisecond timestamps overflow an int; this class does not fix
     * its unit.
     */
    private long  createDate;// 创建日期
    private int  groupCreateUId;// 群主Id（如果 群主ID是自己 且 是 第一次 申请认证 请调用 注册群主）
    private String  groupId;//群ID 群ID
    private String  groupImg;// 群图片
    private String  groupName;// 群名称
    private String  memo;// 备注
    private String  notice;// 公告
    private String  projectName;// 项目名/物业名
    private String  province;// 省份
    private String  qrcode;// 二维码地址
    /**
     * Being an int, isJoin cannot be empty: an absent value reads as 0, the same as a stored 0.
     */
    private int  isJoin;// 是否已申请加入，如果没有加入，该字段为空
    /**
     * subGroupWaterMark, autoNotice and hiddenPhoneNum, like the other int switches in this class,
     * are stored exactly as given with no range check.
     */
    private int subGroupWaterMark;
    private int autoNotice;
    private int hiddenPhoneNum;
   /**
    * groupMemberList stays null until set, and its elements are InvitedGroupMemberListBean, not
    * GroupMemberBean.
    */
   private ArrayList<InvitedGroupMemberListBean> groupMemberList;
   private String cityCode;//城市code
    /**
     * groupType, syncDataToMCloud and groupWaterMark are independent of the similarly named type,
     * waterMark and subGroupWaterMark fields; setting one never changes another.
     */
    private int groupType;
    private int syncDataToMCloud ;
    private int groupWaterMark;

    /**
     * newGroupId is kept apart from groupId, and neither setter touches the other field.
     */
    private String newGroupId ;
    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public void setHiddenPhoneNum(int hiddenPhoneNum) {
        this.hiddenPhoneNum = hiddenPhoneNum;
    }

    public int getAutoNotice() {
        return autoNotice;
    }

    public void setAutoNotice(int autoNotice) {
        this.autoNotice = autoNotice;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * addIsFreeVerifi is declared just below its accessors; where a field sits in the class does
     * not change its access or its default of 0.
     */
    public int getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    private int addIsFreeVerifi;

    /**
     * authStatus is an XZ_AUTH_STATUS object rather than an int, so it reads null, not 0, until
     * set.
     */
    public XZ_AUTH_STATUS getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(XZ_AUTH_STATUS authStatus) {
        this.authStatus = authStatus;
    }

    private XZ_AUTH_STATUS authStatus;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public void setAllChatGroupID(String allChatGroupID) {
        this.allChatGroupID = allChatGroupID;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getGroupCreateUId() {
        return groupCreateUId;
    }

    public void setGroupCreateUId(int groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public void setGroupWaterMark(int groupWaterMark) {
        this.groupWaterMark = groupWaterMark;
    }


    /**
     * district, city and province are separate strings with no link between them, and cityCode is
     * a fourth field that the setters never derive from city.
     */
    private String district;


    /**
     * adminUpdateOnly and adminAtOnly default to 0 like the other switches and accept any int.
     */
    private int adminUpdateOnly;
    private int adminAtOnly;

    private int groupMsgId;
    /**
     * status stores any int, not only the two values named in its comment.
     */
    private int status; //0:正常 1:关闭
    private int groupNumber;
    private int isDel;
    private int notAllowSpeak;

    private String slogan;

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * getCity reads a field declared further down; Java lets a method use a field declared later
     * in the class.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * isActivate and pastActivated are separate ints, so setting one leaves the other unchanged.
     */
    private int isActivate;
    private String city;
    private int isVip;
    private int waterMark;
    private String startImg;
    /**
     * type is distinct from groupType, and each keeps its own value.
     */
    private int type;
    private int pastActivated;
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getAdminUpdateOnly() {
        return adminUpdateOnly;
    }

    public void setAdminUpdateOnly(int adminUpdateOnly) {
        this.adminUpdateOnly = adminUpdateOnly;
    }

    public int getAdminAtOnly() {
        return adminAtOnly;
    }

    public void setAdminAtOnly(int adminAtOnly) {
        this.adminAtOnly = adminAtOnly;
    }

    public int getGroupMsgId() {
        return groupMsgId;
    }

    public void setGroupMsgId(int groupMsgId) {
        this.groupMsgId = groupMsgId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getNotAllowSpeak() {
        return notAllowSpeak;
    }

    public void setNotAllowSpeak(int notAllowSpeak) {
        this.notAllowSpeak = notAllowSpeak;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPastActivated() {
        return pastActivated;
    }

    public void setPastActivated(int pastActivated) {
        this.pastActivated = pastActivated;
    }

    /**
     * The getter returns the stored list itself, so adding or removing members through it changes
     * this bean.
     */
    public ArrayList<InvitedGroupMemberListBean> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(ArrayList<InvitedGroupMemberListBean> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    /**
     * Returns whatever was last set, or null; it does not fall back to groupId.
     */
    public String getNewGroupId() {
        return newGroupId;
    }

    public void setNewGroupId(String newGroupId) {
        this.newGroupId = newGroupId;
    }
}
