package cn.symedor.brivirel.newsolution.entity.sharebean;

/**
 * Content of a module-use permission message (type 16002): the project department it concerns,
 * the text shown, and when it was sent.
 */
public class SubMsgModelUsePermission {

    private String groupID;
    private String content;
    private long timestamp;

    public String getGroupID() {
        return groupID;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
