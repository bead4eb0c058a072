package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class JudgeModelManageResponseBean implements Serializable {

    private int isAdmin;

    public int getIsAdmin() {
        return isAdmin;
    }
}
