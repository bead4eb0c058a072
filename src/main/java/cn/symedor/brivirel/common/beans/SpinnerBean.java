package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class SpinnerBean implements Serializable {
    private String text;
    private boolean isSelected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
