/*
 * Describes a contact card payload that Gson maps from the nickName, clientID and avatarImg keys;
 * it does not extend SubMsgBaseBean, so it has no text or sender fields, and Lombok's equals
 * compares all three of its own fields.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class SubMsgCard {
    @SerializedName("nickName")
    @Expose
    public String nickName;
    @SerializedName("clientID")
    @Expose
    public String clientID;
    @SerializedName("avatarImg")
    @Expose
    public String avatarImg;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }
}
