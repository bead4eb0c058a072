/*
 * Carries a shared red-envelope card as a message payload on top of SubMsgBaseBean. It holds the
 * card's title, content and image, the link to share or open, and the group, envelope and rule
 * ids. It also holds a category and the data a client needs to route a tap. It is a plain bean
 * with one getter and one setter per field and no logic, and every int field reads 0 until it is
 * set.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

//分享红包
public class SubBonusShareBean extends SubMsgBaseBean {

    //标题
    private String title;

    //内容
    private String content;

    //图片
    private String image;

    //分享/跳转的链接
    private String shareURL;

    //红包所在的群id
    private String groupID;

    //红包id
    private String bonusID;

    //红包规则id
    private String ruleID;

    //红包大类:普通红包/精选红包
    private int type;

    //客户端解析需要的 跳转信息
    private String modulePath;//跳转模块
    /**
     * Because jumpType is a primitive int it can never hold null; a bean whose jumpType was never
     * set reads 0.
     */
    private int jumpType;//null点击后不跳转 otherModule -1跳转非社交模板 1:文件助手 2:群聊 3:单聊 4:新的朋友 5:系统消息 6:创建群聊 7:添加好友  8:我的二维码名片 9:红包助手 10:我的组织 11:活动列表 12:退出登录二次确认框

    /**
     * giveTarget is read and written only through the pair of accessors below, and it starts at 0
     * like the other int fields.
     */
    private int giveTarget;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getBonusID() {
        return bonusID;
    }

    public void setBonusID(String bonusID) {
        this.bonusID = bonusID;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getGiveTarget() {
        return giveTarget;
    }

    public void setGiveTarget(int giveTarget) {
        this.giveTarget = giveTarget;
    }
}
