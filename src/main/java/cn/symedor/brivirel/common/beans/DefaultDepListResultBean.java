package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class DefaultDepListResultBean implements Serializable {
    private int status;
    private String info;
    private List<DeptBean> depList;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DeptBean> getDepList() {
        return depList;
    }

    public static class DeptBean implements Serializable {
        private String depName;

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }
    }
}
