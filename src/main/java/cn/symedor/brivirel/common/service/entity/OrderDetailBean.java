package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private Apply apply;
        private List<DetailList> detailList;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;

        public Apply getApply() {
            return apply;
        }

        public List<DetailList> getDetailList() {
            return detailList;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
        }
    }

    public static class Apply implements Serializable {
        private String applyClientId;
        private ApplyInfo applyInfo;
        private List<AuditsList> auditsList;

        public String getApplyClientId() {
            return applyClientId;
        }

        public ApplyInfo getApplyInfo() {
            return applyInfo;
        }

        public List<AuditsList> getAuditsList() {
            return auditsList;
        }
    }

    public static class ApplyInfo implements Serializable {
        private String materialUse;
        private String remark;
        private String receiveCompany;
        private String detailAdress;
        private String grossPrice;
        private List<ImgList> imgList;

        public String getMaterialUse() {
            return materialUse;
        }

        public String getRemark() {
            return remark;
        }

        public String getReceiveCompany() {
            return receiveCompany;
        }

        public String getDetailAdress() {
            return detailAdress;
        }

        public String getGrossPrice() {
            return grossPrice;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }
    }

    public static class AuditsList implements Serializable {
        private String auditStatus;
        private String auditsattStatus;
        private String auditTime;
        private LoginUser.ResultObjectEntity.ClientEntity client;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditsattStatus() {
            return auditsattStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public LoginUser.ResultObjectEntity.ClientEntity getClient() {
            return client;
        }
    }

    public static class DetailList implements Serializable {
        private String materialName;
        private String sumStr;

        public String getMaterialName() {
            return materialName;
        }

        public String getSumStr() {
            return sumStr;
        }
    }

    public static class ImgList implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
