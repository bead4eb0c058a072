package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import java.io.Serializable;
import java.util.List;

public class SearchResponseBean implements Serializable {

    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public static class ResultObjectBean implements Serializable {

        private List<SearchListBean> searchList;

        public static class SearchListBean implements Serializable {

            private String name;
            private List<String> listItemst;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getListItemst() {
                return listItemst;
            }
        }

        public List<SearchListBean> getSearchList() {
            return searchList;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }
}
