package cn.symedor.brivirel.newsolution.entity.loginbean;

import lombok.Data;

/**
 * Request of a new sign-in with the stored account (by password, or by a WeChat / QQ token).
 */
@Data
public class ReLoginUserRequestBean {
    private String loginName;
    private String password;
    private String clientID;
    private String deviceType;
    private int type;
    private int fromType;
    private int agentType;
    private String wechatToken;
    private String qqToken;
}
