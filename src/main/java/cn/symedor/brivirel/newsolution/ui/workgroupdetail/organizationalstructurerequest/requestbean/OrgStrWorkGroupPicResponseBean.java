/*
 * Holds two image strings returned for a work group, set and read through plain accessors. The
 * class is Serializable, and both fields stay null when the response leaves them out.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrWorkGroupPicResponseBean implements Serializable {
    /**
     * backgroundImg : 背景图片
     */

    private String backgroundImg;
    /**
     * startImg : 开屏图片
     */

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
