/*
 * Holds a work stage name and info text in public fields with accessors; it has only the default
 * constructor, unlike the inner WorkstageList of WorksProgrammeListResultBean.ResultObject.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class WorkstageList implements Serializable {
    public String workstageName;
    public String workstageinfo;

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getWorkstageinfo() {
        return workstageinfo;
    }

    public void setWorkstageinfo(String workstageinfo) {
        this.workstageinfo = workstageinfo;
    }
}
