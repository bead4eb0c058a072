package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean implements Serializable {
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
        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page implements Serializable {
        private int opinionId;
        private String title;
        private String content;
        private String createDate;
        private List<ImgList> imgList;

        public int getOpinionId() {
            return opinionId;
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
    }

    public static class ImgList implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
