package cn.symedor.brivirel.common.beans;

import android.widget.CheckBox;

import java.io.Serializable;

/**
 * Holds a CheckBox view even though the class is Serializable, so serializing an instance with a
 * box set will fail.
 */
public class WorkstageCheckBean implements Serializable {
    private CheckBox checkBox;
    public String workstageName;
    public String workstageId;
    public String remark;

    public WorkstageCheckBean(CheckBox checkBox, String workstageId, String workstageName, String remark) {
        this.checkBox = checkBox;
        this.workstageName = workstageName;
        this.workstageId = workstageId;
        this.remark = remark;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public String getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(String workstageId) {
        this.workstageId = workstageId;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(Object obj) {

        // Also returns false for null.
        if (!(obj instanceof WorkstageCheckBean)) {
            return false;
        }

        WorkstageCheckBean item = (WorkstageCheckBean) obj;
        // Throws NullPointerException if this bean's name or id is null. Equality uses only the
        // name and id, not remark or the checkbox, and hashCode is not overridden, so hash-based
        // collections will not treat equal beans as equal.
        if (workstageName.equals(item.getWorkstageName()) && workstageId.equals(item.getWorkstageId())) {
            return true;
        } else {
            return false;
        }
    }
}
