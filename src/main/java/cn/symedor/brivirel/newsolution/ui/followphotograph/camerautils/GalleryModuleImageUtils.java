/*
 * Maps the nine known gallery module keys, such as "quality" or "notice", to display data and
 * numeric codes, and back again. Each method is a standalone switch, so an unknown key yields a
 * neutral fallback (0, an empty string, or untouched views), and a null argument throws
 * NullPointerException from the string switch. changeModuleToNum and changeModuleNumToPinYin are
 * exact inverses over 1–9, and so are moduleNameTransform and getImagePath over the Chinese names.
 * moduleSortPinToNum uses its own ordering, whose values are not the codes the other two use.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class GalleryModuleImageUtils {

    /**
     * Sets both views for a known key; quality and safety share one drawable and differ only in
     * the label. The apply label "申请/审批" is not a name accepted by getImagePath, which expects
     * "审批".
     */
    public static void setModuleImage(ImageView imageView, TextView textView, String moduleName) {
        String name = "";
        switch (moduleName) {
            case "apply":
                imageView.setImageResource(R.drawable.ic_approval);
                name = "申请/审批";
                break;
            case "constructionlog":
                imageView.setImageResource(R.drawable.ic_construction);
                name = "施工日志";
                break;
            case "progress":
                imageView.setImageResource(R.drawable.ic_project_progress);
                name = "工程进度";
                break;
            case "quality":
                imageView.setImageResource(R.drawable.ic_quality_safety);
                name = "质量";
                break;
            case "safety":
                imageView.setImageResource(R.drawable.ic_quality_safety);
                name = "安全";
                break;
            case "report":
                imageView.setImageResource(R.drawable.ic_workreport);
                name = "工作汇报";
                break;
            case "device":
                imageView.setImageResource(R.drawable.ic_device_manage);
                name = "设备管理";
                break;
            case "mustarrive":
                imageView.setImageResource(R.drawable.ic_must_arrive);
                name = "必达";
                break;
            case "notice":
                imageView.setImageResource(R.drawable.ic_public_notice);
                name = "公告";
                break;
            // Unknown keys return before touching either view, so whatever image and text the
            // views already showed stay in place.
            default:
                return;
        }
        textView.setText(name);
    }

    /**
     * 将模块拼音转换为排序用的数字
     */
    public static int moduleSortPinToNum(String moduleName) {
        // Ranks quality first (1), then safety, progress, constructionlog, report, device, apply,
        // mustarrive and notice (9). An unknown key keeps 0 and so comes ahead of every known
        // module in an ascending sort. These ranks are not the module codes: quality gives 1 here,
        // but code 1 decodes to apply.
        int num = 0;
        switch (moduleName) {
            case "apply":
                num = 7;
                break;
            case "constructionlog":
                num = 4;
                break;
            case "progress":
                num = 3;
                break;
            case "quality":
                num = 1;
                break;
            case "safety":
                num = 2;
                break;
            case "report":
                num = 5;
                break;
            case "device":
                num = 6;
                break;
            case "mustarrive":
                num = 8;
                break;
            case "notice":
                num = 9;
                break;
        }
        return num;
    }

    /**
     * 将模块通过拼音 换为数字
     */
    public static int changeModuleToNum(String moduleName) {
        // Codes run 1–9 in case order and changeModuleNumToPinYin reverses them, e.g. "device"
        // gives 7 and 7 gives "device" back; an unknown key keeps 0, which has no reverse mapping.
        int num = 0;
        switch (moduleName) {
            case "apply":
                num = 1;
                break;
            case "constructionlog":
                num = 2;
                break;
            case "progress":
                num = 3;
                break;
            case "quality":
                num = 4;
                break;
            case "safety":
                num = 5;
                break;
            case "report":
                num = 6;
                break;
            case "device":
                num = 7;
                break;
            case "mustarrive":
                num = 8;
                break;
            case "notice":
                num = 9;
                break;
        }
        return num;
    }

    /**
     * 将模块1、2、3数字 转换为拼音
     */
    public static String changeModuleNumToPinYin(int moduleNum) {
        // Any number outside 1–9, including the 0 an unknown key produces, returns the empty
        // string.
        String pinName = "";
        switch (moduleNum) {
            case 1:
                pinName = "apply";
                break;
            case 2:
                pinName = "constructionlog";
                break;
            case 3:
                pinName = "progress";
                break;
            case 4:
                pinName = "quality";
                break;
            case 5:
                pinName = "safety";
                break;
            case 6:
                pinName = "report";
                break;
            case 7:
                pinName = "device";
                break;
            case 8:
                pinName = "mustarrive";
                break;
            case 9:
                pinName = "notice";
                break;
        }
        return pinName;
    }

    /**
     * 获取中文模块名 返回拼音
     */
    public static String getImagePath(String moduleName) {
        // Despite the name, this returns the pinyin key for a Chinese module name, the reverse of
        // moduleNameTransform; names not listed, such as "申请/审批", give the empty string.
        String fileName = "";
        switch (moduleName) {
            case "审批":
                fileName = "apply";
                break;
            case "施工日志":
                fileName = "constructionlog";
                break;
            case "工程进度":
                fileName = "progress";
                break;
            case "质量":
                fileName = "quality";
                break;
            case "安全":
                fileName = "safety";
                break;
            case "工作汇报":
                fileName = "report";
                break;
            case "设备管理":
                fileName = "device";
                break;
            case "必达":
                fileName = "mustarrive";
                break;
            case "公告":
                fileName = "notice";
                break;
        }
        return fileName;
    }

    /**
     * 将拼音转化为中文名
     */
    public static String moduleNameTransform(String moduleName) {
        // Unknown keys give the empty string rather than echoing the input.
        String name = "";
        switch (moduleName) {
            case "apply":
                name = "审批";
                break;
            case "constructionlog":
                name = "施工日志";
                break;
            case "progress":
                name = "工程进度";
                break;
            case "quality":
                name = "质量";
                break;
            case "safety":
                name = "安全";
                break;
            case "report":
                name = "工作汇报";
                break;
            case "device":
                name = "设备管理";
                break;
            case "mustarrive":
                name = "必达";
                break;
            case "notice":
                name = "公告";
                break;
        }
        return name;
    }

}
