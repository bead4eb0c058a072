package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ContacterListResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private ArrayList<ContacterListBean> contacterList;
        private ArrayList<GroupListBean> groupList;

        public ArrayList<ContacterListBean> getContacterList() {
            return contacterList;
        }

        public void setContacterList(ArrayList<ContacterListBean> contacterList) {
            this.contacterList = contacterList;
        }

        public ArrayList<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(ArrayList<GroupListBean> groupList) {
            this.groupList = groupList;
        }
    }
}
