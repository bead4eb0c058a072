package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private Apply apply;
        private List<DetailList> detailList;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;

        public Apply getApply() {
            return apply;
        }

        public void setApply(Apply apply) {
            this.apply = apply;
        }

        public List<DetailList> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailList> detailList) {
            this.detailList = detailList;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
        }

        public void setClientList(List<LoginUser.ResultObjectEntity.ClientEntity> clientList) {
            this.clientList = clientList;
        }
    }

    public static class Apply implements Serializable {
        private String applyClientId;
        private ApplyInfo applyInfo;
        private List<AuditsList> auditsList;

        public String getApplyClientId() {
            return applyClientId;
        }

        public void setApplyClientId(String applyClientId) {
            this.applyClientId = applyClientId;
        }

        public ApplyInfo getApplyInfo() {
            return applyInfo;
        }

        public void setApplyInfo(ApplyInfo applyInfo) {
            this.applyInfo = applyInfo;
        }

        public List<AuditsList> getAuditsList() {
            return auditsList;
        }

        public void setAuditsList(List<AuditsList> auditsList) {
            this.auditsList = auditsList;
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

        public void setMaterialUse(String materialUse) {
            this.materialUse = materialUse;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReceiveCompany() {
            return receiveCompany;
        }

        public void setReceiveCompany(String receiveCompany) {
            this.receiveCompany = receiveCompany;
        }

        public String getDetailAdress() {
            return detailAdress;
        }

        public void setDetailAdress(String detailAdress) {
            this.detailAdress = detailAdress;
        }

        public String getGrossPrice() {
            return grossPrice;
        }

        public void setGrossPrice(String grossPrice) {
            this.grossPrice = grossPrice;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgList> imgList) {
            this.imgList = imgList;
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

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditsattStatus() {
            return auditsattStatus;
        }

        public void setAuditsattStatus(String auditsattStatus) {
            this.auditsattStatus = auditsattStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public LoginUser.ResultObjectEntity.ClientEntity getClient() {
            return client;
        }

        public void setClient(LoginUser.ResultObjectEntity.ClientEntity client) {
            this.client = client;
        }
    }

    public static class DetailList implements Serializable {
        private String materialName;
        private String sumStr;

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getSumStr() {
            return sumStr;
        }

        public void setSumStr(String sumStr) {
            this.sumStr = sumStr;
        }
    }

    public static class ImgList implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
