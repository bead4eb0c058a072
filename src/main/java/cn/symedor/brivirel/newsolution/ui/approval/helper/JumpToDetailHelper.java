/*
 * Fills a bundle with the apply id, group id and a layout code, then opens ApprovalDetailActivity
 * with request code 1001. One overload reads these values from a list entry; the other takes them
 * as strings. Both pick the layout code the same way. The apply type picks purchase, send-goods,
 * common or payment. For the first two, an approval type of "0" picks the plain layout and any
 * other value picks the photo layout.
 */
package cn.symedor.brivirel.newsolution.ui.approval.helper;

import android.app.Activity;
import android.os.Bundle;

import cn.symedor.brivirel.common.service.entity.PageEntity;
import cn.symedor.brivirel.newsolution.ui.approval.detail.ApprovalDetailActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

public class JumpToDetailHelper {
    /**
     * Reads type, apply id and apply type from the entry. A null apply type throws in the switch.
     * A null type throws only for apply types "0" and "1", where equals is called on it.
     */
    public static void jumpToDetail(Activity activity, Bundle bundle, PageEntity bean, String groupId) {
        String approvalType = bean.getType();
        // String.valueOf keeps the id readable as a string by the detail screen, whatever
        // getApplyId returns.
        bundle.putString("applyId", String.valueOf(bean.getApplyId()));
        bundle.putString("groupId", groupId);
        switch (bean.getApplyType()) {
            case "0":
                if (approvalType.equals("0")) {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PURCHASE_TYPE);
                } else {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PURCHASE_PHOTO_TYPE);
                }
                break;
            case "1":
                if (approvalType.equals("0")) {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_SEND_GOODS_TYPE);
                } else {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_SEND_GOODS_PHOTO_TYPE);
                }
                break;
            case "2":
                bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_COMMON_TYPE);
                break;
            case "3":
                bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PAYMENT_TYPE);
                break;
            // After the toast, execution still reaches the launch below. In that case this method
            // adds no operate_type, so the bundle holds only what the caller put there.
            default:
                ToastUtils.showShort("未识别的审批详情");
                break;
        }
        // Request code 1001 is what the calling activity sees in its result callback.
        IntentUtils.showActivityForResult(activity, ApprovalDetailActivity.class, 1001, bundle);
    }

    /**
     * Same mapping as above for callers that have the raw strings instead of a PageEntity. A
     * change to one overload's cases needs the same change in the other.
     */
    public static void jumpToDetail(Activity activity, Bundle bundle, String approvalType, String applyType, String applyId, String groupId) {
        bundle.putString("applyId", applyId);
        bundle.putString("groupId", groupId);
        switch (applyType) {
            case "0":
                if (approvalType.equals("0")) {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PURCHASE_TYPE);
                } else {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PURCHASE_PHOTO_TYPE);
                }
                break;
            case "1":
                if (approvalType.equals("0")) {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_SEND_GOODS_TYPE);
                } else {
                    bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_SEND_GOODS_PHOTO_TYPE);
                }
                break;
            case "2":
                bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_COMMON_TYPE);
                break;
            case "3":
                bundle.putInt("operate_type", ApprovalDetailActivity.LAYOUT_PAYMENT_TYPE);
                break;
            default:
                ToastUtils.showShort("未识别的审批详情");
                break;
        }
        IntentUtils.showActivityForResult(activity, ApprovalDetailActivity.class, 1001, bundle);
    }
}
