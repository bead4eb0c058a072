/*
 * Serializable request carrying a clientID, a groupID, int waterMark and labour values, and a
 * chargePerson list of strings. The nested Builder collects these through chained with-methods,
 * and build() copies each into a new bean through its setter. No value is checked: unset strings
 * and the list stay null, and unset ints stay 0.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrPhoneBookSetRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private int waterMark;
    /**
     * labour's field and accessors are declared before chargePerson, and the builder lists its
     * fields in a different order. build() sets each field by name, so the order has no effect.
     */
    private int labour;

    public int getLabour() {
        return labour;
    }

    public void setLabour(int labour) {
        this.labour = labour;
    }

    /**
     * Kept by reference, so the list given to the builder or setter is the one the getter returns.
     */
    private ArrayList<String> chargePerson;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }

    public ArrayList<String> getChargePerson() {
        return chargePerson;
    }

    public void setChargePerson(ArrayList<String> chargePerson) {
        this.chargePerson = chargePerson;
    }


    public static final class Builder {
        private String clientID;
        private String groupID;
        private int waterMark;
        private ArrayList<String> chargePerson;
        private int labour;

        public static Builder anOrgStrPhoneBookSetRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withWaterMark(int waterMark) {
            this.waterMark = waterMark;
            return this;
        }

        public Builder withChargePerson(ArrayList<String> chargePerson) {
            this.chargePerson = chargePerson;
            return this;
        }

        public Builder withLabour(int labour) {
            this.labour = labour;
            return this;
        }

        /**
         * Each call makes a new bean, and all five builder fields are copied, including labour,
         * which the builder declares last.
         */
        public OrgStrPhoneBookSetRequestBean build() {
            OrgStrPhoneBookSetRequestBean orgStrPhoneBookSetRequestBean = new OrgStrPhoneBookSetRequestBean();
            orgStrPhoneBookSetRequestBean.setClientID(clientID);
            orgStrPhoneBookSetRequestBean.setGroupID(groupID);
            orgStrPhoneBookSetRequestBean.setWaterMark(waterMark);
            orgStrPhoneBookSetRequestBean.setChargePerson(chargePerson);
            orgStrPhoneBookSetRequestBean.setLabour(labour);
            return orgStrPhoneBookSetRequestBean;
        }
    }
}
