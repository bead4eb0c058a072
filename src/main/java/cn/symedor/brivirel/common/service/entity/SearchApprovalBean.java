package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SearchApprovalBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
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

            public int getApplyType() {
                return applyType;
            }

            public int getType() {
                return type;
            }

            public String getProduceName() {
                return produceName;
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
