package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** Body of a request that agrees to and rejects join requests of a group. */
@Getter
@Setter
public class HandleApplyReqBean implements Serializable {
    private String clientID;
    private String groupID;
    private ArrayList<String> agreeList;
    private ArrayList<String> rejectList;
}
