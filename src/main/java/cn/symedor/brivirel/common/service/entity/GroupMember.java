package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class GroupMember implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public void setPage(List<PageBean> page) {
            this.page = page;
        }

        public static class PageBean implements Serializable {
            private String gmsId;
            private String contactsId;
            private String userName;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getGmsId() {
                return gmsId;
            }

            public void setGmsId(String gmsId) {
                this.gmsId = gmsId;
            }

            public String getContactsId() {
                return contactsId;
            }

            public void setContactsId(String contactsId) {
                this.contactsId = contactsId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }

            public void setClient(LoginUser.ResultObjectEntity.ClientEntity client) {
                this.client = client;
            }
        }
    }
}
