package cn.symedor.brivirel.newsolution.ui.chat;

/**
 * 会话界面功能项常量
 */
public class ChatFragmentConstant {
    /**
     * 拍照
     */
    public static final int ITEM_CAMERA = 111;
    /**
     * 照片
     */
    public static final int ITEM_PICTURE = 112;
    /**
     * 位置
     */
    public static final int ITEM_LOCATION = 113;
    /**
     * 必到
     */
    public static final int ITEM_MUSTARRIVE = 114;
    /**
     * 名片
     */
    public static final int ITEM_BUSINESS_CARD = 115;
    /**
     * 文件
     */
    public static final int ITEM_FILE = 116;
    /**
     * mcloud
     */
    public static final int ITEM_MCLOUD = 117;
    /**
     * 快照
     */
    public static final int ITEM_SNAPSHOT = 118;
    /**
     * 审批
     */
    public static final int ITEM_APPROVAL = 119;
    /**
     * 施工方案
     */
    public static final int ITEM_CONS_PLAN = 120;
    /**
     * 质量检查
     */
    public static final int ITEM_QUALATY = 121;
    /**
     * 安全巡查
     */
    public static final int ITEM_SAFE = 122;
    /**
     * 项目进度
     */
    public static final int ITEM_PROJECT_PROGRESS = 123;
    /**
     * 施工日志
     */
    public static final int ITEM_CONS_LOG = 124;
    /**
     * 设备
     */
    public static final int ITEM_DEVICE_MANAGE = 125;
    /**
     * 现场签到
     */
    public static final int ITEM_SIGN = 126;
}
