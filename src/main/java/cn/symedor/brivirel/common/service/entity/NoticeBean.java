package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private int groupCreateUId;
        private List<Page> page;

        public int getGroupCreateUId() {
            return groupCreateUId;
        }

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page implements Serializable {
        private int noticeId;
        private int clientId;
        private String title;
        private String content;
        private String createDate;
        private List<ImgList> imgList;
        private List<NoticeItemList> noticeItemList;

        public int getNoticeId() {
            return noticeId;
        }

        public int getClientId() {
            return clientId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }

        public List<NoticeItemList> getNoticeItemList() {
            return noticeItemList;
        }
    }

    public static class ImgList implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class NoticeItemList implements Serializable {
        private String clientName;

        public String getClientName() {
            return clientName;
        }
    }
}
