/*
 * Carries one function item as four strings that Gson maps to the JSON keys showTitle,
 * showContent, levelID and cardImg. Setters and getters give direct field access. equals and
 * hashCode give the item value semantics over exactly those four fields, and toString prints them
 * in the same order.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/******* JPracticeMulti -> GroupFunction 分级审批功能数据级别下功能数组 *******/
public class SubMsgGroupFunction extends BaseMustArriveRequsetBean {

    /******* JPracticeOne -> showTitle 功能标题 *******/
    @Expose
    @SerializedName(value = "showTitle")
    public String showTitle;

    /******* JPracticeTwo -> showContent 二级标题 *******/
    @Expose
    @SerializedName(value = "showContent")
    public String showContent;

    /******* JPracticeThree -> levelID 跳转的提交id *******/
    @Expose
    @SerializedName(value = "levelID")
    public String levelID;

    /******* JPracticeFour -> cardImg 功能图片 *******/
    @Expose
    @SerializedName(value = "cardImg")
    public String cardImg;


    /**
     * Each setter assigns the argument unchanged, null included. Changing a field after the object
     * sits in a HashSet or is a HashMap key changes its hash, and the collection will no longer
     * find it.
     */
    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    @Override
    public String toString() {
        // Built from the getters, so a null field shows up as null in the text.
        return "SubMsgGroupFunction(showTitle=" + this.getShowTitle() + ", showContent=" + this.getShowContent() + ", levelID=" + this.getLevelID() + ", cardImg=" + this.getCardImg() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Works with the other.canEqual(this) call in equals. A subclass that overrides this to
        // reject SubMsgGroupFunction makes equality fail in both directions.
        return other instanceof SubMsgGroupFunction;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubMsgGroupFunction)) {
            // Rejects null and unrelated types, including the other beans in this package that
            // share the same base class.
            return false;
        } else {
            SubMsgGroupFunction other = (SubMsgGroupFunction) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A break from this labelled block means the titles agree, both null or equal.
                // Leaving it normally hits the return false.
                showTitleCheck:
                {
                    String showTitle = this.getShowTitle();
                    String otherShowTitle = other.getShowTitle();
                    if (showTitle == null) {
                        if (otherShowTitle == null) {
                            break showTitleCheck;
                        }
                    } else if (showTitle.equals(otherShowTitle)) {
                        break showTitleCheck;
                    }

                    return false;
                }

                // showContent, levelID and cardImg are then checked in turn with early returns. A
                // null matches only null, and non-null values use case-sensitive String.equals.
                String showContent = this.getShowContent();
                String otherShowContent = other.getShowContent();
                if (showContent == null) {
                    if (otherShowContent != null) {
                        return false;
                    }
                } else if (!showContent.equals(otherShowContent)) {
                    return false;
                }

                String levelID = this.getLevelID();
                String otherLevelID = other.getLevelID();
                if (levelID == null) {
                    if (otherLevelID != null) {
                        return false;
                    }
                } else if (!levelID.equals(otherLevelID)) {
                    return false;
                }

                String cardImg = this.getCardImg();
                String otherCardImg = other.getCardImg();
                if (cardImg == null) {
                    if (otherCardImg != null) {
                        return false;
                    }
                } else if (!cardImg.equals(otherCardImg)) {
                    return false;
                }

                // All four fields agreed. Nothing declared in the base class takes part.
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field contributes in turn: multiply by 59, then add the field's hashCode, or 43 for
        // null. Two all-null items are equal and both hash to 21100921. An all-null
        // SubMsgFunLevelList gets the same number, but the instanceof check in equals still tells
        // the two types apart.
        byte result = 1;
        String showTitle = this.getShowTitle();
        int result2 = result * 59 + (showTitle == null ? 43 : showTitle.hashCode());
        String showContent = this.getShowContent();
        result2 = result2 * 59 + (showContent == null ? 43 : showContent.hashCode());
        String levelID = this.getLevelID();
        result2 = result2 * 59 + (levelID == null ? 43 : levelID.hashCode());
        String cardImg = this.getCardImg();
        result2 = result2 * 59 + (cardImg == null ? 43 : cardImg.hashCode());
        // Overflow wraps silently, which does not break the rule that equal objects hash alike.
        return result2;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public String getShowContent() {
        return this.showContent;
    }

    public String getLevelID() {
        return this.levelID;
    }

    public String getCardImg() {
        return this.cardImg;
    }
}
