/*
 * Wraps a single showTitle string, mapped by Gson to the JSON key of the same name. equals,
 * hashCode and toString all depend on that one field.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/******* JPracticeMulti -> GroupLevel 分级审批功能数据级别 *******/
public class SubMsgGroupLevel extends BaseMustArriveRequsetBean {

    /******* JPracticeOne -> showTitle *******/
    @Expose
    @SerializedName(value = "showTitle")
    public String showTitle;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public String toString() {
        return "SubMsgGroupLevel(showTitle=" + this.getShowTitle() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Works with other.canEqual(this) in equals, so a subclass that narrows this keeps
        // equality symmetric.
        return other instanceof SubMsgGroupLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubMsgGroupLevel)) {
            return false;
        } else {
            SubMsgGroupLevel other = (SubMsgGroupLevel) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                String showTitle = this.getShowTitle();
                String otherShowTitle = other.getShowTitle();
                // Two null titles are equal. A null title never equals a non-null one, and
                // non-null titles are compared case-sensitively.
                if (showTitle == null) {
                    if (otherShowTitle != null) {
                        return false;
                    }
                } else if (!showTitle.equals(otherShowTitle)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        String showTitle = this.getShowTitle();
        // Null gives 1*59+43 = 102. The title "a" gives 59 plus its hash of 97, which is 156.
        return result * 59 + (showTitle == null ? 43 : showTitle.hashCode());
    }

    public String getShowTitle() {
        return this.showTitle;
    }
}
