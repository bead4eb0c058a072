package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class MyApplyListBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public static class ResultObjectBean implements Serializable {
        private List<PageBean> page;

        public static class PageBean implements Serializable {
            private String materialName;
            private List<DetailItemListBean> detailItemList;

            public static class DetailItemListBean implements Serializable {
                private String guiGeXianghao;
                private String unit;
            }
        }
    }
}
