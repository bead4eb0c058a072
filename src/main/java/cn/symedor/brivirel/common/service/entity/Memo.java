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
            private String memoId;
            private String groupId;
            private String content;
            private String createDate;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getMemoId() {
                return memoId;
            }

            public void setMemoId(String memoId) {
                this.memoId = memoId;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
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
