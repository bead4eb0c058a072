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

            public void setListItemst(List<String> listItemst) {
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
}
