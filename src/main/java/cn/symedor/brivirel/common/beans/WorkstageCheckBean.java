package cn.symedor.brivirel.common.beans;

import android.widget.CheckBox;

import java.io.Serializable;

/**
 * Holds a CheckBox view, which is transient and is not kept when an instance is serialized.
 */
public class WorkstageCheckBean implements Serializable {
    private transient CheckBox checkBox;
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
        // name and id, not remark or the checkbox; hashCode uses the same fields.
        if (workstageName.equals(item.getWorkstageName()) && workstageId.equals(item.getWorkstageId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = workstageName != null ? workstageName.hashCode() : 0;
        result = 31 * result + (workstageId != null ? workstageId.hashCode() : 0);
        return result;
    }
}
