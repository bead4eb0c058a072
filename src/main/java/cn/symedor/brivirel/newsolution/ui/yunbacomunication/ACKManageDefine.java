/*
 * Holds shared constants: integer tags, a delay value, read/unread status strings, a bundle key, a
 * success string, two screen tag strings and a map size limit.
 */
package cn.symedor.brivirel.newsolution.ui.yunbacomunication;

/**
 * Every member is public static final, so callers read the values from the class directly and
 * never need an instance.
 */
public class ACKManageDefine {
    //动消息的标签     待定
    public static final int HEARTBEAT_TAG = 10001;
    //所有发消息的ACK，待定
    public static final int ACKMSG_TAG = 1000;
    //发出去的消息的超时时间,待定
    public static final int ACKMSG_TIMEDeLAY = 10000;
    //消息状态：已读
    public static final String ACKMSG_STATUS_READ = "READ";
    //消息状态：未读
    public static final String  ACKMSG_STATUS_UNREAD = "UNREAD";
    //发消息的标签，所有需要ACK响应的消息   待定
    public static final int ACKMSG_TYPE = 11001;
    //发消息的标签，所有需要ACK响应的消息   待定
    public static final int ACKMSG_TYPE_RETURN = 11002;
    //透传给小后台的头消息(小后台对应的判断字段)
    public static final String DATANAME_OF_BUDDLE = "arraylist";
    //成功的消息
    public static final String SUCCESS = "success";
    //临时会话消息
    public static final String GROUPCHATACTIVITYTAG = "GroupChatAty";
    /**
     * String tag, paired with the group chat tag above.
     */
    public static final String SELECTACTIVITYTAG = "SelectPersonAty";
    public static final int MAPMAXSIZE = 100;//最多存储map大小



 }
