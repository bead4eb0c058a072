package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** One request to join a work group or organisation, as the admin apply lists give it. */
@Getter
@Setter
public class GroupApplyInfoBean implements Serializable {
    private String applyID;
    private String userName;
    private String img;
    private String applyMsg;
    private String clientID;
    private String groupID;
    private String groupName;
    private String inviteID;
    private int isLabour;
    private int applyStatus;
    private String operaterID;
}
