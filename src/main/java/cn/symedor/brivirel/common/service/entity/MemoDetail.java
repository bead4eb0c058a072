package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class MemoDetail implements Serializable {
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
        private MemoBean memo;
        private List<ImgListBean> imgList;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;

        public MemoBean getMemo() {
            return memo;
        }

        public void setMemo(MemoBean memo) {
            this.memo = memo;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
        }

        public void setClientList(List<LoginUser.ResultObjectEntity.ClientEntity> clientList) {
            this.clientList = clientList;
        }

        public static class MemoBean implements Serializable {
            private String clientId;
            private String content;
            private String img;
            private String isRemind;
            private String remindType;
            private String remindUserType;
            private String timeString;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public void setIsRemind(String isRemind) {
                this.isRemind = isRemind;
            }

            public String getRemindType() {
                return remindType;
            }

            public void setRemindType(String remindType) {
                this.remindType = remindType;
            }

            public String getRemindUserType() {
                return remindUserType;
            }

            public void setRemindUserType(String remindUserType) {
                this.remindUserType = remindUserType;
            }

            public String getTimeString() {
                return timeString;
            }

            public void setTimeString(String timeString) {
                this.timeString = timeString;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }

            public void setClient(LoginUser.ResultObjectEntity.ClientEntity client) {
                this.client = client;
            }
        }

        public static class ImgListBean implements Serializable {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
