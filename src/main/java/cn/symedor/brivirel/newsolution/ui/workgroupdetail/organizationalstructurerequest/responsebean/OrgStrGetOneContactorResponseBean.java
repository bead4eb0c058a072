package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SameGroupListBean;
import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetOneContactorResponseBean implements Serializable {

    private String contactsID;
    private String userName;
    private String img;
    private String remark;
    private int sex;
    private int age;
    private String province;
    private String city;
    private String district;
    private String tradeName;
    private int isContact;
    private int isTop;
    private int isMute;
    private ArrayList<SameGroupListBean> sameGroupList;

    public String getContactsID() {
        return contactsID;
    }

    public void setContactsID(String contactsID) {
        this.contactsID = contactsID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getIsContact() {
        return isContact;
    }

    public void setIsContact(int isContact) {
        this.isContact = isContact;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public ArrayList<SameGroupListBean> getSameGroupList() {
        return sameGroupList;
    }

    public void setSameGroupList(ArrayList<SameGroupListBean> sameGroupList) {
        this.sameGroupList = sameGroupList;
    }
}
