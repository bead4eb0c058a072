package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class JudgeAdminLevelResultBean implements Serializable {

    private int isAdmin;

    public int getIsAdmin() {
        return isAdmin;
    }
}
