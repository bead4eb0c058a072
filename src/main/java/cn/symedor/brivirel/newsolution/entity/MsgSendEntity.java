/*
 * Holds one message body string, set at construction and publicly mutable.
 */
package cn.symedor.brivirel.newsolution.entity;

public class MsgSendEntity {
    public String msgBody;

    public MsgSendEntity(String msgBody) {
        this.msgBody = msgBody;
    }
}
