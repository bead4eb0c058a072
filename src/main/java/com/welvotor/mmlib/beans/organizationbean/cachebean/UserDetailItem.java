package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;

/**
 * Cached detail of one user.
 */
public class UserDetailItem implements Serializable {

    private String clientID;
    private String img;
    private String remark;
    private String userName;

    public String getClientID() {
        return clientID;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }
}
