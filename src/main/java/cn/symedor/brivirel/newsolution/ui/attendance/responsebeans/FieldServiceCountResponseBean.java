package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class FieldServiceCountResponseBean implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
