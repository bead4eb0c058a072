/*
 * Maps approval codes to what the list rows show: a status icon, a title such as "张三的采购审批", and a
 * colored result label. Each method is static and keeps no state. Callers pass the raw codes from
 * list entries.
 */
package cn.symedor.brivirel.newsolution.ui.approval.helper;

import android.content.Context;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;

public class ApprovalHelper {
    /**
     * Status "0" to "4" each get their own drawable, and anything else falls through to the agree
     * icon. A null status throws NullPointerException, because Java's switch on a String
     * dereferences it.
     */
    public static int getOrderTypeIcon(String status) {
        switch (status) {
            case "0":
                return R.drawable.ic_checking;
            case "1":
                return R.drawable.ic_agree;
            case "2":
                return R.drawable.ic_not_agree;
            case "3":
                return R.drawable.ic_torward;
            case "4":
                return R.drawable.ic_revoked;
        }
        return R.drawable.ic_agree;
    }

    /**
     * A blank title gives a bare type name. Otherwise "的" joins the title to the type, so "张三"
     * with the purchase type gives "张三的采购审批". Any code not listed yields the generic "审批".
     */
    public static String getStringType(String title, int applyType) {
        if (StringUtils.checkEmpty(title)) {
            title = "";
        } else {
            title = title + "的";
        }
        switch (applyType) {
            case MessageConstant.ApprovalType.PURCHASE:
                title = title + "采购审批";
                break;
            case MessageConstant.ApprovalType.SEND_GOODS:
                title = title + "发货审批";
                break;
            case MessageConstant.ApprovalType.COMMON:
                title = title + "通用审批";
                break;
            case MessageConstant.ApprovalType.PAYMENT:
                title = title + "付款审批";
                break;
            default:
                title = title + "审批";
        }
        return title;
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric codes; the string form
     * is not checked first.
     */
    public static String getStringType(String title, String applyType) {
        return getStringType(title, Integer.valueOf(applyType));
    }

    /**
     * Only codes "1", "2" and "3" recolor the view, using the context held in ToastUtils. Any
     * other code returns "" and leaves the current color as it was.
     */
    public static String convertTextColor(String type, TextView textView) {
        switch (type) {
            case "1":
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.font_blue));
                return "同意";
            case "2":
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.font_red));
                return "不同意";
            case "3":
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.orange));
                return "转交";
            default:
                return "";
        }

    }
}
