package cn.symedor.brivirel.msguikit.bean;

/**
 * What the message screens need to know of a user: account, shown name and avatar url.
 */
public class XZBaseMsgUserInfo {
    private String account;
    private String name;
    private String avatar;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
