/*
 * Mutable holder for the context passed to IUserInfoProvider lookups: the session and message a
 * lookup concerns, plus a flag about alias use. The constructor sets all three and the setters can
 * replace any of them later.
 */
package cn.symedor.brivirel.msguikit.api.user;

import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;

/**
 * 获取用户信息能力接口{@link IUserInfoProvider}的参数
 */

public class UserInfoFetchOption {
    private XZSession session;
    private XZMessage message;
    private boolean forbidaAlias;

    /**
     * No argument is checked here, so null session or message values are stored as given.
     */
    public UserInfoFetchOption(XZSession session, XZMessage message, boolean forbidaAlias) {
        this.session = session;
        this.message = message;
        this.forbidaAlias = forbidaAlias;
    }

    public XZSession getSession() {
        return session;
    }

    public void setSession(XZSession session) {
        this.session = session;
    }

    public XZMessage getMessage() {
        return message;
    }

    public void setMessage(XZMessage message) {
        this.message = message;
    }

    public boolean isForbidaAlias() {
        return forbidaAlias;
    }

    public void setForbidaAlias(boolean forbidaAlias) {
        this.forbidaAlias = forbidaAlias;
    }
}
