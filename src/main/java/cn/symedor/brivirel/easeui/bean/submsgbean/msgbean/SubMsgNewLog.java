/*
 * Holds the data of a new-log sub-message: string IDs, a title, a timestamp, a comment, a delete
 * flag and a list of detail strings, each read and written through matching getters and setters.
 * Lombok generates toString and equals/hashCode from these fields.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
public class SubMsgNewLog extends SubMsgBaseBean {
    private String fromClientID;
    private String postClientID;
    private String groupID;
    private String logID;
    private String formDataID;
    private String modelID;
    private String modelName;
    private String title;
    /**
     * Defaults to 0 until set.
     */
    private long timestamp;
    private String comment;
    /**
     * Stored as an int, so nothing here limits it to 0 or 1.
     */
    private int isDelMsg;
    private ArrayList<String> detailList;

    public String getFromClientID() {
        return fromClientID;
    }

    public void setFromClientID(String fromClientID) {
        this.fromClientID = fromClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getFormDataID() {
        return formDataID;
    }

    public void setFormDataID(String formDataID) {
        this.formDataID = formDataID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsDelMsg() {
        return isDelMsg;
    }

    public void setIsDelMsg(int isDelMsg) {
        this.isDelMsg = isDelMsg;
    }

    /**
     * Returns the stored list itself, so caller changes alter this bean's state and hash.
     */
    public ArrayList<String> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's reference as given, null included.
     */
    public void setDetailList(ArrayList<String> detailList) {
        this.detailList = detailList;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }
}
