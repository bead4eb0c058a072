/*
 * Holds three int settings for a group chat, with plain accessors and no logic.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetGroupChatSettingsInfoResponseBean implements Serializable {

    /**
     * As primitive ints, these read 0 when the response leaves them out, so 0 can also mean a
     * missing value.
     */
    private int groupWaterMark;
    private int subGroupWaterMark;
    private int hiddenPhoneNum;

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public void setGroupWaterMark(int groupWaterMark) {
        this.groupWaterMark = groupWaterMark;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public void setHiddenPhoneNum(int hiddenPhoneNum) {
        this.hiddenPhoneNum = hiddenPhoneNum;
    }
}
