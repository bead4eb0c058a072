package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** Body of a request that removes join requests of a group. */
@Getter
@Setter
public class DeleteApplyReqBean implements Serializable {
    private String clientID;
    private String groupID;
    private ArrayList<String> removeApplyIDList;
}
