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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean implements Serializable {
            private String gmsId;
            private String contactsId;
            private String userName;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getGmsId() {
                return gmsId;
            }

            public String getContactsId() {
                return contactsId;
            }

            public String getUserName() {
                return userName;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }
        }
    }
}
