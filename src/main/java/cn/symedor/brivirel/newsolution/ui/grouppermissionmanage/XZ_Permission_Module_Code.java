/*
 * Constant integer codes for permission modules. All seventeen values are distinct, and some share
 * a hundred: 200 and 201, 500 and 501, 600 and 601, and 800 through 804.
 */
package cn.symedor.brivirel.newsolution.ui.grouppermissionmanage;

public class XZ_Permission_Module_Code {

    public static final int GROUP_NUM = 100;    // 群配额
    public static final int MUSTARRIVE = 400;   // 必达消息
    public static final int LOGO = 200;         // logo
    public static final int LAUNCH = 201;       // 发动施工令
    public static final int CREAT_TEMPLATE = 500;      // 制作模版
    public static final int OUTPUT_TEMPLATE = 501;      // 模版导出
    public static final int CLIENT = 700;               // 系统账号使用
    public static final int DATA_BACKUP = 601;          // 聊天文档
    public static final int ACCOUNT = 600;              // 账号最大用量

     public static final int MCLOUND = 300;              // 邑彩云

    public static final int QUALITY = 800;              // 质量

    /**
     * The only four-digit code; every other one lies between 100 and 900.
     */
    public static final int EXPERT = 1000;              // 专家库

    public static final int LABOR = 900;                // 劳务展

    public static final int SAFE = 801;                  // 安全

    public static final int MATERIAL = 802;              // 材料

    public static final int DEVICE = 803;               // 设备

    public static final int PLAN = 804;                 // 方案



}
