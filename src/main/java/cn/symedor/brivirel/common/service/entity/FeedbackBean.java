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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObject implements Serializable {
        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }

        public void setPage(List<Page> page) {
            this.page = page;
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

        public void setOpinionId(int opinionId) {
            this.opinionId = opinionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<ImgList> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgList> imgList) {
            this.imgList = imgList;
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
