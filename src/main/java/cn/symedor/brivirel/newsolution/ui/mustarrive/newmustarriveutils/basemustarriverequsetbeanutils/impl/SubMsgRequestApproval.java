/*
 * Carries one approval record as four strings and two ints. Gson maps them to the JSON keys
 * applyID, commentDetails, title, showTitle, applyType and applyStatus. Setters and getters give
 * direct access to the public fields. equals and hashCode treat the record as a value over those
 * six fields, checked in declaration order, and toString prints them in the same order.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/******* JPracticeMulti -> SubMsgRequestApproval 审批同意到拒绝或拒绝到同意的json对象 *******/
public class SubMsgRequestApproval extends BaseMustArriveRequsetBean {

    /******* JPracticeOne -> applyID 申请id *******/
    @Expose
    @SerializedName(value = "applyID")
    public String applyID;

    /******* JPracticeTwo -> commentDetails 审批意见json *******/
    @Expose
    @SerializedName(value = "commentDetails")
    public String commentDetails;

    /******* JPracticeThree -> title *******/
    @Expose
    @SerializedName(value = "title")
    public String title;

    /******* JPracticeFour -> showTitle *******/
    @Expose
    @SerializedName(value = "showTitle")
    public String showTitle;


    /******* JPracticeFive -> applyType 申请类型*******/
    @Expose
    @SerializedName(value = "applyType")
    public int applyType;

    /******* JPracticeSix -> applyStatus 申请状态*******/
    @Expose
    @SerializedName(value = "applyStatus")
    public int applyStatus;


    /**
     * Setters assign without validation. A null string or any int value, including a negative one,
     * is stored as it is.
     */
    public void setApplyID(String applyID) {
        this.applyID = applyID;
    }

    public void setCommentDetails(String commentDetails) {
        this.commentDetails = commentDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }


    @Override
    public String toString() {
        // Uses the getters, so a subclass override shows up in the text. Null strings print as
        // null.
        return "SubMsgRequestApproval(applyID=" + this.getApplyID() + ", commentDetails=" + this.getCommentDetails() + ", title=" + this.getTitle() + ", showTitle=" + this.getShowTitle() + ", applyType=" + this.getApplyType() + ", applyStatus=" + this.getApplyStatus() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Works with other.canEqual(this) in equals, so a subclass that narrows this keeps
        // equality symmetric.
        return other instanceof SubMsgRequestApproval;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubMsgRequestApproval)) {
            // A null argument fails this instanceof test, so equals(null) is false.
            return false;
        } else {
            SubMsgRequestApproval other = (SubMsgRequestApproval) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A break means the application IDs agree, both null or equal. Otherwise control
                // reaches the return false.
                applyIDCheck:
                {
                    String applyID = this.getApplyID();
                    String otherApplyID = other.getApplyID();
                    if (applyID == null) {
                        if (otherApplyID == null) {
                            break applyIDCheck;
                        }
                    } else if (applyID.equals(otherApplyID)) {
                        break applyIDCheck;
                    }

                    return false;
                }

                // The comment details are compared as whole strings. Text that holds the same data
                // in a different layout or order counts as different.
                String commentDetails = this.getCommentDetails();
                String otherCommentDetails = other.getCommentDetails();
                if (commentDetails == null) {
                    if (otherCommentDetails != null) {
                        return false;
                    }
                } else if (!commentDetails.equals(otherCommentDetails)) {
                    return false;
                }

                // The same labelled-block pattern as the applyID check: a break means match,
                // falling out means mismatch.
                titleCheck:
                {
                    String title = this.getTitle();
                    String otherTitle = other.getTitle();
                    if (title == null) {
                        if (otherTitle == null) {
                            break titleCheck;
                        }
                    } else if (title.equals(otherTitle)) {
                        break titleCheck;
                    }

                    return false;
                }

                String showTitle = this.getShowTitle();
                String otherShowTitle = other.getShowTitle();
                if (showTitle == null) {
                    if (otherShowTitle != null) {
                        return false;
                    }
                } else if (!showTitle.equals(otherShowTitle)) {
                    return false;
                }

                // The two ints are compared last and by value. For example, changing applyStatus
                // from 0 to 1 alone makes the records unequal.
                if (this.getApplyType() != other.getApplyType()) {
                    return false;
                } else if (this.getApplyStatus() != other.getApplyStatus()) {
                    return false;
                } else {
                    // Every field matched. No state inherited from BaseMustArriveRequsetBean is
                    // compared.
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59. A string then adds its hash, or 43 when
        // null, and an int is added as it is.
        byte result = 1;
        String applyID = this.getApplyID();
        int result2 = result * 59 + (applyID == null ? 43 : applyID.hashCode());
        String commentDetails = this.getCommentDetails();
        result2 = result2 * 59 + (commentDetails == null ? 43 : commentDetails.hashCode());
        String title = this.getTitle();
        result2 = result2 * 59 + (title == null ? 43 : title.hashCode());
        String showTitle = this.getShowTitle();
        result2 = result2 * 59 + (showTitle == null ? 43 : showTitle.hashCode());
        // Trace for all strings null and both ints 0: the value is 21100921 after the four
        // strings. After applyType it is 1244954339. After applyStatus it wraps to 437861969.
        result2 = result2 * 59 + this.getApplyType();
        // Because applyStatus is added last, raising it by 1 raises the final hash by exactly 1,
        // with wrap-around.
        result2 = result2 * 59 + this.getApplyStatus();
        // Equal records always give equal hashes. Unequal ones may still collide.
        return result2;
    }

    public String getApplyID() {
        return this.applyID;
    }

    public String getCommentDetails() {
        return this.commentDetails;
    }

    public String getTitle() {
        return this.title;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public int getApplyType() {
        return this.applyType;
    }

    public int getApplyStatus() {
        return this.applyStatus;
    }
}
