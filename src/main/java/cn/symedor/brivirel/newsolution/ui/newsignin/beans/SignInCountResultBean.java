package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class SignInCountResultBean implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
