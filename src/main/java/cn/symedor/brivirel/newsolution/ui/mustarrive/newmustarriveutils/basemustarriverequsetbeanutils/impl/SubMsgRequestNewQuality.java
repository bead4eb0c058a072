/*
 * A must-arrive request that adds display title and content, a path, two integer type codes, a
 * list id and three index positions to the inherited base fields. Lombok generates its accessors,
 * toString, equals and hashCode. Equality compares only the fields declared here, so two requests
 * that differ only in inherited values count as equal.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SubMsgRequestNewQuality extends BaseMustArriveRequsetBean {

    private String showTitle;
    private String showContent;

    private int quaType;
    private String path;
    private int type;
    private String listId;
    private int troubleIndex;
    private int itemIndex;
    private int checkedIndex;


    /**
     * The generated builder hands the five inherited values to the superclass constructor before
     * setting this class's own fields. Any value left unset on the builder stays null or zero.
     */
    @Builder
    public SubMsgRequestNewQuality(String postClientID, String groupID, long timestamp, int mustArriveType, String textStr, String showTitle, String showContent, int quaType, String path, int type, String listId, int troubleIndex, int itemIndex, int checkedIndex) {
        super(postClientID, groupID, timestamp, mustArriveType, textStr);
        this.showTitle = showTitle;
        this.showContent = showContent;
        this.quaType = quaType;
        this.path = path;
        this.type = type;
        this.listId = listId;
        this.troubleIndex = troubleIndex;
        this.itemIndex = itemIndex;
        this.checkedIndex = checkedIndex;
    }

    public SubMsgRequestNewQuality() {
    }


}
