/*
 * Mutable, Serializable holder of two ints and a list of strings, each with a plain getter and
 * setter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc ${工程师名录}
 */

public class OrgStrProjectDepartmentPhoneBookResponseBean implements Serializable {
    private int unActiveNum;
    private int waterMark;
    private ArrayList<String> chargePerson;

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }

    public int getUnActiveNum() {
        return unActiveNum;
    }

    public void setUnActiveNum(int unActiveNum) {
        this.unActiveNum = unActiveNum;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so edits made through it reach
     * the bean.
     */
    public ArrayList<String> getChargePerson() {
        return chargePerson;
    }

    public void setChargePerson(ArrayList<String> chargePerson) {
        this.chargePerson = chargePerson;
    }
}
