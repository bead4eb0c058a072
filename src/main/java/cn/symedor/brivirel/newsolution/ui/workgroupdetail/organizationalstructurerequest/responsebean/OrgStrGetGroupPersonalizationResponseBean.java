/*
 * Holds the same two image strings, backgroundImg and startImg, as the work group picture bean in
 * the request bean package, with plain accessors. Both stay null when absent.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetGroupPersonalizationResponseBean implements Serializable {

    private String backgroundImg;
    private String startImg;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }
}
