package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.newresponsebean;

import java.io.Serializable;
import java.util.List;

public class SearchMustArriveListBean implements Serializable {

    private List<SearchListBean> searchList;

    public static class SearchListBean implements Serializable {

        private String name;
        private List<ListItemstBean> listItemst;

        public static class ListItemstBean implements Serializable {

            private String mustArriveID;
            private String meetingID;
            private String postClientID;
            private String postClientName;
            private String img;
            private String title;
            private String detail;
            private long createTime;

            public String getMustArriveID() {
                return mustArriveID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            public String getMeetingID() {
                return meetingID;
            }

            public void setMeetingID(String meetingID) {
                this.meetingID = meetingID;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public void setPostClientID(String postClientID) {
                this.postClientID = postClientID;
            }

            public String getPostClientName() {
                return postClientName;
            }

            public void setPostClientName(String postClientName) {
                this.postClientName = postClientName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListItemstBean> getListItemst() {
            return listItemst;
        }

        public void setListItemst(List<ListItemstBean> listItemst) {
            this.listItemst = listItemst;
        }
    }

    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchListBean> searchList) {
        this.searchList = searchList;
    }
}
