/*
 * Plain holder for one message's identifiers, receipt state, timestamp and conversation, with a
 * readable dump in toString.
 */
package cn.symedor.brivirel.newsolution.ui.yunbacomunication;

/**
 *消息内容（messageID，localId）
 */

public class Content {

    /**
     * messageID : 服务器生成的消息ID
     * localId : 本地生成的消息ID
     * readID : 服务端回执状态值，0：已读1:未读、-1:超时、2：消息不存在
     * timeStamp : 消息时间戳
     * conversationID : 会话ID（单聊群聊时，为对方userid或者群聊id，临时会话时为拉去平台生成的插件群会话ID）
     */
    public String messageID;
    public String localID;
    /**
     * Kept as a String even though its states are numeric codes, so compare it as text.
     */
    public String readID;
    public long timestamp;
    public String conversationID;



    /**
     * Unset fields print as null, and timestamp prints as 0.
     */
    @Override
    public String toString() {
        // Labels read localId and timeStamp, not the field names, and the timestamp is quoted.
        return "Content{" +
                "messageID='" + messageID + '\'' +
                ", localId='" + localID + '\'' +
                ", readID='" + readID + '\'' +
                ", timeStamp='" + timestamp + '\'' +
                ", conversationID='" + conversationID + '\'' +
                '}';
    }
}
