package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The groups a red packet can be taken in, and how many the user must choose.
 */
public class ChooseGroupRepBean implements Serializable {

    private int necessaryChoose;
    private ArrayList<GroupInfoBean> chooseList;

    public int getNecessaryChoose() {
        return necessaryChoose;
    }

    public ArrayList<GroupInfoBean> getChooseList() {
        return chooseList;
    }

    public static class GroupInfoBean implements Serializable {

        private String groupID;
        private String groupName;
        private int selected;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
