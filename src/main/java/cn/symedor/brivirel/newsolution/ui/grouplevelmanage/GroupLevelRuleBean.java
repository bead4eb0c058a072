package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupLevelRuleBean implements Serializable {

    private String resourcePath;
    private ArrayList<String> viewPath;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public ArrayList<String> getViewPath() {
        return viewPath;
    }

    public void setViewPath(ArrayList<String> viewPath) {
        this.viewPath = viewPath;
    }
}
