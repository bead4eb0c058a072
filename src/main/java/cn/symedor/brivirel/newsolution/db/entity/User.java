package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;

@Entity
public class User {
    @Id
    private Long id;
    @Unique
    private Integer clientId;
    private String clientCode;
    private String userName;
    private String loginName;
    private String img;
    private int sex;
    private String age;
    private String createDate;
    private int status;
    private String companyOccupation;
    private String tradeName;
    private String province;
    private String city;
    private String district;

    @Generated
    public User(Long id, Integer clientId, String clientCode, String userName, String loginName, String img, int sex, String age, String createDate, int status, String companyOccupation, String tradeName, String province, String city, String district) {
        this.id = id;
        this.clientId = clientId;
        this.clientCode = clientCode;
        this.userName = userName;
        this.loginName = loginName;
        this.img = img;
        this.sex = sex;
        this.age = age;
        this.createDate = createDate;
        this.status = status;
        this.companyOccupation = companyOccupation;
        this.tradeName = tradeName;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getClientId() {
        return this.clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public String getClientCode() {
        return this.clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCompanyOccupation() {
        return this.companyOccupation;
    }

    public void setCompanyOccupation(String companyOccupation) {
        this.companyOccupation = companyOccupation;
    }

    public String getTradeName() {
        return this.tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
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

    public static User convertNewLoginClient(LoginUserBean loginUserBean) {
        LoginUserBean.ClientBean client = loginUserBean.getClient();
        User user = new User();
        user.setClientId(client.getClientID());
        user.setClientCode(client.getClientCode());
        user.setUserName(client.getUserName());
        user.setLoginName(client.getLoginName());
        user.setImg(client.getImg());
        user.setSex(client.getSex());
        user.setAge(String.valueOf(client.getAge()));
        user.setStatus(client.getStatus());
        user.setTradeName(client.getTradeName());
        user.setProvince(client.getProvince());
        user.setCity(client.getCity());
        user.setDistrict(client.getDistrict());
        return user;
    }
}
