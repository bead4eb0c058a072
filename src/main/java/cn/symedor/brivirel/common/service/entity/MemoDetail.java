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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private MemoBean memo;
        private List<ImgListBean> imgList;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;

        public MemoBean getMemo() {
            return memo;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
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

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public String getRemindType() {
                return remindType;
            }

            public String getRemindUserType() {
                return remindUserType;
            }

            public String getTimeString() {
                return timeString;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }
        }

        public static class ImgListBean implements Serializable {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
