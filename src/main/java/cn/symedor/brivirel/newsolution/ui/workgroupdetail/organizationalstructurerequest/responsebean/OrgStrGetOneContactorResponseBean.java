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

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getIsContact() {
        return isContact;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public ArrayList<SameGroupListBean> getSameGroupList() {
        return sameGroupList;
    }
}
