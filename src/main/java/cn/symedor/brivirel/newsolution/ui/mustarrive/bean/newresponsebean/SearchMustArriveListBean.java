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

            public String getMeetingID() {
                return meetingID;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public String getPostClientName() {
                return postClientName;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public long getCreateTime() {
                return createTime;
            }
        }

        public String getName() {
            return name;
        }

        public List<ListItemstBean> getListItemst() {
            return listItemst;
        }
    }

    public List<SearchListBean> getSearchList() {
        return searchList;
    }
}
