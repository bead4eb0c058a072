package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import java.io.Serializable;

/**
 * Result of "client/login": the session token and the logged-in user; cached as JSON in XZKVStore under "LOGIN_" plus the client ID.
 */
public class LoginUserBean implements Serializable {

    private String token;
    private ClientBean client;

    public String getToken() {
        return token;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    /**
     * Copies the fields another bean holds (a new login or the server's latest data).
     */
    public void updatePropetyFromOthers(LoginUserBean other) {
        token = other.getToken();
        client = other.getClient();
    }

    /**
     * Takes over the profile of the older client record, the inverse of UserDataChangeUtil.changeData.
     */
    public void updateFromOldBean(LoginUser.ResultObjectEntity.ClientEntity entity) {
        if (client == null) {
            client = new ClientBean();
        }
        client.setClientID(entity.getClientId());
        client.setClientCode(entity.getClientCode());
        client.setLoginName(entity.getLoginName());
        client.setUserName(entity.getUserName());
        client.setStatus(entity.getStatus());
        client.setImg(entity.getImg());
        client.setAge(toInt(entity.getAge()));
        client.setPlatformType(toInt(entity.getAppType()));
        client.setSex(entity.getSex());
        client.setIsDel(entity.getIsDel());
        client.setGrade(entity.getGrade());
        client.setProvince(entity.getProvince());
        client.setCity(entity.getCity());
        client.setDistrict(entity.getDistrict());
        client.setTradeName(entity.getTradeName());
        client.setTradeID(entity.getTradeId());
        client.setSignature(entity.getSignature());
        client.setPassword(entity.getPassword());
        client.setCompanyName(entity.getCompanyOccupation());
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The logged-in user's profile.
     */
    public static class ClientBean implements Serializable {

        private int clientID;
        private String clientCode;
        private String loginName;
        private String userName;
        private String huanxinPwd;
        private String password;
        private String img;
        private int sex;
        private int age;
        private int status;
        private int isDel;
        private String grade;
        private String province;
        private String city;
        private String district;
        private int tradeID;
        private String tradeName;
        private String companyName;
        private String signature;
        private String mainGroupID;
        private int platformType;
        private int isMute;
        private int muteStart;
        private int muteEnd;

        public int getClientID() {
            return clientID;
        }

        public void setClientID(int clientID) {
            this.clientID = clientID;
        }

        public String getClientCode() {
            return clientCode;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHuanxinPwd() {
            return huanxinPwd;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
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

        public int getTradeID() {
            return tradeID;
        }

        public void setTradeID(int tradeID) {
            this.tradeID = tradeID;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getMainGroupID() {
            return mainGroupID;
        }

        public void setMainGroupID(String mainGroupID) {
            this.mainGroupID = mainGroupID;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public int getIsMute() {
            return isMute;
        }

        public int getMuteStart() {
            return muteStart;
        }

        public int getMuteEnd() {
            return muteEnd;
        }
    }
}
