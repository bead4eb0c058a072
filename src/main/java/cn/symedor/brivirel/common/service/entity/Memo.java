package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class Memo implements Serializable {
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
            private String memoId;
            private String groupId;
            private String content;
            private String createDate;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getMemoId() {
                return memoId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }
        }
    }
}
