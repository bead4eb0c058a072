package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** Body of a request that removes a module's permission requests. */
@Getter
@Setter
public class DeleteModuleApplyReqBean implements Serializable {
    private String clientID;
    private String groupID;
    private ArrayList<String> applyIDList;
}
