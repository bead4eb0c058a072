/*
 * Bean for an approval message, holding titles, content, status and type codes, a string-to-string
 * requirement map and a list of approver entries. Every member is a private field behind a plain
 * getter and setter with no validation, so any value, including null, is accepted and returned
 * unchanged.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;
import java.util.Map;

public class SubMsgNewApproval extends SubMsgBaseBean {


    private String modelName;
    private String showTitle;
    private String groupID;
    private String title;
    private String content;
    private String approvedID;
    /**
     * status and type are both int codes that default to 0 when never set.
     */
    private int status;

    private int type;
    /**
     * String-to-String map; the getter hands back this same map, so callers reading it should
     * expect null when no requirements were set.
     */
    private Map<String, String> require;
    private String commentDes;
    private long createTime;
    /**
     * Declared as ArrayList rather than List, so setApprovedList requires an ArrayList and any
     * list parsed into it must be built as one.
     */
    private ArrayList<String> approvedList;
    private String modelID;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApprovedID() {
        return approvedID;
    }

    public void setApprovedID(String approvedID) {
        this.approvedID = approvedID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, String> getRequire() {
        return require;
    }

    public void setRequire(Map<String, String> require) {
        this.require = require;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public void setCommentDes(String commentDes) {
        this.commentDes = commentDes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the live list, so adding an entry changes this bean's state directly.
     */
    public ArrayList<String> getApprovedList() {
        return approvedList;
    }

    public void setApprovedList(ArrayList<String> approvedList) {
        this.approvedList = approvedList;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
