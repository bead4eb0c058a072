package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** One friend request as contacter/list/apply lists it; status is the request's state (agreed, refused, waiting). */
@Getter
@Setter
public class FriendApplyInfoBean implements Serializable {
    private String applyID;
    private String applyMsg;
    private String clientID;
    private String img;
    private int status;
    private String userName;
}
