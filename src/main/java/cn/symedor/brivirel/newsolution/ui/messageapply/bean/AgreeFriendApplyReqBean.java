package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Body of contacter/apply/agree. */
@Getter
@Setter
public class AgreeFriendApplyReqBean implements Serializable {
    private String userID;
    private String friendID;
    private String messageID;
    private String requestID;
}
