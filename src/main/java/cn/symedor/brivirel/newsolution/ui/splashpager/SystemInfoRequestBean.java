/*
 * Request body for the system-info POST: SplashPagerActivity sets all four fields and passes the
 * object to XZPostBuilder.addJsonData. Integers left unset stay 0 and clientID stays null.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

public class SystemInfoRequestBean implements Serializable {

    private int platformType;

    private String clientID;
    /**
     * The splash screen sends this as 0; it is an int flag rather than a boolean.
     */
    private int isNeedTimeOnly;

    private int innerVersion;

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getIsNeedTimeOnly() {
        return isNeedTimeOnly;
    }

    public void setIsNeedTimeOnly(int isNeedTimeOnly) {
        this.isNeedTimeOnly = isNeedTimeOnly;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }
}
