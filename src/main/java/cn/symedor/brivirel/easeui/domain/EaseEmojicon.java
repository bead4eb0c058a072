package cn.symedor.brivirel.easeui.domain;

/**
 * One expression of the input menu: a small emoji (a drawable and the text it stands for in a message) or a big
 * expression / GIF of an expression package (a picture file, its name, the package it belongs to).
 */
public class EaseEmojicon {
    private int icon;
    private String emojiText;
    private Type type;
    private String name;
    private String iconPath;
    private String gifPath;
    private String packageName;
    private String spellName;
    private String belongPackageLogoPath;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSpellName() {
        return spellName;
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    public String getBelongPackageLogoPath() {
        return belongPackageLogoPath;
    }

    public void setBelongPackageLogoPath(String belongPackageLogoPath) {
        this.belongPackageLogoPath = belongPackageLogoPath;
    }

    public enum Type {
        /** a small emoji, written into the text */
        NORMAL,
        /** a big expression picture, sent as its own message */
        BIG_EXPRESSION,
        /** an animated expression of a package, sent as its own message */
        GIF
    }
}
