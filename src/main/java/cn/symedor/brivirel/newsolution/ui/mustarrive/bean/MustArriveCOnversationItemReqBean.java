package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import lombok.Data;

/**
 * Request of the must-arrive conversation item (mustarrive/front/info): the user it is for.
 */
@Data
public class MustArriveCOnversationItemReqBean {
    private String clientID;
}
