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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<AboutusListBean> getAboutusList() {
        return aboutusList;
    }

    public void setAboutusList(ArrayList<AboutusListBean> aboutusList) {
        this.aboutusList = aboutusList;
    }

    public static class AboutusListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
