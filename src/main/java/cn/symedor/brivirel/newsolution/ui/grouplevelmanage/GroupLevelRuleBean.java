package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupLevelRuleBean implements Serializable {

    private String resourcePath;
    private ArrayList<String> viewPath;

    public String getResourcePath() {
        return resourcePath;
    }

    public ArrayList<String> getViewPath() {
        return viewPath;
    }
}
