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
        }
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
