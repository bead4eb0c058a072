package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SearchApprovalBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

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
            private int applyId;
            private int applyType;
            private int type;
            private String produceName;
            private String createDate;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public int getApplyType() {
                return applyType;
            }

            public void setApplyType(int applyType) {
                this.applyType = applyType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getProduceName() {
                return produceName;
            }

            public void setProduceName(String produceName) {
                this.produceName = produceName;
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
