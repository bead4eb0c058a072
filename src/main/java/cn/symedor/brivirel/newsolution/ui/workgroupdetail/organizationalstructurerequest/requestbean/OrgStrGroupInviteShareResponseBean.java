/*
 * Serializable holder for a single shareURL string, with a getter and setter and no builder. The
 * value is null until set.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrGroupInviteShareResponseBean implements Serializable {

    private String shareURL;

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
