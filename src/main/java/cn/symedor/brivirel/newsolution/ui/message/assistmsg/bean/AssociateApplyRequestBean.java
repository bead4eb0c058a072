package cn.symedor.brivirel.newsolution.ui.message.assistmsg.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Body of the request that agrees to an associate (work-group) application from the assistant inbox. */
@Getter
@Setter
public class AssociateApplyRequestBean implements Serializable {
    private String applyID;
    private String clientID;
    private String groupID;
    private String messageID;
}
