package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Body of contacter/apply/request: ask friendID to become userID's friend. */
@Getter
@Setter
public class AddContactReqBean implements Serializable {
    private String userID;
    private String friendID;
    private String applyMsg;
}
