package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class Contact extends BaseBean implements Serializable {
    private ResultObject resultObject;

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private Contacts contacts;

        public Contacts getContacts() {
            return contacts;
        }
    }

    public static class Contacts implements Serializable {
        private String remark;
        private LoginUser.ResultObjectEntity.ClientEntity client;

        public String getRemark() {
            return remark;
        }

        public LoginUser.ResultObjectEntity.ClientEntity getClient() {
            return client;
        }
    }
}
