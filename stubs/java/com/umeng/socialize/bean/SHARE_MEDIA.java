// Stand-in (plain) for the umeng share SDK's bean.SHARE_MEDIA (com.umeng.socialize, not served): the share and sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
