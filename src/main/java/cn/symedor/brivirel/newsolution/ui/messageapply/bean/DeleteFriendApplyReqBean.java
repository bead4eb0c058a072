package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** Body of contacter/apply/batch/remove. */
@Getter
@Setter
public class DeleteFriendApplyReqBean implements Serializable {
    private String clientID;
    private ArrayList<String> applyIDList;
}
