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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
