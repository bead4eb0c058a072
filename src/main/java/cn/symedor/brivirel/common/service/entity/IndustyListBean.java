package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustyListBean implements Serializable {
    private int status;
    private String info;
    private ArrayList<AboutusListBean> aboutusList;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<AboutusListBean> getAboutusList() {
        return aboutusList;
    }

    public static class AboutusListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
