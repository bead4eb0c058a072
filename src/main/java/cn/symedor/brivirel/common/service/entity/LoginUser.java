/*
 * Holds the result of a login: a ResultObjectEntity that wraps one ClientEntity carrying the
 * signed-in client's profile, ids and account fields. The outer class extends BaseBean and adds
 * only the resultObject field. Both nested classes are static and Serializable, so they can be
 * created, stored or passed on without a LoginUser instance. Besides plain getters and setters,
 * only ClientEntity has logic: its equals and hashCode count two clients as the same when clientId
 * and userName match, and this decides how lookups in collections behave.
 */
package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class LoginUser extends BaseBean {

    /**
     * Null until setResultObject is called, so getResultObject().getClient() needs a null check at
     * each step.
     */
    private ResultObjectEntity resultObject;

    public void setResultObject(ResultObjectEntity resultObject) {
        this.resultObject = resultObject;
    }

    public ResultObjectEntity getResultObject() {
        return resultObject;
    }

    /**
     * Static nested and Serializable, with no serialVersionUID declared. The JVM therefore derives
     * one from the class structure, and adding or removing fields makes data serialized earlier
     * fail to read back with InvalidClassException.
     */
    public static class ResultObjectEntity implements Serializable {

        /**
         * ClientEntity is Serializable too, so serializing the wrapper also writes the client; a
         * null client is written and read back as null.
         */
        private ClientEntity client;

        public void setClient(ClientEntity client) {
            this.client = client;
        }

        public ClientEntity getClient() {
            return client;
        }

        /**
         * Every field is an int or a String, so default Java serialization covers the whole object
         * without custom read or write methods.
         */
        public static class ClientEntity implements Serializable {

            /**
             * clientID and clientId are two separate fields with separate accessors, getClientID
             * and getClientId. equals and hashCode read only clientId, so setting only clientID
             * leaves identity unchanged.
             */
            private int clientID;
            private String job;
            /**
             * id is a third id field that equals and hashCode do not read.
             */
            private int id;
            private int sex;
            private int tradeId;
            private String clientCode;
            private String img;
            private String tradeName;
            private String modifyDate;
            private String password;
            private String city;
            private String companyOccupation;
            private String beginningDate;
            private int isDel;
            private String searchName;
            private String age;
            private String province;
            private String grade;
            private String userName;
            private String district;
            private String createDate;
            private String appType;
            private String signature;
            private String endingDate;
            private String loginName;
            private int status;
            private int clientId;
            private String securityCode;
            private String huanXinId;
            /**
             * isGroupCreate, isContacts and contactsId are strings; nothing here parses them or
             * links them to other fields.
             */
            private String isGroupCreate;
            private String isContacts;

            public String getContactsId() {
                return contactsId;
            }

            public void setContactsId(String contactsId) {
                this.contactsId = contactsId;
            }

            public String getIsContacts() {
                return isContacts;
            }

            public void setIsContacts(String isContacts) {
                this.isContacts = isContacts;
            }

            /**
             * Declared after its accessors, which still compiles because field order does not
             * limit scope inside a class.
             */
            private String contactsId;

            /**
             * Returns the uppercase-D field, not the clientId that equality uses.
             */
            public int  getClientID() {
                return clientID;
            }

            public void setClientID(int clientID) {
                this.clientID = clientID;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setTradeId(int tradeId) {
                this.tradeId = tradeId;
            }

            public void setClientCode(String clientCode) {
                this.clientCode = clientCode;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }

            public void setModifyDate(String modifyDate) {
                this.modifyDate = modifyDate;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCompanyOccupation(String companyOccupation) {
                this.companyOccupation = companyOccupation;
            }

            public void setBeginningDate(String beginningDate) {
                this.beginningDate = beginningDate;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setSearchName(String searchName) {
                this.searchName = searchName;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            /**
             * Changing userName changes both equals and hashCode, so an instance already held in a
             * HashSet or used as a HashMap key can no longer be found after this call.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setEndingDate(String endingDate) {
                this.endingDate = endingDate;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Same rule as userName: clientId feeds equals and hashCode, so it should not change
             * while the object sits in a hash-based collection.
             */
            public void setClientId(int clientId) {
                this.clientId = clientId;
            }

            public void setSecurityCode(String securityCode) {
                this.securityCode = securityCode;
            }

            public void setHuanXinId(String huanXinId) {
                this.huanXinId = huanXinId;
            }

            public int getSex() {
                return sex;
            }

            public int getTradeId() {
                return tradeId;
            }

            public String getClientCode() {
                return clientCode;
            }

            public String getImg() {
                return img;
            }

            public String getTradeName() {
                return tradeName;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public String getPassword() {
                return password;
            }

            public String getCity() {
                return city;
            }

            public String getCompanyOccupation() {
                return companyOccupation;
            }

            public String getBeginningDate() {
                return beginningDate;
            }

            public int getIsDel() {
                return isDel;
            }

            public String getSearchName() {
                return searchName;
            }

            public String getAge() {
                return age;
            }

            public String getProvince() {
                return province;
            }

            public String getGrade() {
                return grade;
            }

            public String getUserName() {
                return userName;
            }

            public String getDistrict() {
                return district;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getAppType() {
                return appType;
            }

            public String getSignature() {
                return signature;
            }

            public String getEndingDate() {
                return endingDate;
            }

            public String getLoginName() {
                return loginName;
            }

            public int getStatus() {
                return status;
            }

            public int getClientId() {
                return clientId;
            }

            public String getSecurityCode() {
                return securityCode;
            }

            public String getHuanXinId() {
                return huanXinId;
            }

            public String getIsGroupCreate() {
                return isGroupCreate;
            }

            public void setIsGroupCreate(String isGroupCreate) {
                this.isGroupCreate = isGroupCreate;
            }


            /**
             * Two ClientEntity objects are equal when their clientId values match and their
             * userNames are both null or equal by String.equals; all other fields are ignored. For
             * example, clientId 7 with userName "amy" equals another with clientId 7 and "amy"
             * even if their img values differ, but not one with clientId 8 and "amy".
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ClientEntity) {
                    // Reads the other name once so the null-safe comparison below can use it
                    // twice.
                    String otherUserName = ((ClientEntity) obj).getUserName();
                    return clientId == ((ClientEntity) obj).getClientId()
                            && (userName == null ? otherUserName == null : userName.equals(otherUserName));
                }
                // For null or any object that is not a ClientEntity, this falls back to identity
                // comparison, which yields false because such an object cannot be this instance.
                return super.equals(obj);
            }

            /**
             * Combines the same two inputs as equals, so equal objects always get equal hashes.
             * For example, clientId 7 with a null userName gives 31 × 7 + 0 = 217. A large
             * clientId makes the product wrap on int overflow, which still gives the same result
             * every time.
             */
            @Override
            public int hashCode() {
                return 31 * clientId + (userName == null ? 0 : userName.hashCode());
            }

        }

    }

}
