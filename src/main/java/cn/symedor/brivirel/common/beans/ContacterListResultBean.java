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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private ArrayList<ContacterListBean> contacterList;
        private ArrayList<GroupListBean> groupList;

        public ArrayList<ContacterListBean> getContacterList() {
            return contacterList;
        }

        public ArrayList<GroupListBean> getGroupList() {
            return groupList;
        }
    }
}
