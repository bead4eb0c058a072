/*
 * Describes one push message as it is serialised to JSON through Gson. The fields hold the text,
 * the image, the list of recipient client IDs, and the jump settings (type, detail type, URL and
 * extra parameters). The message gets value semantics over all nine fields. equals and hashCode
 * visit them in the same order: title, content, image, send2ClientList, jumpType, jumpDetailType,
 * jumpUrl, jumpParam and jumpCheck. The three int fields have no null state, so a value missing
 * from the JSON leaves them at 0.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class SubMsgMustArriveFuture extends BaseMustArriveRequsetBean {
    /**
     * 传透到客户端的标题(选填)
     */
    @Expose
    @SerializedName(value = "title")
    public String title;

    /**
     * 传透到客户端的内容描述(选填)
     */
    @Expose
    @SerializedName(value = "content")
    public String content;

    /**
     * 传透到客户端的图片url地址(选填)
     */
    @Expose
    @SerializedName(value = "image")
    public String image;

    /**
     * 需要发送人的clientID数组(必填)
     */
    @Expose
    @SerializedName(value = "send2ClientList")
    public ArrayList<String> send2ClientList;

    /**
     * 跳转类型(必填)
     */
    @Expose
    @SerializedName(value = "jumpType")
    public int jumpType;

    /**
     * 跳转到详情中的哪一个(仅在JumpType=2时有效)(选填)
     */
    @Expose
    @SerializedName(value = "jumpDetailType")
    public int jumpDetailType;

    /**
     * 跳转的网页链接或认领的模块id(选填)
     */
    @Expose
    @SerializedName(value = "jumpUrl")
    public String jumpUrl;

    /**
     * 跳转详情或者网页链接中需要的其他参数(选填)
     */
    @Expose
    @SerializedName(value = "jumpParam")
    public Map jumpParam;

    /**
     * 跳转后是否需要在审批处理中label默认为0(选填)
     */
    @Expose
    @SerializedName(value = "jumpCheck")
    public int jumpCheck;

    /**
     * The string setters accept null with no check. Null is the natural state of an optional field
     * here, and equals and hashCode treat it as its own value.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The caller's list is stored by reference, not copied. Adding or removing client IDs in it
     * later changes this bean's equals result and hash.
     */
    public void setSend2ClientList(ArrayList<String> send2ClientList) {
        this.send2ClientList = send2ClientList;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpDetailType(int jumpDetailType) {
        this.jumpDetailType = jumpDetailType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * A raw Map is stored by reference. Its keys and values take part in equals and hashCode
     * through Map's own equals and hashCode.
     */
    public void setJumpParam(Map jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setJumpCheck(int jumpCheck) {
        this.jumpCheck = jumpCheck;
    }

    @Override
    public String toString() {
        // Prints the list and the map with their own toString. A null value prints as null, an
        // empty list as [].
        return "SubMsgMustArriveFuture(title=" + this.getTitle() + ", content=" + this.getContent() + ", image=" + this.getImage() + ", send2ClientList=" + this.getSend2ClientList() + ", jumpType=" + this.getJumpType() + ", jumpDetailType=" + this.getJumpDetailType() + ", jumpUrl=" + this.getJumpUrl() + ", jumpParam=" + this.getJumpParam() + ", jumpCheck=" + this.getJumpCheck() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Paired with other.canEqual(this) in equals. A subclass that narrows this rejects
        // equality from both sides.
        return other instanceof SubMsgMustArriveFuture;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubMsgMustArriveFuture)) {
            return false;
        } else {
            SubMsgMustArriveFuture other = (SubMsgMustArriveFuture)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The locals are typed Object. The cast picks String.equals, but the result
                // matches what Object dispatch would give anyway.
                Object title = this.getTitle();
                Object otherTitle = other.getTitle();
                if (title == null) {
                    if (otherTitle != null) {
                        return false;
                    }
                } else if (!((String)title).equals(otherTitle)) {
                    return false;
                }

                // Breaking out of this block means the contents match, both null or equal.
                // Otherwise it falls through to return false.
                contentCheck: {
                    Object content = this.getContent();
                    Object otherContent = other.getContent();
                    if (content == null) {
                        if (otherContent == null) {
                            break contentCheck;
                        }
                    } else if (content.equals(otherContent)) {
                        break contentCheck;
                    }

                    return false;
                }

                Object image = this.getImage();
                Object otherImage = other.getImage();
                if (image == null) {
                    if (otherImage != null) {
                        return false;
                    }
                } else if (!((String)image).equals(otherImage)) {
                    return false;
                }

                // ArrayList equality goes element by element, in order. So ["a","b"] does not
                // equal ["b","a"], and an empty list does not equal a null one.
                send2ClientListCheck: {
                    Object send2ClientList = this.getSend2ClientList();
                    Object otherSend2ClientList = other.getSend2ClientList();
                    if (send2ClientList == null) {
                        if (otherSend2ClientList == null) {
                            break send2ClientListCheck;
                        }
                    } else if (send2ClientList.equals(otherSend2ClientList)) {
                        break send2ClientListCheck;
                    }

                    return false;
                }

                // Compared by value, whatever the jump type. Two messages that differ only in
                // jumpDetailType are unequal, even when jumpType makes that field unused.
                if (this.getJumpType() != other.getJumpType()) {
                    return false;
                } else if (this.getJumpDetailType() != other.getJumpDetailType()) {
                    return false;
                } else {
                    jumpUrlCheck: {
                        Object jumpUrl = this.getJumpUrl();
                        Object otherJumpUrl = other.getJumpUrl();
                        if (jumpUrl == null) {
                            if (otherJumpUrl == null) {
                                break jumpUrlCheck;
                            }
                        } else if (jumpUrl.equals(otherJumpUrl)) {
                            break jumpUrlCheck;
                        }

                        return false;
                    }

                    // Map equality compares entry sets and ignores order. An empty map still
                    // differs from a null one.
                    jumpParamCheck: {
                        Object jumpParam = this.getJumpParam();
                        Object otherJumpParam = other.getJumpParam();
                        if (jumpParam == null) {
                            if (otherJumpParam == null) {
                                break jumpParamCheck;
                            }
                        } else if (jumpParam.equals(otherJumpParam)) {
                            break jumpParamCheck;
                        }

                        return false;
                    }

                    if (this.getJumpCheck() != other.getJumpCheck()) {
                        return false;
                    } else {
                        // Every field has matched. No state inherited from
                        // BaseMustArriveRequsetBean is compared.
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Object fields add their hash, or 43 for null, after each multiply by 59. Int fields are
        // added as they are.
        int result = 1;
        Object title = this.getTitle();
        result = result * 59 + (title == null ? 43 : ((String)title).hashCode());
        Object content = this.getContent();
        result = result * 59 + (content == null ? 43 : content.hashCode());
        Object image = this.getImage();
        result = result * 59 + (image == null ? 43 : ((String)image).hashCode());
        Object send2ClientList = this.getSend2ClientList();
        // A list's hash depends on element order, which matches the order-sensitive equality
        // above.
        result = result * 59 + (send2ClientList == null ? 43 : send2ClientList.hashCode());
        // Trace: with the four leading object fields null the running value is 21100921. jumpType
        // 2 then makes it 21100921*59+2 = 1244954341.
        result = result * 59 + this.getJumpType();
        result = result * 59 + this.getJumpDetailType();
        Object jumpUrl = this.getJumpUrl();
        result = result * 59 + (jumpUrl == null ? 43 : jumpUrl.hashCode());
        Object jumpParam = this.getJumpParam();
        result = result * 59 + (jumpParam == null ? 43 : jumpParam.hashCode());
        // Overflow on the later steps wraps and can turn the hash negative, which is harmless for
        // hashing.
        result = result * 59 + this.getJumpCheck();
        return result;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Returns the stored list itself. Changing what comes back changes this bean.
     */
    public ArrayList<String> getSend2ClientList() {
        return this.send2ClientList;
    }

    public int getJumpType() {
        return this.jumpType;
    }

    public int getJumpDetailType() {
        return this.jumpDetailType;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public Map getJumpParam() {
        return this.jumpParam;
    }

    public int getJumpCheck() {
        return this.jumpCheck;
    }

}
