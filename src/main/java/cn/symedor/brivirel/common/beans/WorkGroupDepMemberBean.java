package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class WorkGroupDepMemberBean implements Serializable {
    private String depName;
    private List<String> memberIDList;

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setMemberIDList(List<String> memberIDList) {
        this.memberIDList = memberIDList;
    }
}
