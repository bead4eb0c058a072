/*
 * Describes one benefit for display: its rule id, share image, title, content, note, two links, a
 * page image, the target type as an XZ_RED_PACKETS_TYPE value, and two int codes. jumpType chooses
 * how a tap navigates, and status tells whether the condition is met. The class only stores values
 * and checks nothing, so a code outside the listed ones is kept as is.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import com.welvotor.mmlib.xzenum.XZ_RED_PACKETS_TYPE;

/**
 * ruleView :
 * {
 * "bonusDes":"云办公，信任私营企业",
 * "giveTarget":"GROUP_PUSH",
 * "jumpType":3
 * }
 */

public class BenefitItem {
    private String ruleID;  //规则ID
    private String bonusImage;  //分享展示图片
    private String bonusTitle; //标题
    private String bonusContent; //内容
    private String bonusDes;  //备注
    private String href;
    private String hrefAgain; //第二条链接
    /**
     * Typed as an enum here, while RedPacketsBean keeps its giveTarget as a plain int, so the two
     * cannot be compared directly.
     */
    private XZ_RED_PACKETS_TYPE giveTarget;  //福利类型 参考  XZ_RED_PACKETS_TYPE
    private int jumpType;   //跳转类型  本地跳转1  2网页跳转  3打赏页面 参考 XZ_JUMP_TYPE
    /**
     * Both codes are plain ints; 0 is the unset default and matches none of the listed values.
     */
    private int status;   //是否达到条件 1未完成  2完成  3达到领取上限
    private String pageImage; //图片展示福利页面

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getBonusImage() {
        return bonusImage;
    }

    public void setBonusImage(String bonusImage) {
        this.bonusImage = bonusImage;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    public void setBonusTitle(String bonusTitle) {
        this.bonusTitle = bonusTitle;
    }

    public String getBonusDes() {
        return bonusDes;
    }

    public void setBonusDes(String bonusDes) {
        this.bonusDes = bonusDes;

    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHrefAgain() {
        return hrefAgain;
    }

    public void setHrefAgain(String hrefAgain) {
        this.hrefAgain = hrefAgain;
    }

    public XZ_RED_PACKETS_TYPE getGiveTarget() {
        return giveTarget;
    }

    public void setGiveTarget(XZ_RED_PACKETS_TYPE giveTarget) {
        this.giveTarget = giveTarget;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBonusContent() {
        return bonusContent;
    }

    public void setBonusContent(String bonusContent) {
        this.bonusContent = bonusContent;
    }

    public String getPageImage() {
        return pageImage;
    }

    public void setPageImage(String pageImage) {
        this.pageImage = pageImage;
    }
}
