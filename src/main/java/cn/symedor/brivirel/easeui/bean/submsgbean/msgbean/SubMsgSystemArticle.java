package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a system article message: a card with a picture that opens a page.
 */
@Data
public class SubMsgSystemArticle extends SubMsgBaseBean {
    private String title;
    private String subTitle;
    private String content;
    private String img;
    private String redirectURL;
}
