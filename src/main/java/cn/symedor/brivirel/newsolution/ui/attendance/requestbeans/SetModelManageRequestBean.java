/*
 * Describes a change to a group as a serializable bean: a client identifier, a group identifier,
 * an int modelType, and two lists of strings, one for removal and one for addition. It is filled
 * either through setters or through the nested Builder, which stages the values and copies them
 * into a new bean in build. The lists pass through as references and are never copied.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class SetModelManageRequestBean implements Serializable{

    private String clientID;
    private String groupID;
    private int modelType;
    /**
     * The getters return the very ArrayList objects held here, so any edit made through them
     * changes what this bean later carries or serializes. Null is accepted and remains distinct
     * from an empty list.
     */
    private ArrayList<String> removeList;
    private ArrayList<String> addList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public ArrayList<String> getRemoveList() {
        return removeList;
    }

    public void setRemoveList(ArrayList<String> removeList) {
        this.removeList = removeList;
    }

    public ArrayList<String> getAddList() {
        return addList;
    }

    public void setAddList(ArrayList<String> addList) {
        this.addList = addList;
    }

    /**
     * Staging fields mirror the bean's fields; the int modelType defaults to 0 and both lists
     * default to null if their with methods are not called.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private int modelType;
        private ArrayList<String> removeList;
        private ArrayList<String> addList;

        public static Builder builderSetModelManageRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withModelType(int modelType) {
            this.modelType = modelType;
            return this;
        }

        /**
         * Stores the caller's list reference, so the caller, the Builder, and every bean built
         * from it all share one list. An element added to it after build also shows up in those
         * beans.
         */
        public Builder withRemoveList(ArrayList<String> removeList) {
            this.removeList = removeList;
            return this;
        }

        public Builder withAddList(ArrayList<String> addList) {
            this.addList = addList;
            return this;
        }

        /**
         * Only the list references are copied into the new bean, so beans built twice from the
         * same Builder share both lists.
         */
        public SetModelManageRequestBean build() {
            SetModelManageRequestBean setModelManageRequestBean = new SetModelManageRequestBean();
            setModelManageRequestBean.setClientID(clientID);
            setModelManageRequestBean.setGroupID(groupID);
            setModelManageRequestBean.setModelType(modelType);
            setModelManageRequestBean.setRemoveList(removeList);
            setModelManageRequestBean.setAddList(addList);
            return setModelManageRequestBean;
        }
    }
}
