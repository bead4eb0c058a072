/*
 * Holds six String lists, an update list and a remove list each for clients, groups and
 * sub-groups; Lombok adds only getters and setters.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubMsgUpdateCache {
    /**
     * None of these lists is initialised, so each stays null until its setter is called.
     */
    private ArrayList<String> clientUpdateList;
    private ArrayList<String> groupUpdateList;
    private ArrayList<String> clientRemoveList;
    private ArrayList<String> groupRemoveList;
    private ArrayList<String> subGroupUpdateList;
    private ArrayList<String> subGroupRemoveList;
}
