/*
 * Maps a permission code to its Chinese display label with a fixed switch;
 * MicroPermissionDetailActivity joins these labels for its permission summary row.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission;

/**
 * 将权限转化为文字
 */
public class ConvertPermissionType {

    /**
     * 根据权限整型值获取对应的权限名称
     */
    public static String transformLevel(int level) {
        switch (level) {
            case 0:
                return "全部";
            case 100:
                return "质量";
            case 101:
                return "安全";
            case 102:
                return "审批";
            case 1:
                return "工程进度";
            case 4:
                return "设备管理";
            case 5:
                return "施工计划";
            case 6:
                return "脉盘";
            case 7:
                return "签到";
            case 8:
                return "日志";
            case 111:
                return "通讯录管理";
            case 112:
                return "劳务通讯录管理";
        }
        // Any code not listed, such as 2 or 3, falls through to an empty string, so callers always
        // get a non-null label.
        return "";
    }
}
