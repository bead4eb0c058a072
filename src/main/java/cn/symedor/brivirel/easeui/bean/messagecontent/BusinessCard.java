package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * Content of a visiting card message: the user the card shows.
 */
@Data
public class BusinessCard {
    private String clientID;
    private String clientCode;
    private String nickName;
    private String avatarImg;
}
