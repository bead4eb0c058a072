package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a GIF expression message: the expression's file name, the package it belongs to, the name shown
 * and its spelling (used to find it again).
 */
@Data
public class SubMsgEmojiGifBean extends SubMsgBaseBean {
    private String emojiName;
    private String emojiPackageName;
    private String showName;
    private String spellingName;
}
