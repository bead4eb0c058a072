/*
 * Carries one level-list entry as four strings that Gson maps to the JSON keys showTitle,
 * moduleName, moduleCode and cardImg. The entry gets value semantics from its methods. Setters and
 * getters read and write the public fields directly, and toString prints all four fields. equals
 * and hashCode visit the same four fields in the same order, so two entries that are equal always
 * hash alike.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/******* JPracticeMulti -> FunLevelList 分级审批功能数据级别json数组 *******/
public class SubMsgFunLevelList extends BaseMustArriveRequsetBean {

    /******* JPracticeOne -> showTitle 级别title *******/
    @Expose
    @SerializedName(value = "showTitle")
    public String showTitle;

    /******* JPracticeTwo -> moduleName 功能名称 *******/
    @Expose
    @SerializedName(value = "moduleName")
    public String moduleName; //审批项目名称

    /******* JPracticeThree -> moduleCode 修改的功能id *******/
    @Expose
    @SerializedName(value = "moduleCode")
    public String moduleCode;

    /******* JPracticeFour -> cardImg 级别图片链接 *******/
    @Expose
    @SerializedName(value = "cardImg")
    public String cardImg;


    /**
     * Stores the argument as given, with no null or blank check. A null title is a legal value:
     * equals treats two null titles as matching, and hashCode counts a null as 43.
     */
    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    @Override
    public String toString() {
        // Goes through the getters rather than the fields, so a subclass that overrides a getter
        // changes the printed text. A null field prints as the word null.
        return "SubMsgFunLevelList(showTitle=" + this.getShowTitle() + ", moduleName=" + this.getModuleName() + ", moduleCode=" + this.getModuleCode() + ", cardImg=" + this.getCardImg() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Any subclass instance passes this test too. A subclass can override it to accept only
        // its own type, which equals relies on through the call below.
        return other instanceof SubMsgFunLevelList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubMsgFunLevelList)) {
            return false;
        } else {
            SubMsgFunLevelList other = (SubMsgFunLevelList) o;
            // The other object's canEqual is asked about this one, not the reverse. This keeps
            // equals symmetric: if a subclass narrows canEqual, a.equals(b) and b.equals(a) are
            // both false.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of this labelled block means the titles match, either both null or
                // equal strings. Falling through to the return below means they differ.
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

                // Uses the same null-safe rule as the title check, written as early returns. Null
                // matches only null; otherwise String.equals decides, so the comparison is
                // case-sensitive.
                String moduleName = this.getModuleName();
                String otherModuleName = other.getModuleName();
                if (moduleName == null) {
                    if (otherModuleName != null) {
                        return false;
                    }
                } else if (!moduleName.equals(otherModuleName)) {
                    return false;
                }

                String moduleCode = this.getModuleCode();
                String otherModuleCode = other.getModuleCode();
                if (moduleCode == null) {
                    if (otherModuleCode != null) {
                        return false;
                    }
                } else if (!moduleCode.equals(otherModuleCode)) {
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

                // Reached only when all four fields have matched. No state inherited from
                // BaseMustArriveRequsetBean is compared.
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash starts at 1. Each field multiplies it by 59 and adds the field's hash, or 43
        // when the field is null. With all four fields null the steps give 102, 6061, 357642 and
        // then 21100921.
        byte result = 1;
        String showTitle = this.getShowTitle();
        int result2 = result * 59 + (showTitle == null ? 43 : showTitle.hashCode());
        String moduleName = this.getModuleName();
        result2 = result2 * 59 + (moduleName == null ? 43 : moduleName.hashCode());
        String moduleCode = this.getModuleCode();
        result2 = result2 * 59 + (moduleCode == null ? 43 : moduleCode.hashCode());
        String cardImg = this.getCardImg();
        result2 = result2 * 59 + (cardImg == null ? 43 : cardImg.hashCode());
        // Any int overflow simply wraps. Equal entries still produce equal hashes, which is all a
        // HashMap or HashSet needs.
        return result2;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public String getCardImg() {
        return this.cardImg;
    }
}
