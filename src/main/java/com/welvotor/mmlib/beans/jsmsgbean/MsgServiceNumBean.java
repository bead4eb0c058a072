package com.welvotor.mmlib.beans.jsmsgbean;

/**
 * Service-number message: the group it belongs to, a title and the text.
 */
public class MsgServiceNumBean {

    private String groupID;
    private String title;
    private String content;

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
}
