package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * A sign-in as the chat row shows it.
 */
@Data
public class SignInMessage {
    private String clientID;
    private String groupID;
    private String address;
    private String imgURL;
    private String remark;
    private long timestamp;
}
