/*
 * Carries the values sent for a login: the login name and password plus the huanxinID, jPushID and
 * authorizationCode strings. A bean is filled either through its no-argument constructor and
 * setters, or through the nested Builder, which collects values in its own fields and copies them
 * into a new bean on build. No field is validated.
 */
package cn.symedor.brivirel.newsolution.entity.loginbean;

public class UserLoginBean {

    //环信id
    private String huanxinID;
    //极光推送id
    private String jPushID;
    //身份验证码
    private String authorizationCode;

    //登录验证的用户名
    private String loginName;
    //登录验证的密码
    private String password;

    public String getHuanxinID() {
        return huanxinID;
    }

    public void setHuanxinID(String huanxinID) {
        this.huanxinID = huanxinID;
    }

    public String getjPushID() {
        return jPushID;
    }

    public void setjPushID(String jPushID) {
        this.jPushID = jPushID;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Fluent builder where each with* method stores one value and returns the same Builder, so
     * calls can be chained and a later call for the same field overwrites the earlier one. Its
     * constructor is the implicit public one, so new Builder() works as well as anUserLoginBean().
     */
    public static final class Builder {
        private String huanxinID;
        private String jPushID;
        private String authorizationCode;
        private String loginName;
        private String password;

        public static Builder anUserLoginBean() {
            return new Builder();
        }

        public Builder withHuanxinID(String huanxinID) {
            this.huanxinID = huanxinID;
            return this;
        }

        public Builder withJPushID(String jPushID) {
            this.jPushID = jPushID;
            return this;
        }

        public Builder withAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder withLoginName(String loginName) {
            this.loginName = loginName;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Writes the five private fields directly, which a nested class may do. Any value never
         * set stays null. The builder keeps its values, so calling build again gives a second bean
         * with the same contents.
         */
        public UserLoginBean build() {
            UserLoginBean userLoginBean = new UserLoginBean();
            userLoginBean.loginName = this.loginName;
            userLoginBean.password = this.password;
            userLoginBean.authorizationCode = this.authorizationCode;
            userLoginBean.huanxinID = this.huanxinID;
            userLoginBean.jPushID = this.jPushID;
            return userLoginBean;
        }
    }
}
